/*
 * A view that renders from a current and a previous state, either fully or as a single action with
 * extra int parameters.
 */
package br.com.galvira.commons.android;

import android.app.Activity;

import br.com.galvira.commons.android.purchase.MLCloneable;

public interface MLFullRenderable<T extends MLCloneable> {
    void fullRender(final T current, final T previous);
    void singleAction(final T current, final T previous, final int... params);
    Activity getActivity();
}

/*
 * A swipe-to-refresh layout whose pull gesture can be controlled by a supplier set with
 * onTryToRefresh. Once set, the supplier replaces the child view's own scroll-up check.
 */
package br.com.galvira.commons.android;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class MLSwipeRefreshLayout extends SwipeRefreshLayout {

    private MLSupplier<Boolean> mayRefreshChecker;

    public MLSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MLSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onTryToRefresh(final MLSupplier<Boolean> mayRefreshChecker) {
        this.mayRefreshChecker = mayRefreshChecker;
    }

    @Override
    public boolean canChildScrollUp() {
        // If the supplier returns true, the child is treated as unable to scroll up, so a pull
        // starts a refresh. If it returns false, the refresh is blocked.
        if (mayRefreshChecker != null) return !mayRefreshChecker.get();

        return super.canChildScrollUp();
    }
}

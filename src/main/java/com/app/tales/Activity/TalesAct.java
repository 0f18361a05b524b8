package com.app.tales.Activity;

import br.com.galvira.commons.android.MLActivity;

/**
 * Base of the app's screens.
 */
public abstract class TalesAct extends MLActivity {
}

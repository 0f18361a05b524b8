/*
 * Stand-in for GifImageView (com.felipecsl:gifimageview isn't served): a plain ImageView.
 */
package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.widget.ImageView;

/**
 * This is a plain ImageView with none of the real view's GIF playback.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }
}

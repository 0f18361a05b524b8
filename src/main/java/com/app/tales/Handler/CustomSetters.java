/*
 * Data-binding adapters that load an image URL into an ImageView from a layout attribute. imgSrc
 * goes through Universal Image Loader with a primary-colour placeholder and memory plus disk
 * caching, while imgOrGifSrc goes through Glide and picks animated GIF decoding from the URL text.
 * Each call builds its own options and starts its own load, and the two adapters share no state.
 */
package com.app.tales.Handler;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.app.tales.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.felipecsl.gifimageview.library.GifImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class CustomSetters {

    @BindingAdapter("imgSrc")
    public static void setSrcUrl(ImageView img, String url) {
        // The view is reset before loading so that a reused view does not keep showing its
        // previous picture while the new one arrives.
        DisplayImageOptions optionsImg = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.colorPrimary)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true).build();

        ImageLoader imageLoader = ImageLoader.getInstance();
        // The singleton is configured on every bind, ahead of displayImage, which needs a
        // configured loader.
        imageLoader.init(ImageLoaderConfiguration.createDefault(img.getContext()));
        if (img instanceof GifImageView) {

        }
        imageLoader.displayImage(url, img, optionsImg);
    }

    @BindingAdapter("imgOrGifSrc")
    public static void setSrcUrlImageOrGif(ImageView img, String url) {
        // Chooses GIF decoding by a substring match, so a URL with ".gif" anywhere, query
        // included, goes down the GIF path; a null url shows the placeholder.
        if (url != null && url.contains(".gif")) {
            // SOURCE disk caching keeps the original GIF data, so the animation is decoded from it
            // rather than from a resized copy.
            Glide.with(img.getContext())
                    .load(url)
                    .asGif()
                    .placeholder(R.color.colorPrimary)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(img);
        } else {
            Glide.with(img.getContext())
                    .load(url)
                    .placeholder(R.color.colorPrimary)
                    .centerCrop().into(img);
        }
    }
}

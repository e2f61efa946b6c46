/*
 * Adapts Glide to the banner's image loader contract: createImageView supplies a plain view, and
 * displayImage hands the path to Glide, which loads it asynchronously.
 */
package com.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.common.banner.view.ImageLoaderInterface;

/**
 * Banner image loader: Glide loads the path, a url (String) or a drawable id (Integer), into a
 * plain ImageView.
 */
public class GlideImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide ties the load to the lifecycle of the context passed in.
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}

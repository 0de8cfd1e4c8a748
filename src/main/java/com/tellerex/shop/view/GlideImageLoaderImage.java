package com.tellerex.shop.view;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The image picker's loader: thumbnails and previews of the phone's pictures, loaded with Glide
 * from their file paths.
 */
public class GlideImageLoaderImage implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (width > 0 && height > 0) {
            Glide.with(activity).load(Uri.fromFile(new File(path))).override(width, height).centerCrop().into(imageView);
        } else {
            Glide.with(activity).load(Uri.fromFile(new File(path))).centerCrop().into(imageView);
        }
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .into(imageView);
    }

    /**
     * Nothing to do here: Glide frees its memory cache with the activities that use it.
     */
    @Override
    public void clearMemoryCache() {
    }
}

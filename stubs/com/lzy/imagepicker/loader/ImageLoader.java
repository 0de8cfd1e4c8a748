// Stand-in for ImagePicker 0.6.x (com.lzy.imagepicker), which no registry serves: only the members this
// app calls.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * The image loader an app hands to ImagePicker: thumbnails and previews of the phone's pictures.
 * This stand-in picks through the system's own picker, so it draws no thumbnails itself.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}

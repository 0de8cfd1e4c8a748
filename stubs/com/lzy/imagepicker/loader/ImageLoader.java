// Stand-in for ImagePicker 0.6.x (com.lzy.imagepicker), which no registry serves: only the members this
// app calls.
package com.lzy.imagepicker.loader;

import java.io.Serializable;

/**
 * The image loader an app hands to ImagePicker. This stand-in picks through the system's own picker
 * and draws no thumbnails, so it calls nothing on the loader.
 */
public interface ImageLoader extends Serializable {
}

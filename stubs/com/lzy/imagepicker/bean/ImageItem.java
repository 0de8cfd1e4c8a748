// Stand-in for ImagePicker 0.6.x (com.lzy.imagepicker), which no registry serves: only the members this
// app calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked image: the path of its file. */
public class ImageItem implements Serializable {

    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}

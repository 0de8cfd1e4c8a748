package com.tellerex.shop.entity;

/**
 * One cell of the image upload grid. A selected cell shows the picture at path; an unselected one
 * is the "add picture" cell.
 */
public class ImageEntity {
    private String path;
    private boolean selected;

    public ImageEntity(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }
}

/*
 * Holds a brand's id, image and title for one entry, all read-only; brand_id reads 0 if unset.
 */
package com.tellerex.shop.bean;

public class BrandIndexBean {

    private int brand_id;
    private String brand_image;
    private String brand_title;

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_image() {
        return brand_image;
    }

    public String getBrand_title() {
        return brand_title;
    }
}

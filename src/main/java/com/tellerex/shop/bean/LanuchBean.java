/*
 * Holds launch-time display data: one ad banner made of an image string and a url string, plus a
 * list of guide image strings. Each value is read through a getter.
 */
package com.tellerex.shop.bean;

import java.util.ArrayList;
import java.util.List;

public class LanuchBean {

    private AdBannerBean ad_banner;
    private ArrayList<String> guide_image_list;

    public AdBannerBean getAd_banner() {
        return ad_banner;
    }

    /**
     * Returns the stored ArrayList itself and not a copy, so a caller that adds or removes items
     * changes this bean's list.
     */
    public ArrayList<String> getGuide_image_list() {
        return guide_image_list;
    }

    public static class AdBannerBean {

        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}

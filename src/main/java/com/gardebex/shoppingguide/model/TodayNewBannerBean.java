/*
 * Holds one image value behind a plain getter and setter.
 */
package com.gardebex.shoppingguide.model;

/**
 * One Today banner page.
 */
public class TodayNewBannerBean {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

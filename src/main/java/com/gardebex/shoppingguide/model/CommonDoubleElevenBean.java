/*
 * Holds one image value, set and read only through its plain accessors.
 */
package com.gardebex.shoppingguide.model;

/**
 * One Double Eleven banner page.
 */
public class CommonDoubleElevenBean {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

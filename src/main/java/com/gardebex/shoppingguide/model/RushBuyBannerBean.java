package com.gardebex.shoppingguide.model;

/**
 * One rush-buy banner page: its image URL.
 */
public class RushBuyBannerBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

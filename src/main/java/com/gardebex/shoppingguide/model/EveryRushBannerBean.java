package com.gardebex.shoppingguide.model;

/**
 * One every-rush banner page: its image URL.
 */
public class EveryRushBannerBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

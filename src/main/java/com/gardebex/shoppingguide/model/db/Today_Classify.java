package com.gardebex.shoppingguide.model.db;

/**
 * One goods category of the Today page, as the server's /classify lists it.
 */
public class Today_Classify {

    private String cid;
    private String name;
    private String image;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

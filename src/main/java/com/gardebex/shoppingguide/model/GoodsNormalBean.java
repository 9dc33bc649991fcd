/*
 * Gson fills these fields by name from each element of a JSON array, so the snake_case names have
 * to match the response keys. Response keys with no matching field are ignored, and a key the
 * response leaves out keeps its field at the default.
 */
package com.gardebex.shoppingguide.model;

/**
 * One goods item, as the server's /goods lists it.
 */
public class GoodsNormalBean {

    private String title;
    private String image;
    private double price;
    private double coupon_value;
    /**
     * Kept as a string, not a number.
     */
    private String sell_num;
    private int is_new;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(double coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }
}

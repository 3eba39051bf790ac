package com.zx.yueai.bean;

/**
 * A membership plan of getPriceList: its title, description and price.
 */
public class Price {
    private String title;
    private String content;
    private int price;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getPrice() {
        return price;
    }
}

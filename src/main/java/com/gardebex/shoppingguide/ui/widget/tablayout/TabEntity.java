/*
 * Holds one tab title; listOf turns title strings into entities in the same order, the form
 * CustomTabLayout.setViewPager takes.
 */
package com.gardebex.shoppingguide.ui.widget.tablayout;

import java.util.ArrayList;
import java.util.List;

public class TabEntity {

    /**
     * One entity per title, in order.
     */
    public static List<TabEntity> listOf(List<String> titles) {
        // Each call builds a new list; empty titles give an empty list, and a null title is stored
        // as it is.
        List<TabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(title);
            tabEntities.add(tabEntity);
        }
        return tabEntities;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * A scrollable tab row bound to a ViewPager. setViewPager replaces any earlier binding, rebuilds
 * one title view per TabEntity and marks the pager's current page. A click on a title moves the
 * pager, and the pager's page changes come back through onPageSelected, which marks at most one
 * title. The row holds only TextViews, and onPageSelected relies on that when it casts each child.
 */
package com.gardebex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tab titles for a ViewPager: a tap on a title shows its page, and the title of the page
 * on show is marked (selected, in red).
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsLayout;
    private ViewPager viewPager;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the inner row to the scroll view's width, so a few tabs share it
        // by weight rather than bunching at the start.
        setFillViewport(true);
        tabsLayout = new LinearLayout(context);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager, List<TabEntity> tabEntities) {
        // Unhooking the old pager stops it from recolouring titles that now belong to another
        // pager.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        tabsLayout.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            // Copied into a final for the listener; the click reads the current viewPager field,
            // so it moves whichever pager is bound at click time.
            final int position = i;
            TextView titleText = new TextView(getContext());
            titleText.setText(tabEntities.get(i).getTitle());
            titleText.setGravity(Gravity.CENTER);
            // The padding is in raw pixels, not dp.
            titleText.setPadding(24, 0, 24, 0);
            titleText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            // WRAP_CONTENT with weight 1 splits spare width evenly; once the titles overflow, the
            // scroll view lets the row scroll.
            tabsLayout.addView(titleText, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the starting page at once, since the listener only reports later changes.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // With three tabs and position 1, title 1 turns selected and red and titles 0 and 2 dark
        // gray; a position past the last title marks none.
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            TextView titleText = (TextView) tabsLayout.getChildAt(i);
            titleText.setSelected(i == position);
            titleText.setTextColor(i == position ? Color.RED : Color.DKGRAY);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

// Stand-in for the ConvenientBanner library (not served by any registry here): a ViewPager with one page
// per item, made by the holders a CBViewHolderCreator hands out, and a row of dots under it.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    /** How many rounds of the items a looping banner holds; it starts in the middle one. */
    private static final int LOOP_ROUNDS = 200;

    private final ViewPager viewPager;
    private final LinearLayout dotsLayout;
    private CBViewHolderCreator creator;
    private List<T> items = new ArrayList<>();
    private boolean canLoop;
    private int[] indicatorIds;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotsLayout = new LinearLayout(context);
        addView(dotsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator creator, List<T> items) {
        this.creator = creator;
        this.items = items;
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(canLoop ? items.size() * LOOP_ROUNDS / 2 : 0, false);
        showDots();
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] indicatorIds) {
        this.indicatorIds = indicatorIds;
        showDots();
        return this;
    }

    /**
     * The align argument is ignored in this stub and the dots always sit centred at the bottom,
     * unlike the library, which places them left, right or centred by the value given.
     */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) dotsLayout.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dotsLayout.requestLayout();
        return this;
    }

    private void showDots() {
        dotsLayout.removeAllViews();
        if (indicatorIds == null || items.isEmpty()) {
            return;
        }
        int shown = viewPager.getCurrentItem() % items.size();
        for (int i = 0; i < items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(indicatorIds[i == shown ? 1 : 0]);
            dot.setPadding(4, 4, 4, 4);
            dotsLayout.addView(dot);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return canLoop ? items.size() * LOOP_ROUNDS : items.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            int itemPosition = position % items.size();
            Holder<T> holder = (Holder<T>) creator.createHolder();
            View page = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), itemPosition, items.get(itemPosition));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}

/*
 * Robolectric tests for the banner holders and the Xbtj header and footer view holders. One local
 * API server is started for the whole class from the test data file. Each test builds a
 * SearchResultActivity as host, so requests and image loads go to that server while idleUntil
 * pumps the main looper until the awaited view state appears. The banner test checks that each
 * holder shows an image on its second page and reports a click with position 1. The header test
 * checks looping, dots and the single-image case, and the footer test checks that a click loads
 * yesterday's goods.
 */
package com.gardebex.shoppingguide;

import static com.gardebex.shoppingguide.ApiServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.adapter.holder.AdPopularizeBannerHolder;
import com.gardebex.shoppingguide.adapter.holder.DoubleElevenBannerHolder;
import com.gardebex.shoppingguide.adapter.holder.EveryRushBannerHolder;
import com.gardebex.shoppingguide.adapter.holder.RushBuyBannerHolder;
import com.gardebex.shoppingguide.adapter.holder.TodayNewBannerHolder;
import com.gardebex.shoppingguide.adapter.holder.XbtjBannerHolder;
import com.gardebex.shoppingguide.adapter.holder.XbtjFooterVH;
import com.gardebex.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.gardebex.shoppingguide.model.CommonDoubleElevenBean;
import com.gardebex.shoppingguide.model.EveryRushBannerBean;
import com.gardebex.shoppingguide.model.RushBuyBannerBean;
import com.gardebex.shoppingguide.model.TodayNewBannerBean;
import com.gardebex.shoppingguide.model.db.Ad_Popularize_Data;
import com.gardebex.shoppingguide.ui.activity.SearchResultActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HoldersTest {

    /**
     * An image the local server answers, so each image view gets a drawable once the load
     * finishes.
     */
    private static final String IMAGE = "http://127.0.0.1:8090/img/banner.png";

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test; start blocks until the server prints its ready line.
        ApiServer.start("src/test/resources/api_test_data.json");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        ApiServer.stop();
    }

    /**
     * A real activity built through setup; the empty keyword makes its own list request goods?kw=.
     */
    private static Activity host() {
        return Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.EXTRA_KEYWORD, "")).setup().get();
    }

    /**
     * A fixed 1000 by 300 measure and layout gives the views a size without a real screen, so the
     * pager can lay out its pages.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 300);
    }

    /** Shows two items in a banner; the second page shows its image and reports position 1. */
    private static void checkBanner(Activity activity, CBViewHolderCreator<?> creator, List<?> items, int[] clicked) throws Exception {
        // Built in code with null attributes, so only the banner's defaults apply.
        ConvenientBanner banner = new ConvenientBanner(activity, null);
        banner.setPages(creator, items);
        // A ViewPager makes its pages only while attached to a window.
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner);
        layOut(banner);
        // Child 0 of the banner is its pager, and the pager's child 1 is the second page; the cast
        // requires each holder's page view to be an ImageView.
        ImageView second = (ImageView) ((ViewGroup) banner.getChildAt(0)).getChildAt(1);
        // Waits for the image from the local server; idleUntil fails the test after 10 seconds.
        idleUntil(() -> second.getDrawable() != null);
        second.performClick();
        // The shared clicked array receives the position the holder reports, and the second page
        // is position 1.
        assertEquals(1, clicked[0]);
    }

    @Test
    public void bannerHoldersShowTheirImagesAndReportClicks() throws Exception {
        Activity activity = host();
        // -1 means no click yet; the one-element array lets the listener lambdas write to it.
        int[] clicked = {-1};
        Ad_Popularize_Data ad = new Ad_Popularize_Data();
        ad.setImg_url(IMAGE);
        checkBanner(activity, () -> {
            AdPopularizeBannerHolder holder = new AdPopularizeBannerHolder();
            holder.setOnItemClickListener((view, position) -> clicked[0] = position);
            return holder;
        }, Arrays.asList(ad, ad), clicked);
        CommonDoubleElevenBean doubleEleven = new CommonDoubleElevenBean();
        doubleEleven.setImage(IMAGE);
        checkBanner(activity, () -> {
            DoubleElevenBannerHolder holder = new DoubleElevenBannerHolder();
            holder.setOnItemClickListener((view, position) -> clicked[0] = position);
            return holder;
        }, Arrays.asList(doubleEleven, doubleEleven), clicked);
        EveryRushBannerBean everyRush = new EveryRushBannerBean();
        everyRush.setUrl(IMAGE);
        checkBanner(activity, () -> {
            EveryRushBannerHolder holder = new EveryRushBannerHolder();
            holder.setOnItemClickListener((view, position) -> clicked[0] = position);
            return holder;
        }, Arrays.asList(everyRush, everyRush), clicked);
        RushBuyBannerBean rushBuy = new RushBuyBannerBean();
        rushBuy.setUrl(IMAGE);
        checkBanner(activity, () -> {
            RushBuyBannerHolder holder = new RushBuyBannerHolder();
            holder.setOnItemClickListener((view, position) -> clicked[0] = position);
            return holder;
        }, Arrays.asList(rushBuy, rushBuy), clicked);
        TodayNewBannerBean todayNew = new TodayNewBannerBean();
        todayNew.setImage(IMAGE);
        checkBanner(activity, () -> {
            TodayNewBannerHolder holder = new TodayNewBannerHolder();
            holder.setOnItemClickListener((view, position) -> clicked[0] = position);
            return holder;
        }, Arrays.asList(todayNew, todayNew), clicked);
        checkBanner(activity, () -> {
            XbtjBannerHolder holder = new XbtjBannerHolder();
            holder.setOnItemClickListener((view, position) -> clicked[0] = position);
            // The Xbtj banner takes plain URL strings as its items instead of beans.
            return holder;
        }, Arrays.asList(IMAGE, IMAGE), clicked);
    }

    @Test
    public void xbtjHeaderLoopsTwoOrMoreImagesWithDots() throws Exception {
        Activity activity = host();
        View view = LayoutInflater.from(activity).inflate(R.layout.item_xbtj_header, null);
        XbtjHeaderVH header = new XbtjHeaderVH(view, activity);
        layOut(view);
        // banner is a static field of XbtjHeaderVH set by the latest constructor; its first child
        // is the pager and its second the dot row.
        ViewPager pager = (ViewPager) XbtjHeaderVH.banner.getChildAt(0);
        ViewGroup dots = (ViewGroup) XbtjHeaderVH.banner.getChildAt(1);

        header.setImages(Arrays.asList(IMAGE, IMAGE + "?2"));
        // More pages than images shows that the adapter loops, so the pager can move past the last
        // image.
        assertTrue(pager.getAdapter().getCount() > 2);
        assertEquals(2, dots.getChildCount());
        int[] selected = new int[2];
        // Three steps over two images: steps 0 and 2 expect dot 0 selected and step 1 expects dot
        // 1, so step 2 checks the wrap.
        for (int step = 0; step < 3; step++) {
            for (int i = 0; i < 2; i++) {
                // getCreatedFromResId tells which drawable resource each dot was made from.
                selected[i] = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
            }
            int shown = step % 2;
            assertEquals(R.drawable.shape_oval_radius_ad_selected, selected[shown]);
            assertEquals(R.drawable.shape_oval_radius_ad_normal, selected[1 - shown]);
            // Past the last image the banner wraps to the first.
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        }

        PagerAdapter looping = pager.getAdapter();
        // An empty list must leave the looping adapter in place, which assertSame checks by
        // identity.
        header.setImages(Collections.<String>emptyList());
        assertSame(looping, pager.getAdapter());

        View single = LayoutInflater.from(activity).inflate(R.layout.item_xbtj_header, null);
        // The new holder replaces the static banner, so the next line reads the single-image
        // pager; one image gives exactly one page, with no looping.
        new XbtjHeaderVH(single, activity).setImages(Collections.singletonList(IMAGE));
        assertEquals(1, ((ViewPager) XbtjHeaderVH.banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void xbtjFooterLoadsYesterdaysGoods() throws Exception {
        Activity activity = host();
        FrameLayout parent = new FrameLayout(activity);
        XbtjFooterVH footer = new XbtjFooterVH(LayoutInflater.from(activity).inflate(R.layout.item_xbtj_footer, parent, false), activity);
        // The load button is hooked before the click, or the click would do nothing.
        footer.bindLoadClick();
        XbtjFooterVH.loadYesterdayButton.performClick();
        // Waits until the yesterday layout has two children; child 1 must show the goods named
        // Blue cup from the test data, and the load button must then be hidden.
        idleUntil(() -> XbtjFooterVH.yesterdayLayout.getChildCount() == 2);
        assertEquals("Blue cup", ((TextView) XbtjFooterVH.yesterdayLayout.getChildAt(1)
                .findViewById(R.id.item_snap_recycler_tv_goods_name)).getText());
        assertEquals(View.GONE, XbtjFooterVH.loadYesterdayButton.getVisibility());
    }
}

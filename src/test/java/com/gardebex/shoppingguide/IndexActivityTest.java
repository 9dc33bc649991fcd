/*
 * Robolectric tests drive IndexActivity against an ApiServer that is started once for the class
 * with the JSON file in DATA, and they check what the activity shows and does. Most tests go
 * through start, which builds and sets up the activity and then polls until the Today pager has an
 * adapter. The helpers todayPager, tabTitles and text then reach into the layout by id. The
 * server-down and push tests build the activity themselves, and some steps read static state
 * between actions: IndexNineNineFragment.visible, IndexActivity.fromPush and the category id
 * stored through ClassifyIdHelper.
 */
package com.gardebex.shoppingguide;

import static com.gardebex.shoppingguide.ApiServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.data.prefs.ClassifyIdHelper;
import com.gardebex.shoppingguide.ui.activity.IndexActivity;
import com.gardebex.shoppingguide.ui.activity.SearchActivity;
import com.gardebex.shoppingguide.ui.fragment.NineNineListFragment;
import com.gardebex.shoppingguide.ui.fragment.index.IndexNineNineFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /**
     * The counts and texts asserted below come from this file, such as three categories, "Red tea"
     * and "red tea", so editing it means editing the assertions too.
     */
    private static final String DATA = "src/test/resources/api_test_data.json";

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for all tests; serverDownShowsTheErrorLayoutAndReloadLoadsTheTabs stops it
        // and starts it again with the same file, so the tests after it still find it running.
        ApiServer.start(DATA);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        ApiServer.stop();
    }

    /** Starts IndexActivity with the intent and waits for the Today page's tabs. */
    private static Activity start(Intent intent) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        // A non-null adapter on the Today pager is the sign that the category tabs have arrived;
        // reading tabs or pages before this would see an empty pager.
        idleUntil(() -> todayPager(activity).getAdapter() != null);
        return activity;
    }

    private static ViewPager todayPager(Activity activity) {
        return activity.findViewById(R.id.viewpager_index).findViewById(R.id.viewpager);
    }

    private static ViewGroup tabTitles(View tabLayout) {
        // The tab layout's first child holds one view per title, and clicking those children is
        // how the tests pick a tab; the cast fails if the view is not a ViewGroup.
        return (ViewGroup) ((ViewGroup) tabLayout).getChildAt(0);
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the view with that id is not a TextView, and
        // NullPointerException if the row has no such id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabRowSwitchesBetweenTodayAndNineNinePages() throws Exception {
        Activity activity = start(new Intent());
        ViewPager indexPager = activity.findViewById(R.id.viewpager_index);
        assertEquals(0, indexPager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.linear_title_search_rec).isShown());

        tabTitles(activity.findViewById(R.id.tab_index)).getChildAt(1).performClick();
        // Drains the main looper so that work posted by the tab click runs before the page index
        // and the 9.9 fragment's visible flag are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, indexPager.getCurrentItem());
        assertTrue(IndexNineNineFragment.visible);
        View ninePage = indexPager.getChildAt(1);
        ViewPager ninePager = ninePage.findViewById(R.id.viewpager);
        // The 9.9 pager has two tabs, whose titles must match the nine_nine_tab_name array entry
        // by entry.
        assertEquals(2, ninePager.getAdapter().getCount());
        String[] tabNames = activity.getResources().getStringArray(R.array.nine_nine_tab_name);
        for (int i = 0; i < 2; i++) {
            assertEquals(tabNames[i], ninePager.getAdapter().getPageTitle(i));
            assertTrue(((android.support.v4.app.FragmentPagerAdapter) ninePager.getAdapter()).getItem(i) instanceof NineNineListFragment);
        }

        // The shown 9.9 tab lists its goods; the other loads when it is shown.
        RecyclerView popular = (RecyclerView) ninePager.getChildAt(0);
        idleUntil(() -> popular.getAdapter().getItemCount() == 2);
        RecyclerView newest = (RecyclerView) ninePager.getChildAt(1);
        assertEquals(0, newest.getAdapter().getItemCount());
        ninePager.setCurrentItem(1);
        idleUntil(() -> newest.getAdapter().getItemCount() == 1);
        // Measuring and laying out with a fixed size makes the RecyclerView create its rows;
        // without this getChildAt(0) returns null.
        newest.measure(0, 0);
        newest.layout(0, 0, 1000, 2000);
        assertEquals("Green tea", text(newest.getChildAt(0), R.id.item_snap_recycler_tv_goods_name));

        // No idle follows this click, so the return to page 0 and the cleared visible flag must
        // happen inside the click itself.
        tabTitles(activity.findViewById(R.id.tab_index)).getChildAt(0).performClick();
        assertEquals(0, indexPager.getCurrentItem());
        assertFalse(IndexNineNineFragment.visible);
    }

    @Test
    public void deployPopOpensAndClosesByCloseViewAndBackKey() throws Exception {
        Activity activity = start(new Intent());
        View popLayout = activity.findViewById(R.id.layout_today_pop);
        View deployImage = activity.findViewById(R.id.img_today_deploy);
        // Opening the deploy pop shows its layout and starts a RotateAnimation on the arrow image.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, popLayout.getVisibility());
        assertTrue(deployImage.getAnimation() instanceof android.view.animation.RotateAnimation);

        activity.findViewById(R.id.view_pop_close).performClick();
        // Advances the main looper by a second so that delayed work from closing the pop has run
        // before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, popLayout.getVisibility());

        activity.findViewById(R.id.linear_today_deploy).performClick();
        // While the pop is open, onKeyDown returns true and only closes the pop, so the activity
        // is not finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, popLayout.getVisibility());
        assertFalse(activity.isFinishing());

        // With the pop closed the back key is left to the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both DOWN and UP are sent because the back press is handled on key up; DOWN alone would
        // not finish the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void todayPagesListCategoriesAndTheirGoods() throws Exception {
        Activity activity = start(new Intent());
        ViewPager pager = todayPager(activity);
        ViewGroup titles = tabTitles(activity.findViewById(R.id.custom_smart_text_tab));
        // The three categories in the test data must appear in the same order in both the pager
        // titles and the custom tab row.
        assertEquals(3, pager.getAdapter().getCount());
        String[] expected = {"All", "Tea", "Cups"};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], pager.getAdapter().getPageTitle(i));
            assertEquals(expected[i], ((TextView) titles.getChildAt(i)).getText().toString());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.linear_error_reload).getVisibility());

        titles.getChildAt(1).performClick();
        assertTrue(titles.getChildAt(1).isSelected());
        // Selecting the second tab stores its category id "7"; the push test relies on "7" mapping
        // to page 1 and "9" to page 2.
        assertEquals("7", ClassifyIdHelper.getCid(activity));
        RecyclerView tea = (RecyclerView) pager.getChildAt(1);
        // The Tea list holds 4 rows: two rows come before the goods (row 1 carries the category
        // order view), and rows 2 and 3 are the goods "Red tea" and the green one.
        idleUntil(() -> tea.getAdapter().getItemCount() == 4);
        tea.measure(0, 0);
        tea.layout(0, 0, 1000, 3000);
        assertEquals(View.VISIBLE, tea.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, tea.getChildAt(1).findViewById(R.id.item_order_view_today_category).getVisibility());
        View red = tea.getChildAt(2), green = tea.getChildAt(3);
        assertEquals("Red tea", text(red, R.id.item_snap_recycler_tv_goods_name));
        assertEquals("9.9", text(red, R.id.item_snap_recycler_tv_goods_price));
        assertEquals("5", text(red, R.id.item_snap_recycler_tv_goods_coupon));
        assertEquals("300", text(red, R.id.item_snap_recycler_tv_sale_num));
        assertEquals("10", text(green, R.id.item_snap_recycler_tv_goods_price));
        assertEquals("2.5", text(green, R.id.item_snap_recycler_tv_goods_coupon));
        // is_new 0 shows the new flag on the coupon1 background; other values hide it.
        assertEquals(View.VISIBLE, red.findViewById(R.id.item_snap_recycler_linear_new_flag).getVisibility());
        assertEquals(View.GONE, green.findViewById(R.id.item_snap_recycler_linear_new_flag).getVisibility());
        // getCreatedFromResId reports which drawable resource a background was inflated from,
        // which is how the two coupon backgrounds are told apart.
        assertEquals(R.drawable.shape_gradient_goods_item_bac_coupon1,
                shadowOf(red.findViewById(R.id.item_recycler_linear_coupon_bac).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_gradient_goods_item_bac_coupon,
                shadowOf(green.findViewById(R.id.item_recycler_linear_coupon_bac).getBackground()).getCreatedFromResId());
    }

    @Test
    public void floatButtonsFollowTheListAndScrollItBackToTop() throws Exception {
        Activity activity = start(new Intent());
        RecyclerView all = (RecyclerView) todayPager(activity).getChildAt(0);
        // Waits for the 5 rows of the All list, then idles so the layout is done before the drag
        // starts.
        idleUntil(() -> all.getAdapter().getItemCount() == 5);
        shadowOf(Looper.getMainLooper()).idle();
        View floatLayout = activity.findViewById(R.id.relative_float_btn);
        View numLayout = activity.findViewById(R.id.linear_float_btn_num);
        View toTop = activity.findViewById(R.id.linear_float_btn_to_top);

        // A drag moves the list: the count of the last goods row on screen shows.
        all.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // The drag goes from y 300 to y 150 over 10 ms; with this data both counters then read
        // "3".
        all.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 150, 0));
        assertEquals(View.VISIBLE, floatLayout.getVisibility());
        assertEquals(View.VISIBLE, numLayout.getVisibility());
        assertEquals(View.GONE, toTop.getVisibility());
        assertEquals("3", text(floatLayout, R.id.tv_float_btn_num_current));
        assertEquals("3", text(floatLayout, R.id.tv_float_btn_num_total));

        // Once it stops, to-top shows instead; a tap on it brings the list back to its top.
        all.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 150, 0));
        // ACTION_UP ends the drag, and the one-second advance lets the stopped state swap the
        // counter for the to-top button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, numLayout.getVisibility());
        assertEquals(View.VISIBLE, toTop.getVisibility());
        toTop.performClick();
        // 100 ms of looper time is enough for the scroll to top to finish and hide the float
        // buttons; afterwards the first fully visible row is position 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, floatLayout.getVisibility());
        assertEquals(0, ((LinearLayoutManager) all.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void deployGridListsTheTitlesAndJumpsToThePage() throws Exception {
        Activity activity = start(new Intent());
        // The float buttons are forced visible first so that the final assertion shows that
        // choosing a grid item hides them.
        activity.findViewById(R.id.relative_float_btn).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        GridView grid = activity.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Cups", grid.getAdapter().getItem(2));

        // Clicks position 2 with id 2 and no view; that is "Cups", so the Today pager should move
        // to its third page and the pop should close.
        grid.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, todayPager(activity).getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_today_pop).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relative_float_btn).getVisibility());
    }

    @Test
    public void titleColoursAndAdComeFromTheIndexData() throws Exception {
        Activity activity = start(new Intent());
        TextView hotSearch = activity.findViewById(R.id.tv_title_today_hot_search_desc);
        View floatView = activity.findViewById(R.id.drag_float_view_index_ad);
        // The hot search text and the float ad come from the index data, not from the category
        // list, so the test waits for them separately from start.
        idleUntil(() -> hotSearch.getText().length() > 0 && floatView.getVisibility() == View.VISIBLE);
        assertEquals("red tea", hotSearch.getText().toString());
        // The title logo background and the cut line are ColorDrawables whose colours are set from
        // the index data in the test file.
        assertEquals(0xFF112233, ((ColorDrawable) activity.findViewById(R.id.linear_index_title_logo).getBackground()).getColor());
        assertEquals(0xFF445566, ((ColorDrawable) activity.findViewById(R.id.view_cut_line_indicator).getBackground()).getColor());
        android.widget.ImageView logo = activity.findViewById(R.id.image_title_today_logo);
        android.widget.ImageView ad = activity.findViewById(R.id.image_float_index_ad);
        // The logo and ad images load after the texts, so the test waits until both ImageViews
        // have drawables.
        idleUntil(() -> logo.getDrawable() != null && ad.getDrawable() != null);

        activity.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, floatView.getVisibility());
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndReloadLoadsTheTabs() throws Exception {
        // Stopping the server before the activity is built makes the first load fail, so the error
        // layout is shown.
        ApiServer.stop();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        Activity activity = controller.get();
        View errorLayout = activity.findViewById(R.id.linear_error_reload);
        idleUntil(() -> errorLayout.getVisibility() == View.VISIBLE);
        // A push before the tabs load shows its page once they do.
        controller.newIntent(new Intent().putExtra(IndexActivity.EXTRA_CID, "9"));
        // The server must be back before the reload click, or the reload would fail again.
        ApiServer.start(DATA);
        activity.findViewById(R.id.btn_error_reload).performClick();
        idleUntil(() -> errorLayout.getVisibility() == View.GONE);
        assertEquals(3, todayPager(activity).getAdapter().getCount());
        assertEquals(2, todayPager(activity).getCurrentItem());
    }

    @Test
    public void searchBarOpensSearchWithTheHotSearchText() throws Exception {
        Activity activity = start(new Intent());
        TextView hotSearch = activity.findViewById(R.id.tv_title_today_hot_search_desc);
        idleUntil(() -> hotSearch.getText().length() > 0);
        activity.findViewById(R.id.linear_title_search_rec).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("red tea", started.getStringExtra(SearchActivity.EXTRA_HOT_SEARCH));
    }

    @Test
    public void pushedCategoryIdShowsItsPage() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class,
                new Intent().putExtra(IndexActivity.EXTRA_CID, "9")).setup();
        Activity activity = controller.get();
        idleUntil(() -> todayPager(activity).getAdapter() != null);
        assertEquals(2, todayPager(activity).getCurrentItem());
        // The static fromPush flag reads false once the pushed page has been shown.
        assertFalse(IndexActivity.fromPush);

        // A new intent with an unknown id stays on page 0; one with a known id shows its page.
        todayPager(activity).setCurrentItem(0);
        controller.newIntent(new Intent().putExtra(IndexActivity.EXTRA_CID, "404"));
        assertEquals(0, todayPager(activity).getCurrentItem());
        controller.newIntent(new Intent().putExtra(IndexActivity.EXTRA_CID, "7"));
        assertEquals(1, todayPager(activity).getCurrentItem());

        // Leaving the Today page stores "-1".
        controller.pause().stop().destroy();
        assertEquals("-1", ClassifyIdHelper.getCid(activity));
    }
}

/*
 * Robolectric tests for SearchActivity's two pages and for SearchResultActivity, run against an
 * ApiServer started with the test JSON. page fetches a pager page's fragment view, tag reads a
 * tag's text, and searched takes the next started intent, asserts that it targets
 * SearchResultActivity and returns its keyword. Because each searched call consumes one intent,
 * every action that should search is followed by exactly one searched call, and a null result
 * shows that no search was started.
 */
package com.gardebex.shoppingguide;

import static com.gardebex.shoppingguide.ApiServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.data.prefs.SharedPrefsHelper;
import com.gardebex.shoppingguide.ui.activity.SearchActivity;
import com.gardebex.shoppingguide.ui.activity.SearchResultActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.start("src/test/resources/api_test_data.json");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        ApiServer.stop();
    }

    private static View page(Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewpager_search);
        // getView returns the fragment's layout, so the fragment that getItem returns must already
        // have created its view for the findViewById calls in the tests to work.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The keyword of the SearchResultActivity started last, or null if none was. */
    private static String searched(Activity activity) {
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // seen once and a later call returns the next intent or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(SearchResultActivity.EXTRA_KEYWORD);
    }

    private static String tag(TagFlowLayout flowLayout, int position) {
        return ((TextView) flowLayout.getChildAt(position)).getText().toString();
    }

    @Test
    public void firstPageShowsTagsAndRelatedWordsAndKeepsTheHistory() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra(SearchActivity.EXTRA_HOT_SEARCH, "red tea")).setup();
        Activity activity = controller.get();
        View dtk = page(activity, 0);
        EditText edit = dtk.findViewById(R.id.edt_search_keyword);
        TagFlowLayout hot = dtk.findViewById(R.id.flowlayout_search_hot);
        TagFlowLayout category = dtk.findViewById(R.id.flowlayout_search_category);
        TagFlowLayout history = dtk.findViewById(R.id.flowlayout_search_history);
        // Waits for both tag lists because they load from the server; the test data gives 1 hot
        // tag and 2 category tags.
        idleUntil(() -> hot.getChildCount() == 1 && category.getChildCount() == 2);
        // The hint is the hot search text passed in EXTRA_HOT_SEARCH.
        assertEquals("red tea", edit.getHint().toString());
        assertEquals("green", tag(hot, 0));
        assertEquals("Cups", tag(category, 1));
        assertEquals(0, history.getChildCount());

        hot.getChildAt(0).performClick();
        assertEquals("green", searched(activity));
        category.getChildAt(0).performClick();
        assertEquals("Tea", searched(activity));

        // Typing shows the related words instead of the tags; a related word searches.
        edit.setText("tea");
        View related = dtk.findViewById(R.id.layout_search_word_relative);
        idleUntil(() -> related.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dtk.findViewById(R.id.linear_hot_list).getVisibility());
        ListView words = dtk.findViewById(R.id.list_relative_search_word);
        assertEquals(2, words.getAdapter().getCount());
        // Position 1 in the related word list is "Green tea".
        words.performItemClick(null, 1, 1);
        assertEquals("Green tea", searched(activity));
        dtk.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals("tea", searched(activity));
        // The keyword is trimmed before searching, so " cup " searches "cup".
        edit.setText(" cup ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("cup", searched(activity));

        // An emptied field shows the tags again and searches nothing.
        edit.setText("");
        assertEquals(View.GONE, related.getVisibility());
        assertEquals(View.VISIBLE, dtk.findViewById(R.id.linear_history_list).getVisibility());
        dtk.findViewById(R.id.linear_right_icon_search).performClick();
        assertNull(searched(activity));

        // History: newest first, no repeats; shown again on resume.
        hot.getChildAt(0).performClick();
        // The searches so far ran in this order: green, Tea, Green tea, tea, cup, and green again.
        // Newest first, with the repeated "green" kept only once at the front, they give exactly
        // this list.
        assertEquals(Arrays.asList("green", "cup", "tea", "Green tea", "Tea"), SharedPrefsHelper.getSearchHistory(activity));
        SharedPrefsHelper.addSearchHistory(activity, "mug");
        // Pause and resume reload the history tags, giving 6 with "mug" first; child 1 is "green".
        controller.pause().resume();
        assertEquals(6, history.getChildCount());
        assertEquals("mug", tag(history, 0));
        history.getChildAt(1).performClick();
        assertEquals("green", searched(activity));

        // Clearing empties both the tag layout and the stored history.
        dtk.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(0, history.getChildCount());
        assertTrue(SharedPrefsHelper.getSearchHistory(activity).isEmpty());
    }

    @Test
    public void secondPageSearchesItsFieldAndTakesTheFirstPagesKeyword() throws Exception {
        Activity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager_search);
        View dtk = page(activity, 0), all = page(activity, 1);
        EditText allEdit = all.findViewById(R.id.edt_search_keyword);

        // An empty keyword is not handed over.
        pager.setCurrentItem(1);
        // With the first page's field empty, switching pages hands nothing over and starts no
        // search.
        assertNull(searched(activity));
        all.findViewById(R.id.linear_right_icon_search_all).performClick();
        assertNull(searched(activity));
        allEdit.setText("cup");
        all.findViewById(R.id.linear_right_icon_search_all).performClick();
        assertEquals("cup", searched(activity));
        allEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("cup", searched(activity));

        // Switching pages hands the keyword over, and the page that takes it searches it.
        pager.setCurrentItem(0);
        assertEquals("cup", ((EditText) dtk.findViewById(R.id.edt_search_keyword)).getText().toString());
        assertEquals("cup", searched(activity));
        ((EditText) dtk.findViewById(R.id.edt_search_keyword)).setText("tea");
        pager.setCurrentItem(1);
        assertEquals("tea", allEdit.getText().toString());
        assertEquals("tea", searched(activity));

        all.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
        // A fresh activity is built because the first one is already finishing, and the first
        // page's back control still needs checking.
        Activity other = Robolectric.buildActivity(SearchActivity.class).setup().get();
        page(other, 0).findViewById(R.id.linear_left_back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void resultsListTheGoodsWhoseTitleHoldsTheKeyword() throws Exception {
        // "zzz" matches no goods title in the test data, while "tea" matches "Red tea" and "Green
        // tea".
        Activity none = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.EXTRA_KEYWORD, "zzz")).setup().get();
        Activity tea = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.EXTRA_KEYWORD, "tea")).setup().get();
        RecyclerView list = tea.findViewById(R.id.recycler_goods_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Red tea", ((TextView) list.getChildAt(0).findViewById(R.id.item_snap_recycler_tv_goods_name)).getText());
        assertEquals("Green tea", ((TextView) list.getChildAt(1).findViewById(R.id.item_snap_recycler_tv_goods_name)).getText());
        // The sleep and idle give the "zzz" request time to return before its list is checked for
        // 0 items.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recycler_goods_list)).getAdapter().getItemCount());
    }
}

package com.gardebex.shoppingguide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.gardebex.shoppingguide.data.prefs.ClassifyIdHelper;
import com.gardebex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.gardebex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.gardebex.shoppingguide.ui.widget.HackyViewPager;
import com.gardebex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.gardebex.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.Arrays;
import java.util.List;

/**
 * The start: the Today page and the 9.9 page, switched by a tab row. An intent with a category
 * id (a push) shows that category on the Today page.
 */
public class IndexActivity extends FragmentActivity {

    public static final String EXTRA_CID = "cid";
    /** Set by a push until the Today page has shown its category. */
    public static boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.index_tab_name));
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(getSupportFragmentManager(), this);
        adapter.setData(titles, Arrays.asList(IndexTodayNewsFragment.newInstance(titles.get(0)), new IndexNineNineFragment()));
        HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.viewpager_index);
        viewPager.setAdapter(adapter);
        ((CustomTabLayout) findViewById(R.id.tab_index)).setViewPager(viewPager, TabEntity.listOf(titles));
        // The Today page's presenter shows the pushed category once its tabs are loaded.
        storePush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (storePush(intent)) {
            IndexTodayNewsFragment.showPushedPage();
        }
    }

    private boolean storePush(Intent intent) {
        String cid = intent.getStringExtra(EXTRA_CID);
        if (cid == null) {
            return false;
        }
        ClassifyIdHelper.setCid(this, cid);
        fromPush = true;
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && IndexTodayNewsFragment.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

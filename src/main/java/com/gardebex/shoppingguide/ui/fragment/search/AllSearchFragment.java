/*
 * Runs a search page: it inflates fragment_search_all, binds its views with ButterKnife and leaves
 * loading and searching to an AllSearchPresenter built with this fragment as its AllSearchView.
 * The page loads through lazyLoad once the view is initialized and the fragment is visible. A
 * keyword arrives either from setKeyword or from the system clipboard. The clipboard is checked on
 * start and resume against the last text saved in shared preferences, and new text is offered in a
 * confirm dialog. Both paths build the same search record, with act 1 and the keyword as name and
 * describe.
 */
package com.gardebex.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.data.prefs.SharedPrefsHelper;
import com.gardebex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardebex.shoppingguide.presenter.fpresenter.AllSearchPresenter;
import com.gardebex.shoppingguide.presenter.fpresenter.contract.AllSearchContract;
import com.gardebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.gardebex.shoppingguide.ui.fragment.view.AllSearchView;
import com.gardebex.shoppingguide.ui.widget.CleanableEditText;
import com.gardebex.shoppingguide.ui.widget.dialog.ConfirmDialog.ConfirmDialogBuilder;
import com.gardebex.shoppingguide.util.helper.ClipboardHelper;
import com.gardebex.shoppingguide.util.helper.KeyboardHelper;
import com.xckj.stat.sdk.core.StatAgent;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.b_2,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {
    /**
     * Page name reported to StatAgent when the page starts.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();
    private AllSearchContract presenter;
    /**
     * True between onStart and onPause, and onResume checks the clipboard only while it is set.
     * The check that runs right after onStart finds the text already saved and shows nothing.
     */
    private boolean resumed = false;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;


    /**
     * 用于创建Fragment
     */
    public static AllSearchFragment newInstance(String tag) {
        // The tag is kept under category_tag in the arguments, which the system restores when it
        // re-creates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        contentView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit text is null once the views are unbound, so the keyboard is hidden only
                // while it exists.
                if (edtSearchKeyword != null) {
                    KeyboardHelper.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });

        // Setting the flag before lazyLoad lets a fragment that is already visible load now;
        // otherwise nothing loads here.
        isViewInitialized = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // 将页面加载交给 Presenter
        if (isVisibleToUser && isViewInitialized) {
            // There is no once-guard here, so each call with both flags set loads the page again.
            presenter.loadPage();
        }

    }


    public void setKeyword(String keyword) {
        // Null or empty keywords return before any view or presenter is touched; a keyword made
        // only of spaces still passes.
        if (keyword == null || keyword.equals("") || keyword.length() <= 0) {
            return;
        }

        Goods_Search_Hot_New searchHotNew = new Goods_Search_Hot_New();
        searchHotNew.setAct(1);
        searchHotNew.setName(keyword);
        searchHotNew.setDescribe(keyword);
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        // Puts the cursor after the last character, e.g. at 5 for shoes.
        edtSearchKeyword.setSelection(keyword.length());

        presenter.search(searchHotNew);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenter(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        checkClipboardKeyword();
        resumed = true;
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumed) {
            checkClipboardKeyword();
        }
    }

    /**
     * 读取系统剪贴板的关键词
     */
    private void checkClipboardKeyword() {
        String preClipText = SharedPrefsHelper.getLastClipText(activity.getApplicationContext());
        String clipText = ClipboardHelper.getClipText(activity);
        // A dialog appears only for non-empty clipboard text that differs from the saved text. The
        // new text is saved at once, so it is not offered again whether the user accepts or
        // cancels. E.g. saved shirt and clipboard dress shows one dialog; later checks then see
        // dress on both sides and stay silent.
        if (!preClipText.equals(clipText) && (clipText != null) && !clipText.equals("")) {
            showClipboardDialog(clipText);
            SharedPrefsHelper.saveLastClipText(activity.getApplicationContext(), clipText);
        }
    }

    /**
     * 显示确认对话框
     */
    private void showClipboardDialog(final String keyword) {
        // Without a host activity there is no context for the dialog, so nothing is shown.
        if (activity == null) {
            return;
        }

        String info = "" + keyword + "";
        SpannableString titleInfo = new SpannableString(info);
        titleInfo.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6,
                info.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(activity);
        dialogBuilder.setMessage(titleInfo);
        dialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The accepted keyword becomes the same record setKeyword builds, but it goes to
                // searchClipboardKeyword, and this class sets no view text for it.
                Goods_Search_Hot_New searchHotNew = new Goods_Search_Hot_New();
                searchHotNew.setAct(1);
                searchHotNew.setName(keyword);
                searchHotNew.setDescribe(keyword);
                if (presenter != null) {
                    presenter.searchClipboardKeyword(searchHotNew);
                }
            }
        });

        dialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog; the clipboard text stays saved.
                dialog.dismiss();
            }
        });

        dialogBuilder.create().show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageStart in onStart always runs, but the matching onPageEnd runs only while
        // isStatTracking is set.
        if (isStatTracking) {
            StatAgent.onPageEnd();
        }
        resumed = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the null checks in the back handler and
        // getKeyword rely on.
        ButterKnife.unbind(this);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens against the view the base class returns; until then every view getter
        // returns null.
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void c_() {

    }

    /**
     * These getters serve the AllSearchView interface that the presenter receives in
     * initPresenter; the view getters return null after onDestroyView.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }



    @Override
    public LinearLayout getSearchTvBackLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearchAll;
    }



    /**
     * 用于获取 Fragment 关键词
     */
    public String getKeyword() {
        // Returns the edit text's trimmed text, e.g. "  bag " becomes "bag", or an empty string
        // when the views are unbound.
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword += edtSearchKeyword.getText().toString();
            keyword = keyword.trim();
        }

        return keyword;
    }
}

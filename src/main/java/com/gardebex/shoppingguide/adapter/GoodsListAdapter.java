/*
 * Lists goods rows in a RecyclerView behind zero or two header rows, and drives floating scroll
 * indicators for the same list. The constructor attaches this adapter and a LinearLayoutManager to
 * the list. load replaces the goods with a server response and rebinds every row, and
 * followScrolling reads that layout manager and the goods count on each scroll. Each position p
 * from headerCount on shows goods item p - headerCount.
 */
package com.gardebex.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.gardebex.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.gardebex.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.gardebex.shoppingguide.data.net.ApiClient;
import com.gardebex.shoppingguide.model.GoodsNormalBean;
import com.gardebex.shoppingguide.util.log.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One SnapUpGoodsListLinearVH row per goods item; with headers, the category image
 * (TodayCategoryListHeader1VH) and the order view (TodayCategoryListHeader2VH) come first.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Goods rows are type 0 and each header's type is its position plus one, which getItemViewType
     * relies on.
     */
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_HEADER1 = 1;
    private static final int TYPE_HEADER2 = 2;

    private final RecyclerView recyclerView;
    private final Activity activity;
    /**
     * Either 0 or 2; it offsets every goods index and the shown row number.
     */
    private final int headerCount;
    private final String headerImageUrl;
    /**
     * Replaced whole by load; it starts empty, so only the headers show until a response arrives.
     */
    private List<GoodsNormalBean> goodsList = new ArrayList<>();

    /**
     * Lists the rows in recyclerView. With withHeaders, the rows start with the two headers, the
     * first showing headerImageUrl.
     */
    public GoodsListAdapter(RecyclerView recyclerView, Activity activity, boolean withHeaders, String headerImageUrl) {
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.headerCount = withHeaders ? 2 : 0;
        this.headerImageUrl = headerImageUrl;
        // followScrolling casts the layout manager back to LinearLayoutManager, so this is the
        // manager it expects.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(this);
    }

    /**
     * Shows the goods that the server lists under path.
     */
    public void load(Context context, String path) {
        ApiClient.get(context, path, new ApiClient.Callback() {
            @Override
            public void onSuccess(String body) {
                // ApiClient delivers this on the main thread, so the list can be swapped and the
                // adapter notified here; the full rebind also lets the second header show its
                // order view once goods exist.
                goodsList = Arrays.asList(new Gson().fromJson(body, GoodsNormalBean[].class));
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e) {
                // On failure the previous goods stay on screen.
                LogUtil.log("goods failed: " + e);
            }
        });
    }

    /**
     * Follows the list's scrolling with the float views of its page: floatLayout shows off the top;
     * while the list moves, numLayout shows the last goods row on screen of the total, and once it
     * stops toTopLayout shows instead. A tap on toTopLayout scrolls the list last scrolled back up.
     */
    public void followScrolling(final View floatLayout, final View toTopLayout, final View numLayout,
                                final TextView currentText, final TextView totalText) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView list, int newState) {
                // Any non-idle state, dragging or settling, counts as moving.
                boolean moving = newState != RecyclerView.SCROLL_STATE_IDLE;
                numLayout.setVisibility(moving ? View.VISIBLE : View.GONE);
                toTopLayout.setVisibility(moving ? View.GONE : View.VISIBLE);
                // Reattached on each state change; each tap jumps to the top without animation and
                // hides the float view directly rather than waiting for onScrolled.
                toTopLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerView.scrollToPosition(0);
                        floatLayout.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // Skips callbacks with no vertical movement, such as those RecyclerView sends with
                // both deltas zero after a layout.
                if (dy != 0) {
                    LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
                    // The float view shows once position 0 is no longer fully visible; that is the
                    // first header, or the first goods row when there are no headers.
                    floatLayout.setVisibility(manager.findFirstCompletelyVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                    // Counts goods rows up to the last visible one. With two headers and last
                    // visible position 6, that is 6 - 2 + 1 = 5; while only headers show, position
                    // 1 gives 0 after the clamp.
                    currentText.setText(String.valueOf(Math.max(manager.findLastVisibleItemPosition() - headerCount + 1, 0)));
                    totalText.setText(String.valueOf(goodsList.size()));
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With two headers, position 0 gives TYPE_HEADER1, 1 gives TYPE_HEADER2, and 2 onwards
        // gives TYPE_GOODS.
        return position < headerCount ? position + 1 : TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        return headerCount + goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER1:
                return new TodayCategoryListHeader1VH(inflater.inflate(R.layout.item_today_category_list_header1, parent, false), activity);
            case TYPE_HEADER2:
                return new TodayCategoryListHeader2VH(inflater.inflate(R.layout.item_today_category_list_header2, parent, false), activity);
            default:
                return new SnapUpGoodsListLinearVH(inflater.inflate(R.layout.item_snap_up_goods_list_linear, parent, false), activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TodayCategoryListHeader1VH) {
            ((TodayCategoryListHeader1VH) holder).setImageUrl(headerImageUrl);
        } else if (holder instanceof TodayCategoryListHeader2VH) {
            // The order view stays unshown while there are no goods; load's notifyDataSetChanged
            // rebinds this header once they arrive.
            if (!goodsList.isEmpty()) {
                ((TodayCategoryListHeader2VH) holder).showOrderView();
            }
        } else {
            ((SnapUpGoodsListLinearVH) holder).bindGoods(goodsList.get(position - headerCount), position);
        }
    }
}

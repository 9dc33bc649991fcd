/*
 * Fills a footer's yesterday section with goods rows fetched from the server, through views that
 * XbtjFooterVH keeps in static fields.
 */
package com.gardebex.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.gardebex.shoppingguide.adapter.holder.XbtjFooterVH;
import com.gardebex.shoppingguide.data.net.ApiClient;
import com.gardebex.shoppingguide.model.GoodsNormalBean;
import com.gardebex.shoppingguide.util.log.LogUtil;
import com.google.gson.Gson;

public class XbtjPresenter {

    /**
     * Fetches yesterday's goods into the latest Xbtj footer, one goods row each, and hides its
     * load button.
     */
    public static void loadYesterday() {
        // Both static footer views must be set before this runs. The layout's context must be an
        // Activity, since it is cast and then used to inflate rows and issue the request.
        final LinearLayout yesterdayLayout = XbtjFooterVH.yesterdayLayout;
        final Activity activity = (Activity) yesterdayLayout.getContext();
        ApiClient.get(activity, "goods?day=1", new ApiClient.Callback() {
            @Override
            public void onSuccess(String body) {
                GoodsNormalBean[] goodsList = new Gson().fromJson(body, GoodsNormalBean[].class);
                for (int i = 0; i < goodsList.length; i++) {
                    // Inflated without attaching, so the layout params fit the parent. Rows are
                    // appended after any already present, and each binds with its index in the
                    // response.
                    View row = LayoutInflater.from(activity).inflate(R.layout.item_snap_up_goods_list_linear, yesterdayLayout, false);
                    new SnapUpGoodsListLinearVH(row, activity).bindGoods(goodsList[i], i);
                    yesterdayLayout.addView(row);
                }
                // Hidden only on success, so after a failure the button stays available.
                XbtjFooterVH.loadYesterdayButton.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.log("yesterday goods failed: " + e);
            }
        });
    }
}

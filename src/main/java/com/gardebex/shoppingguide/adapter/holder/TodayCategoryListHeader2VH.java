/*
 * Wraps the ordering control inside a category list header and exposes it as a public field so
 * callers can configure it directly.
 */
package com.gardebex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.ui.widget.GoodsListOrderByView;

public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder{

  private Activity activity;
  private Context context;
  public GoodsListOrderByView orderView;

  public TodayCategoryListHeader2VH(View view, Activity activity) {
    super(view);
    ButterKnife.bind(this, view);
    context = activity.getApplicationContext();
    this.activity = activity;
    // The order view is found by id rather than through ButterKnife. showOrderView only makes it
    // visible, and nothing in this class hides it again.
    orderView = (GoodsListOrderByView) view.findViewById(R.id.item_order_view_today_category);
  }

  public void showOrderView(){
    orderView.setVisibility(View.VISIBLE);
  }
}

/*
 * Footer row for the Xbtj list. It holds a yesterday section and a button that, once bindLoadClick
 * has run, asks XbtjPresenter to load yesterday's items.
 */
package com.gardebex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.presenter.apresenter.XbtjPresenter;

public class XbtjFooterVH extends RecyclerView.ViewHolder{

  /**
   * This field is static, as is yesterdayLayout, so all instances share them. Each new footer
   * overwrites the references held by the previous one.
   */
  public static Button loadYesterdayButton;

  private Activity activity;
  private Context context;

  public static LinearLayout yesterdayLayout;

  public XbtjFooterVH(View view, Activity activity) {
    super(view);

    ButterKnife.bind(this, view);

    this.activity = activity ;
    context = this.activity.getApplicationContext();

    // Gives the row the full width and its content height inside the RecyclerView, replacing any
    // params the inflated view carried.
    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(layoutParams);

    yesterdayLayout = (LinearLayout) view.findViewById(R.id.item_xbtj_linear_yesterday);
    loadYesterdayButton = (Button) view.findViewById(R.id.item_xbtj_btn_load_yesterday);

  }

  public void bindLoadClick(){
    // Taps do nothing until this method has been called, and calling it again simply replaces the
    // handler.
    loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          XbtjPresenter.loadYesterday();
      }
    });
  }
}

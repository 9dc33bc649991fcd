/*
 * Binds the seven views of a SnapUpGoodsListLinearVH row to its package-private fields, and later
 * clears them. bind looks up each id in source through the Finder and casts the result to the
 * field's declared type. unbind sets every field back to null so that the holder no longer refers
 * to the row's views.
 */
package com.gardebex.shoppingguide.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app512705.R;

public class SnapUpGoodsListLinearVH$$ViewBinder<T extends SnapUpGoodsListLinearVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup. Each descriptive string appears only in the
    // error raised when a required id is absent from source or its view cannot be cast to the
    // field's type.
    View view;
    view = finder.findRequiredView(source, R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'");
    target.item_snap_recycler_image_goods_pic = finder.castView(view, R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'");
    view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'");
    target.item_snap_recycler_tv_goods_coupon = finder.castView(view, R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'");
    view = finder.findRequiredView(source, R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'");
    target.item_snap_recycler_linear_new_flag = finder.castView(view, R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'");
    view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'");
    target.item_snap_recycler_tv_goods_name = finder.castView(view, R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'");
    view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'");
    target.item_snap_recycler_tv_goods_price = finder.castView(view, R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'");
    view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'");
    target.item_snap_recycler_tv_sale_num = finder.castView(view, R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'");
    // This id does not share the item_snap_ prefix that the other six ids have, so the layout must
    // define it under exactly this name.
    view = finder.findRequiredView(source, R.id.item_recycler_linear_coupon_bac, "field 'item_recycler_linear_coupon_bac'");
    target.item_recycler_linear_coupon_bac = finder.castView(view, R.id.item_recycler_linear_coupon_bac, "field 'item_recycler_linear_coupon_bac'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears the same seven fields that bind sets. After this the holder must be bound
    // again before its views are touched.
    target.item_snap_recycler_image_goods_pic = null;
    target.item_snap_recycler_tv_goods_coupon = null;
    target.item_snap_recycler_linear_new_flag = null;
    target.item_snap_recycler_tv_goods_name = null;
    target.item_snap_recycler_tv_goods_price = null;
    target.item_snap_recycler_tv_sale_num = null;
    target.item_recycler_linear_coupon_bac = null;
  }
}

/*
 * Holds one row of a goods list in a RecyclerView and fills it from a GoodsNormalBean. The
 * constructor binds the annotated views through ButterKnife and keeps the application context for
 * image loading. bindGoods then sets the picture, a new-item flag with a matching coupon
 * background, the title, the coupon value, the sale count and the price.
 */
package com.gardebex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.model.GoodsNormalBean;
import com.gardebex.shoppingguide.util.format.PriceFormatUtil;
import com.gardebex.shoppingguide.util.picload.ImageLoader;

public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder{

    @Bind(R.id.item_snap_recycler_image_goods_pic)
    ImageView item_snap_recycler_image_goods_pic;
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)
    TextView item_snap_recycler_tv_goods_coupon;
    @Bind(R.id.item_snap_recycler_linear_new_flag)
    LinearLayout item_snap_recycler_linear_new_flag;
    @Bind(R.id.item_snap_recycler_tv_goods_name)
    TextView item_snap_recycler_tv_goods_name;
    @Bind(R.id.item_snap_recycler_tv_goods_price)
    TextView item_snap_recycler_tv_goods_price;
    @Bind(R.id.item_snap_recycler_tv_sale_num)
    TextView item_snap_recycler_tv_sale_num;
    @Bind(R.id.item_recycler_linear_coupon_bac)
    LinearLayout item_recycler_linear_coupon_bac;

    /**
     * The application context is kept for image loads rather than the Activity passed to the
     * constructor.
     */
    private Context context;

    public SnapUpGoodsListLinearVH(View view, Activity activity){
        super(view);
        ButterKnife.bind(this, view);
        context = activity.getApplicationContext();
    }

    public void bindGoods(GoodsNormalBean goodsBean,int position){

        ImageLoader.load(context,goodsBean.getImage(),item_snap_recycler_image_goods_pic);

        // An is_new value of 0 shows the flag and uses the coupon1 background. Any other value
        // hides the flag and uses the plain coupon background. Both branches set both views, so a
        // recycled row never keeps the previous item's flag or background.
        if (goodsBean.getIs_new()==0) {
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon1);
        }else{
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon);
        }

        item_snap_recycler_tv_goods_name.setText(goodsBean.getTitle());

        // The coupon value and the price both go through PriceFormatUtil.format, while the sale
        // count is passed to setText exactly as the getter returns it.
        item_snap_recycler_tv_goods_coupon.setText(PriceFormatUtil.format(goodsBean.getCoupon_value()));

        item_snap_recycler_tv_sale_num.setText(goodsBean.getSell_num());

        item_snap_recycler_tv_goods_price.setText(PriceFormatUtil.format(goodsBean.getPrice()));

    }
}

/*
 * Header row that hosts a ConvenientBanner and fills it with one XbtjBannerHolder page per image
 * URL. The banner is kept in a static field, so code that reads it through the class sees the
 * banner of the most recently constructed header.
 */
package com.gardebex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app512705.R;

import java.util.List;

public class XbtjHeaderVH extends RecyclerView.ViewHolder{

  public static ConvenientBanner banner;

  private Activity activity;
  private Context context;
  private List<String> imageUrls;

  public XbtjHeaderVH(View view, Activity activity) {
    super(view);
    ButterKnife.bind(this, view);

    banner = (ConvenientBanner) view.findViewById(R.id.banner_header_xbtj);

    this.activity = activity ;
    context = this.activity.getApplicationContext();

  }

  public void setImages(List<String> imageUrls) {
    this.imageUrls = imageUrls ;
    // imageUrls must not be null. An empty list leaves the banner untouched. One URL turns looping
    // off and sets no indicator. Two or more URLs turn looping on and add a centered indicator
    // built from two drawables.
    if (this.imageUrls.size() > 0) {
      if (this.imageUrls.size() > 1) {
        banner.setCanLoop(true);
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
      } else {
        banner.setCanLoop(false);
      }


      banner.setPages(new CBViewHolderCreator<XbtjBannerHolder>() {
        @Override
        public XbtjBannerHolder createHolder() {
          XbtjBannerHolder holder = new XbtjBannerHolder();

          // A listener is set on every holder created here because XbtjBannerHolder calls it on
          // each tap without checking it.
          holder.setOnItemClickListener(new XbtjBannerHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
              // Banner clicks have no action here
            }
          });
          return holder;
        }
      }, this.imageUrls);
    }
  }
}

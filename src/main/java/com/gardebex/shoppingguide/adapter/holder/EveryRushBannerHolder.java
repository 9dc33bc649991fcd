/*
 * Renders one ConvenientBanner page for an EveryRushBannerBean. createView inflates the page
 * layout and keeps its image view. UpdateUI then loads the bean's URL into it and forwards taps,
 * with the page position, to the listener registered through setOnItemClickListener.
 */
package com.gardebex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.model.EveryRushBannerBean;
import com.gardebex.shoppingguide.util.picload.ImageLoader;

public class EveryRushBannerHolder implements Holder<EveryRushBannerBean>{

  private ImageView imageView;
  private View rootView;

  /**
   * This must be set before the page can be tapped, since the click handler calls it without
   * checking.
   */
  private OnItemClickListener listener;
  @Override
  public View createView(final Context context) {
    rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_every_rush, null);
    imageView = (ImageView) rootView.findViewById(R.id.img_every_rush_banner);
    return rootView;
  }

  @Override
  public void UpdateUI(final Context context, final int position, EveryRushBannerBean data) {
    // Rebinding the handler on each update keeps the reported position in step with the page
    // actually shown.
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.onItemClick(view,position);
      }
    });
    ImageLoader.load(context, data.getUrl(), imageView);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

}

/*
 * Renders one page of a ConvenientBanner for an Ad_Popularize_Data item. createView inflates the
 * page layout and keeps its image view, then UpdateUI loads the item's image URL into it and sends
 * taps, with the page position, to the listener given through setOnItemClickListener.
 */
package com.gardebex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.model.db.Ad_Popularize_Data;
import com.gardebex.shoppingguide.util.picload.ImageLoader;

public class AdPopularizeBannerHolder implements Holder<Ad_Popularize_Data> {

  private ImageView imageView;
  private View rootView;

  /**
   * The click handler calls this listener without a check, so it must be set before the first tap.
   */
  private OnItemClickListener listener;

  @Override
  public View createView(final Context context) {
    rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
    imageView = (ImageView) rootView.findViewById(R.id.img_new_ad_banner);
    return rootView;
  }

  @Override
  public void UpdateUI(final Context context, final int position, Ad_Popularize_Data data) {
    // The handler is replaced on every update, so a tap reports the position of the page now shown
    // rather than an earlier one.
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.onItemClick(view, position);
      }
    });
    ImageLoader.load(context, data.getImg_url(), imageView);
  }

  public void setOnItemClickListener(AdPopularizeBannerHolder.OnItemClickListener listener) {
    this.listener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }
}

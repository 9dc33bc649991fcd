/*
 * Renders one ConvenientBanner page for a RushBuyBannerBean. createView inflates the page layout
 * and keeps its image view. UpdateUI loads the bean's URL into that view and passes taps, with the
 * page position, to the listener set through setOnItemClickListener.
 */
package com.gardebex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.model.RushBuyBannerBean;
import com.gardebex.shoppingguide.util.picload.ImageLoader;

public class RushBuyBannerHolder implements Holder<RushBuyBannerBean>{

  private ImageView imageView;
  private View rootView;

  /**
   * This must be assigned before a tap happens, because onClick calls it unconditionally.
   */
  private OnItemClickListener listener;
  @Override
  public View createView(final Context context) {
    rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
    imageView = (ImageView) rootView.findViewById(R.id.img_ddq_banner);
    return rootView;
  }

  @Override
  public void UpdateUI(final Context context, final int position, RushBuyBannerBean data) {
    // The handler is reattached on each update so each tap carries the current page position.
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

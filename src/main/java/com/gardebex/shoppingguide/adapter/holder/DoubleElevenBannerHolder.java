/*
 * Renders one ConvenientBanner page for a CommonDoubleElevenBean. createView inflates the page
 * layout and keeps its image view. UpdateUI then loads the bean's image into that view and sends
 * taps, with the page position, to the listener registered through setOnItemClickListener.
 */
package com.gardebex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.model.CommonDoubleElevenBean;
import com.gardebex.shoppingguide.util.picload.ImageLoader;

public class DoubleElevenBannerHolder implements Holder<CommonDoubleElevenBean>{

  private ImageView imageView;
  private View rootView;

  /**
   * It must be set before any tap arrives, because the click handler calls it directly.
   */
  private OnItemClickListener listener;
  @Override
  public View createView(final Context context) {
    rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_double_eleven, null);
    imageView = (ImageView) rootView.findViewById(R.id.img_new_double_eleven_banner);
    return rootView;
  }

  @Override
  public void UpdateUI(final Context context, final int position, final CommonDoubleElevenBean data) {
    // The click handler is attached again on each update so that the reported position matches the
    // page being displayed.
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.onItemClick(view,position);
      }
    });
    ImageLoader.load(context, data.getImage(), imageView);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

}

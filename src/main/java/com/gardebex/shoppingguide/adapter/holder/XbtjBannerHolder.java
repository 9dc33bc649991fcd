/*
 * Renders one ConvenientBanner page whose data item is just an image URL string. UpdateUI loads
 * that string into the inflated image view and forwards taps, with the page position, to the
 * listener set through setOnItemClickListener.
 */
package com.gardebex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.util.picload.ImageLoader;

public class XbtjBannerHolder implements Holder<String> {

  private ImageView imageView;
  private View rootView;

  /**
   * XbtjHeaderVH assigns this listener when it creates each holder. Any other user must set it
   * before a tap, because onClick calls it directly.
   */
  private OnItemClickListener listener;

  @Override
  public View createView(Context context) {
    rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_xbtj, null);
    imageView = (ImageView) rootView.findViewById(R.id.img_banner_xbtj);
    return rootView;
  }

  @Override
  public void UpdateUI(final Context context, final int position, String data) {
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.onItemClick(view,position);
      }
    });
    // The string itself is the URL, so whatever the banner list holds is passed straight to
    // ImageLoader.
    ImageLoader.load(context, data, imageView);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }
}

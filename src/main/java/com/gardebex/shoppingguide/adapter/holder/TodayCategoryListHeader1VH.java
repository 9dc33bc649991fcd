/*
 * Shows or hides a category list header image depending on the URL it is given. The constructor
 * binds the image through ButterKnife and keeps the application context used to load it.
 */
package com.gardebex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.util.picload.ImageLoader;

public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder{

  @Bind(R.id.image_category_list_header1)
  ImageView toCategoryDesc;

  private Activity activity;
  private Context context;
  private String imageUrl;

  public TodayCategoryListHeader1VH(View view, Activity activity) {
    super(view);
    ButterKnife.bind(this, view);
    this.activity = activity ;
    context = this.activity.getApplicationContext();
  }

  public void setImageUrl(String imageUrl){
    this.imageUrl = imageUrl ;
    // A null or empty URL hides the image completely. Any other string makes the image visible
    // before the load begins, so a header that was hidden earlier appears again.
    if(this.imageUrl==null||this.imageUrl.equals("")){
      toCategoryDesc.setVisibility(View.GONE);
    }else{
      toCategoryDesc.setVisibility(View.VISIBLE);
      ImageLoader.load(context, this.imageUrl, toCategoryDesc);
    }
  }
}

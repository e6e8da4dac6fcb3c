package com.mivaro.mobile.epa.launcher.wealth;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.newfinance.ItemClickListener;
import com.mivaro.mobile.epa.launcher.wealth.model.CatalogItem;
import com.mivaro.mobile.epa.launcher.wealth.model.HotNews;

import java.util.ArrayList;

/**
 * Pages of the hot-board banner: one page per banner entry of the bound CatalogItem. A tap hands
 * the entry's url to the select listener.
 */
class HotBoardAdapter extends PagerAdapter {
   private final Context context;
   private CatalogItem catalogItem;
   private ItemClickListener itemSelectListener;

   HotBoardAdapter(Context context) {
      this.context = context;
   }

   void setCatalogItem(CatalogItem item) {
      this.catalogItem = item;
   }

   void setItemSelectListener(ItemClickListener listener) {
      this.itemSelectListener = listener;
   }

   private ArrayList<HotNews> banners() {
      return this.catalogItem == null ? null : this.catalogItem.getBannerItems();
   }

   @Override // android.support.v4.view.PagerAdapter
   public int getCount() {
      ArrayList<HotNews> banners = banners();
      return banners == null ? 0 : banners.size();
   }

   @Override // android.support.v4.view.PagerAdapter
   public boolean isViewFromObject(View view, Object object) {
      return view == object;
   }

   @Override // android.support.v4.view.PagerAdapter
   public Object instantiateItem(ViewGroup container, int position) {
      final HotNews news = banners().get(position);
      View page = LayoutInflater.from(this.context).inflate(R.layout.layout_wealth_hotboard_banner_item, container, false);
      ImageView image = (ImageView) page.findViewById(R.id.wealth_hotboard_banner_img);
      TextView title = (TextView) page.findViewById(R.id.wealth_hotboard_banner_title);
      if (news != null) {
         title.setText(news.title);
         if (!TextUtils.isEmpty(news.imgUrl)) {
            LoadImageSetBackground.loadImageByVolley(image, news.imgUrl);
         }
         page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (itemSelectListener != null) {
                  itemSelectListener.onItemClick(news.url);
               }
            }
         });
      }
      container.addView(page);
      return page;
   }

   @Override // android.support.v4.view.PagerAdapter
   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
   }

   @Override // android.support.v4.view.PagerAdapter
   public int getItemPosition(Object object) {
      return POSITION_NONE;
   }
}

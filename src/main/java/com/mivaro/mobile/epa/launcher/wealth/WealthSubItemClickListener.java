package com.mivaro.mobile.epa.launcher.wealth;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.launcher.wealth.model.VideoType;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import java.util.ArrayList;

/**
 * Selecting a video category re-queries this tab with the entry's linkUrl as selectedCode.
 */
class WealthSubItemClickListener extends OnGapClickListener {
   final WealthListAdapter adapter;
   final ArrayList items;
   final int position;

   WealthSubItemClickListener(WealthListAdapter adapter, ArrayList items, int position) {
      this.adapter = adapter;
      this.items = items;
      this.position = position;
   }

   @Override // com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener
   public void onGapClick(View v) {
    //点击统计传参是图片的地址
      String url = ((VideoType) this.items.get(this.position)).imageUrl;
      // Track point index is one-based: position 2 uses getTrackPoint(3).
      CommonUtils2.trackCommonClick("JR010505002100030007", "div20200617162331258", this.adapter.getTrackPoint(this.position + 1), null, url, null, null);
      //接口回调
      if (this.adapter.itemActionListener != null && !TextUtils.isEmpty(((VideoType) this.items.get(this.position)).linkUrl)) {
         WealthListAdapter.ItemActionListener itemActionListener = this.adapter.itemActionListener;
         String linkUrl = ((VideoType) this.items.get(this.position)).linkUrl;
         // The cast requires the adapter's listener to be a TabItemActionListener; any other
         // implementation throws ClassCastException.
         WealthTabFragment.TabItemActionListener tabItemActionListener = (WealthTabFragment.TabItemActionListener) itemActionListener;
         // The progress shown here is dismissed by refreshCallback on both success and failure.
         CrossProgressDialog.show(tabItemActionListener.fragment.getFragmentManager());
      //设置这个字段
        tabItemActionListener.fragment.selectedCode = linkUrl;
         tabItemActionListener.fragment.loadData(false, 0);
      }
   }
}

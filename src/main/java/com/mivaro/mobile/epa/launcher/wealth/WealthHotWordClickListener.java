package com.mivaro.mobile.epa.launcher.wealth;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.launcher.wealth.model.HotNews;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import java.util.ArrayList;

/**
 * Click on one of the four hot-board word cells; items hold HotNews entries.
 */
class WealthHotWordClickListener extends OnGapClickListener {
   final WealthListAdapter adapter;
   final ArrayList<HotNews> items;
   final int position;

   WealthHotWordClickListener(WealthListAdapter adapter, ArrayList<HotNews> items, int position) {
      this.adapter = adapter;
      this.items = items;
      this.position = position;
   }

   @Override // com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener
   public void onGapClick(View v) {
      HotNews news = this.items.get(this.position);
      if (news == null) {
         return;
      }
      CommonUtils2.trackCommonClick("JR010505002100030007", "div20200617115550578", news.code, null, news.title, null, null);
      if (TextUtils.isEmpty(news.url)) {
         return;
      }
      PageRouterUtil.getInstance().gotoPageWithFlag(this.adapter.activity, news.url, true);
   }
}

package com.mivaro.mobile.epa.launcher.wealth;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.launcher.wealth.model.HotTopic;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import java.util.ArrayList;

  //点击时先埋点统计，再跳转到对应页面
class WealthItemClickListener2 extends OnGapClickListener {
   /**
    * Click handler for one hot-topic row; position indexes items, which must hold HotTopic
    * entries.
    */
   final WealthListAdapter adapter;
   final int position;
   final ArrayList items;

   WealthItemClickListener2(WealthListAdapter adapter, int position, ArrayList items) {
      this.adapter = adapter;
      this.position = position;
      this.items = items;
   }

   @Override // com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener
   public void onGapClick(View v) {
      // Position 0 has its own track point and all other positions share one. Tracking runs before
      // the URL check, so clicks on items without a URL are still counted.
      if (this.position == 0) {
         CommonUtils2.trackCommonClick("JR010505002100030007", "div20200617115550578", "pit20200617151611722", null, null, null, null);
      } else {
         CommonUtils2.trackCommonClick("JR010505002100030007", "div20200617115550578", "pit20200617151623958", null, null, null, null);
      }
      // An item with an empty or null url is tracked but opens nothing.
      if (TextUtils.isEmpty(((HotTopic) this.items.get(this.position)).url)) {
         return;
      }
      PageRouterUtil.getInstance().gotoPageWithFlag(this.adapter.activity, ((HotTopic) this.items.get(this.position)).url, true);
   }
}

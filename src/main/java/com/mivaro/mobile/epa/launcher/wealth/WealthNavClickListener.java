package com.mivaro.mobile.epa.launcher.wealth;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.launcher.wealth.model.FocusUser;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import java.util.ArrayList;

/**
 * Click handler for one of count nav entries; position is zero-based and items must hold FocusUser
 * entries.
 */
class WealthNavClickListener extends OnGapClickListener {
   final int count;
   final WealthListAdapter adapter;
   final int position;
   final ArrayList items;

   WealthNavClickListener(WealthListAdapter adapter, int position, int count, ArrayList items) {
      this.adapter = adapter;
      this.position = position;
      this.count = count;
      this.items = items;
   }

   @Override // com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener
   public void onGapClick(View v) {
      int i = this.position;
      // The last entry (position count - 1) uses a fixed track point. The others ask the adapter
      // for the one-based index, e.g. position 0 uses getDateTag(1).
      CommonUtils2.trackCommonClick("JR010505002100030007", "div20200617115501623", i == this.count - 1 ? "pit20200617152304467" : this.adapter.getDateTag(i + 1), null, null, null, null);
      // The page address is read from the color field; an empty value stops after tracking.
      if (TextUtils.isEmpty(((FocusUser) this.items.get(this.position)).color)) {
         return;
      }
      PageRouterUtil.getInstance().gotoPageWithFlag(this.adapter.activity, ((FocusUser) this.items.get(this.position)).color, true);
   }
}

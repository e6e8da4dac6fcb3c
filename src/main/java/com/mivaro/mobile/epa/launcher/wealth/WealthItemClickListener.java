package com.mivaro.mobile.epa.launcher.wealth;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.launcher.wealth.model.CatalogItem;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

/**
 * Row click: tracks the article, marks the row read and opens the article page.
 */
class WealthItemClickListener extends OnGapClickListener {
   final WealthListAdapter adapter;
   final int position;
   final String articleId;

   WealthItemClickListener(WealthListAdapter adapter, int position, String articleId) {
      this.adapter = adapter;
      this.position = position;
      this.articleId = articleId;
   }

   @Override // com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener
   public void onGapClick(View v) {
      if (this.adapter.items == null || this.position >= this.adapter.items.size()) {
         return;
      }
      CatalogItem item = this.adapter.items.get(this.position);
      if (item == null) {
         return;
      }
      CommonUtils2.trackCommonClick("JR010505002100030007", "div20200617115714138", this.articleId, null, null, null, null);
      item.setChecked(true);
      this.adapter.notifyDataSetChanged();
      if (TextUtils.isEmpty(item.getArticleContentUrl())) {
         return;
      }
      PageRouterUtil.getInstance().gotoPageWithFlag(this.adapter.activity, item.getArticleContentUrl(), true);
   }
}

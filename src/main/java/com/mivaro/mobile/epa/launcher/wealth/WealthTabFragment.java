package com.mivaro.mobile.epa.launcher.wealth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.ArticleReadUtil;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.launcher.wealth.model.Catalog;
import com.mivaro.mobile.epa.launcher.wealth.model.CatalogItem;
import com.mivaro.mobile.epa.launcher.wealth.model.LoadState;
import com.mivaro.mobile.epa.launcher.wealth.model.VideoType;
import com.mivaro.mobile.epa.launcher.wealth.model.WealthCatalog;
import com.mivaro.mobile.epa.launcher.wealth.model.WealthTag;
import com.mivaro.mobile.epa.launcher.wealth.network.WealthApi;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import java.util.ArrayList;
import java.util.List;

//财富内部模块，单独对应一个Fragment
public class WealthTabFragment extends Fragment {
   /**
    * Index of this tab in the host's tabCatalogs, taken from the arguments; stays 0 without them.
    */
   int position;
   private List<CatalogItem> items;
   RecyclerView recyclerView;
   WealthListAdapter adapter;

   private View rootView;
   private View netErrorView;
   private ImageView errorImage;
   private TextView errorHintText;
   private TextView reloadButton;

   WealthTag tabCallback;
   WealthApi presenter;
   /**
    * The value "nosense" marks a placeholder tab that shows only a load status.
    */
   String categoryId = ""; //模块id，针对每一个Fragment，是模块的一个标识
   private String tabType = "";
   /**
    * Sent with every catalog query; set by video-category clicks.
    */
   String selectedCode = "";
   /**
    * Last page loaded, starting at 1. Load more requests pageIndex + 1.
    */
   int pageIndex = 1;
   private int totalPages = 1; //最大的页数
   private int selectedPosition = 0; //当前选中的模块位置
   private LoadState loadStatus;
   private boolean needTrack = false;
   private int sourceType = 0;

   @Override // android.support.v4.app.Fragment
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getArguments() != null) {
         this.position = getArguments().getInt("position");
         this.loadStatus = (LoadState) getArguments().get("loadstatus");
      }
      this.presenter = new WealthApi();
   }

   @Override // android.support.v4.app.Fragment
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Catalog catalog;
      this.rootView = inflater.inflate(R.layout.fragment_wealth_tab, container, false);
      this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
      this.netErrorView = this.rootView.findViewById(R.id.net_error);
      this.errorImage = (ImageView) this.rootView.findViewById(R.id.error_img);
      this.errorHintText = (TextView) this.rootView.findViewById(R.id.error_txt_hint);
      this.reloadButton = (TextView) this.rootView.findViewById(R.id.wealth_reload);
      this.reloadButton.setOnClickListener(new WealthReloadClickListener(this));
      this.recyclerView.addOnScrollListener(new WealthScrollListener(this));
      //adapter的初始化只需要传入两个参数
      this.adapter = new WealthListAdapter(getActivity(), getActivity());
      this.adapter.setItemActionListener(this.keywordListener);
      this.adapter.setPlayerCallback(this.stateListener);
      this.recyclerView.setAdapter(this.adapter);
      // Two-span grid: view type 105 takes half a row and everything else takes a full row.
      GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
      gridLayoutManager.setSpanSizeLookup(new WealthSpanSizeLookup(this));
      this.recyclerView.setLayoutManager(gridLayoutManager);
      SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(this.adapter, getContext(), 16, 16);
      this.recyclerView.addItemDecoration(spaceItemDecoration);
      this.recyclerView.addOnScrollListener(new WealthScrollCallback(this));
      if (this.tabCallback != null) {
         // Falls back to an empty Catalog when the host has no catalog for this position, e.g.
         // position 3 with only 3 tabs.
         if (((WealthFragmentCallback) this.tabCallback).fragment.tabCatalogs == null || ((WealthFragmentCallback) this.tabCallback).fragment.tabCatalogs.size() <= 0 || ((WealthFragmentCallback) this.tabCallback).fragment.tabCatalogs.size() <= this.position) {
            catalog = new Catalog();
         } else {
            catalog = (Catalog) ((WealthFragmentCallback) this.tabCallback).fragment.tabCatalogs.get(this.position);
         }
         this.totalPages = ((WealthFragmentCallback) this.tabCallback).fragment.sortType;
         this.selectedPosition = ((WealthFragmentCallback) this.tabCallback).fragment.currentTab;
      } else {
         this.totalPages = 1;
         this.selectedPosition = 0;
         catalog = new Catalog();
      }
      if (catalog != null) {
         this.categoryId = catalog.getCatalogId(); //获得模块id
         this.tabType = catalog.getCatalogType(); //获得类型id
      }
      this.adapter.setCategoryId(this.categoryId);
      this.adapter.setTabType(this.tabType);
      //如果分类id为nosense
      if (this.categoryId.equals("nosense")) {
         // A placeholder tab that is not the selected one asks the host to reload all data.
         showLoadStatus(this.loadStatus);
         if (this.position != this.selectedPosition && this.tabCallback != null) {
            ((WealthFragmentCallback) this.tabCallback).reloadData();
         }
      } else {
         // Only the tab currently selected in the host takes the host's already-loaded extraInfo
         // items.
         if (this.position == this.selectedPosition && this.tabCallback != null) {
            WealthCatalog wealthCatalog = ((WealthFragmentCallback) this.tabCallback).fragment.extraInfo;
            if (wealthCatalog != null) {
               this.items = wealthCatalog.items;
            }
         }
         // With pageIndex 1 and totalPages 1 paging stops; with totalPages 3 the adapter may load
         // more.
         if (this.pageIndex >= this.totalPages) {
            ((WealthListAdapter) this.recyclerView.getAdapter()).hasMore = false;
         } else {
            ((WealthListAdapter) this.recyclerView.getAdapter()).hasMore = true;
         }
         // From here on items is never null, so loadMoreCallback's addAll and refreshCallback's
         // clear act on it.
         if (this.items == null) {
            this.items = new ArrayList();
         }
         if (this.items.size() == 0) {
            // Empty type "4" tabs show the no-focus prompt instead of a load status.
            if ("4".equals(this.tabType)) {
               showNoFocusView();
            } else {
               showLoadStatus(this.loadStatus);
            }
            if (this.position != this.selectedPosition && this.tabCallback != null) {
               ((WealthFragmentCallback) this.tabCallback).reloadTab(this.position);
            }
         } else {
            // A lone item of article type "901" in a type "4" tab also shows the no-focus prompt;
            // the item is still handed to the adapter.
            if (this.items.size() == 1) {
               CatalogItem catalogItem = this.items.get(0);
               if ("4".equals(this.tabType) && catalogItem != null && "901".equals(catalogItem.getArticleType())) {
                  showNoFocusView();
               }
            }
            // Read flags are set before setData, so the first bind already shows them.
            markSubscribed(this.items);
             //添加数据到adapter
            this.adapter.setData(this.items);
            this.adapter.notifyDataSetChanged();
         }
      }
      return this.rootView;
   }

   @Override // android.support.v4.app.Fragment
   public void onDestroy() {
      if (this.adapter != null) {
         // Stops the carousel before the fragment is destroyed.
         this.adapter.stopBannerCarousel();
      }
      super.onDestroy();
   }

   public RecyclerView getRecyclerView() {
      return this.recyclerView;
   }

   public boolean hasItems() {
      return this.items != null && this.items.size() > 0;
   }

   /**
    * Clears every item's checked flag, then sets it when the article id is in the locally stored
    * read list. Cost is items × read ids. Does nothing without a context.
    */
   private void markSubscribed(List<CatalogItem> list) {
      if (list == null || list.size() == 0 || getContext() == null) {
         return;
      }
      ArrayList<String> readIds = ArticleReadUtil.getReadArticleIds(getContext()); //获取的是一个文章编号的列表
      int size = list.size();
      int size2 = readIds.size();

      //判断列表项的文章编号是否在已读列表中，如果在的话，才标注这个状态是已读状态
      for (int i = 0; i < size; i++) {
         list.get(i).setChecked(false);
         for (int j = 0; j < size2; j++) {
            if (readIds.get(j).equals(list.get(i).getArticleId())) {
               list.get(i).setChecked(true);
            }
         }
      }
   }

   /**
    * Returns 0 before the view exists.
    */
   public int getFirstVisiblePosition() {
      if (this.recyclerView != null) {
         return ((GridLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
      }
      return 0;
   }

   private void setLoadingOff() { //重置加载中状态
      ((WealthListAdapter) this.recyclerView.getAdapter()).setLoading(false);
      this.netErrorView.setVisibility(View.GONE);
   }

   /**
    * Reuses the error panel for the no-focus prompt and replaces the reload listener. The new
    * button opens the follow page, or asks the host to log in when there is no valid token.
    */
   private void showNoFocusView() {
      ((WealthListAdapter) this.recyclerView.getAdapter()).noFocusShown = true;
      this.netErrorView.setVisibility(View.VISIBLE);
      this.errorImage.setImageResource(R.drawable.wealth_no_focus);
      this.errorHintText.setVisibility(View.VISIBLE);
      this.reloadButton.setVisibility(View.VISIBLE);
      this.errorHintText.setText(CommonUtils2.getAppStringById(R.string.wealth_no_focus));
      this.reloadButton.setText(CommonUtils2.getAppStringById(R.string.wealth_to_focus));
      this.reloadButton.setOnClickListener(new View.OnClickListener() {
         @Override // android.view.View.OnClickListener
         public void onClick(View v) {
            // Clicks after the activity is destroyed or the fragment is detached are dropped.
            if (ActivityLifeCycleUtil.isActivityDestory(WealthTabFragment.this.getActivity()) || WealthTabFragment.this.isDetached()) {
               return;
            }
            if (LogonProxyUtil.getInstance().hasValidToken()) {
               Intent intent = new Intent(WealthTabFragment.this.getActivity(), H5UCBaseActivity.class);
               intent.putExtra("url", EndpointConfig.getInstance().fortuneUrl);
               // Request code 2345 is matched in onActivityResult.
               WealthTabFragment.this.startActivityForResult(intent, 2345);
            } else if (WealthTabFragment.this.tabCallback != null) {
               ((WealthFragmentCallback) WealthTabFragment.this.tabCallback).requireLogon();
            }
         }
      });
   }

   @Override // android.support.v4.app.Fragment
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Returning from the follow page reloads page 1 of a type "4" tab without tracking or toast.
      if (requestCode == 2345 && "4".equals(this.tabType)) {
         loadData(false, 0);
      }
   }

   private void showLoadStatus(LoadState loadState) {
      this.netErrorView.setVisibility(View.VISIBLE);
      // Depends on enum order: ordinal 3 shows the server-error panel with a retry that reloads
      // this tab and tracks exposure. Every other state shows the loading image. Reordering
      // LoadState changes which state gets the error panel.
      switch (loadState.ordinal()) {
         case 3:
            CommonUtils2.trackCommonExposure("JR010505002100030007", "div20200617152109223", "pit20200617152201729", null, null, null, null, null);
            this.errorImage.setImageResource(R.drawable.wealth_server_error);
            this.errorHintText.setVisibility(View.VISIBLE);
            this.reloadButton.setVisibility(View.VISIBLE);
            this.errorHintText.setText(CommonUtils2.getAppStringById(R.string.wealth_server_fail));
            this.reloadButton.setText(CommonUtils2.getAppStringById(R.string.wealth_refresh));
            this.reloadButton.setOnClickListener(new View.OnClickListener() {
               @Override // android.view.View.OnClickListener
               public void onClick(View v) {
                  if (WealthTabFragment.this.tabCallback == null) {
                     return;
                  }
                  CommonUtils2.trackCommonClick("JR010505002100030007", "div20200617152109223", "pit20200617152201729", null, null, null, null);
                  ((WealthFragmentCallback) WealthTabFragment.this.tabCallback).reloadTab(WealthTabFragment.this.position);
               }
            });
            return;
         default:
            this.errorImage.setImageResource(R.drawable.wealth_data_loading);
            // The hint keeps its space and the button does not.
            this.errorHintText.setVisibility(View.INVISIBLE);
            this.reloadButton.setVisibility(View.GONE);
            return;
      }
   }

   public void setTabCallback(WealthTag tabCallback) {
      this.tabCallback = tabCallback;
   }

   //这个是最基本的一种接收数据模式的，传入参数，获取数据
   public void loadData(boolean needTrack, int sourceType) {
      // Stored for refreshCallback, which shows the toast only when needTrack is true.
      this.needTrack = needTrack;
      this.sourceType = sourceType;
      // Always queries page 1 through refreshCallback. With a valid token but no app login,
      // auto-logon runs first, and logonRefreshCallback sends the same query only on response code
      // "0000".
      if (LogonProxyUtil.getInstance().hasValidToken()) {
         if (EPApp.instance.isLoggedIn()) {
            //这个才是loadData一直和loadMore方法共用的方法
            this.presenter.queryCatalogArticles(WealthTabFragment.class.getPackage().getName(), this.refreshCallback, 1, this.categoryId, this.selectedCode);
            return;
         } else {
            HandlerLogonOperation.getInstance().autoLogon(this.logonRefreshCallback, "CHANNEL_HOME");
            return;
         }
      }
      this.presenter.queryCatalogArticles(WealthTabFragment.class.getPackage().getName(), this.refreshCallback, 1, this.categoryId, this.selectedCode);
   }

   //列表项回调的实现，持有所在的Fragment
   public class TabItemActionListener implements WealthListAdapter.ItemActionListener {
      final WealthTabFragment fragment;
       TabItemActionListener(WealthTabFragment fragment) {
         this.fragment = fragment;

      }

      @Override // com.mivaro.mobile.epa.launcher.wealth.WealthListAdapter.ItemActionListener
      public void onItemTag(String searchUrl) {
         if (WealthTabFragment.this.tabCallback != null) {
            WealthFragmentCallback callback = (WealthFragmentCallback) WealthTabFragment.this.tabCallback;
            if (callback.fragment.getActivity() != null && !TextUtils.isEmpty(searchUrl)) {
               PageRouterUtil.getInstance().gotoPageWithFlag(callback.fragment.getActivity(), searchUrl, true);
            }
         }
      }

      @Override // com.mivaro.mobile.epa.launcher.wealth.WealthListAdapter.ItemActionListener
      public void queryTagItems(String tagStr, int position) {
         // Following needs a valid token. The progress shown here is dismissed by followCallback.
         if (LogonProxyUtil.getInstance().hasValidToken()) {
            CrossProgressDialog.show(WealthTabFragment.this.getFragmentManager());
            WealthTabFragment.this.presenter.concernAuthor(tagStr, position, WealthTabFragment.this.followCallback);
         } else if (WealthTabFragment.this.tabCallback != null) {
            ((WealthFragmentCallback) WealthTabFragment.this.tabCallback).requireLogon();
         }
      }
   }

   //对应每一个wealth页面模块的实现，不是一个，这个并不是全局
   private WealthListAdapter.ItemActionListener keywordListener = new TabItemActionListener(this);

   private WealthListAdapter.PlayerCallback stateListener = new TabPlayerCallback(this);

   //加载更多的回调
   WealthApi.CatalogCallback loadMoreCallback = new WealthApi.CatalogCallback() {
      @Override // com.mivaro.mobile.epa.launcher.wealth.network.WealthApi.CatalogCallback
      public void onCatalogLoaded(WealthCatalog catalog) {
         // Results arriving after the activity is destroyed or the fragment is detached are
         // dropped, since the views may be gone.
         if (ActivityLifeCycleUtil.isActivityDestory(WealthTabFragment.this.getActivity()) || WealthTabFragment.this.isDetached()) {
            return;
         }
          //结束加载中状态
         ((WealthListAdapter) WealthTabFragment.this.recyclerView.getAdapter()).loading = false;
         // pageIndex advances only on a non-empty page. E.g. pageIndex 2 with totalPage 3 becomes
         // 3, and hasMore turns false.
         if (catalog != null && catalog.items != null && catalog.items.size() > 0) {
            WealthTabFragment.this.pageIndex++;
            if (WealthTabFragment.this.items != null) {
               WealthTabFragment.this.items.addAll(catalog.items);
            }
            WealthTabFragment.this.markSubscribed(catalog.items);
            //更新数据
            ((WealthListAdapter) WealthTabFragment.this.recyclerView.getAdapter()).appendItems(catalog.items);
            if (WealthTabFragment.this.pageIndex < catalog.totalPage) {
               ((WealthListAdapter) WealthTabFragment.this.recyclerView.getAdapter()).hasMore = true;
            } else {
               ((WealthListAdapter) WealthTabFragment.this.recyclerView.getAdapter()).hasMore = false;
            }
         } else {
            // The error panel appears only when the list is empty; otherwise the loaded items stay
            // and paging stops.
            if (((WealthListAdapter) WealthTabFragment.this.recyclerView.getAdapter()).getItemCount() <= 0) {
               WealthTabFragment.this.showLoadStatus(LoadState.SERVER_ERROT);
            }
            ((WealthListAdapter) WealthTabFragment.this.recyclerView.getAdapter()).hasMore = false;
         }
         WealthTabFragment.this.recyclerView.getAdapter().notifyDataSetChanged();
      }

      @Override // com.mivaro.mobile.epa.launcher.wealth.network.WealthApi.CatalogCallback
      public void queryFail(String responseCode, String errorMsg) {
         if (ActivityLifeCycleUtil.isActivityDestory(WealthTabFragment.this.getActivity()) || WealthTabFragment.this.isDetached()) {
            return;
         }
         //失败的时候重置
         ((WealthListAdapter) WealthTabFragment.this.recyclerView.getAdapter()).loading = false;
         ((WealthListAdapter) WealthTabFragment.this.recyclerView.getAdapter()).hasMore = false;
         if (((WealthListAdapter) WealthTabFragment.this.recyclerView.getAdapter()).getItemCount() <= 0) {
            WealthTabFragment.this.showLoadStatus(LoadState.SERVER_ERROT);
            ((WealthListAdapter) WealthTabFragment.this.recyclerView.getAdapter()).hasMore = false;
         }
         WealthTabFragment.this.recyclerView.getAdapter().notifyDataSetChanged();
      }
   };

   /**
    * Replaces the whole list with page 1.
    */
   private WealthApi.CatalogCallback refreshCallback = new WealthApi.CatalogCallback() { //查贴子
      @Override // com.mivaro.mobile.epa.launcher.wealth.network.WealthApi.CatalogCallback
      public void onCatalogLoaded(WealthCatalog catalog) {
         if (ActivityLifeCycleUtil.isActivityDestory(WealthTabFragment.this.getActivity()) || WealthTabFragment.this.isDetached()) {
            return;
         }
         CrossProgressDialog.dismissProgress();
         if (WealthTabFragment.this.needTrack) {
            CommonUtils2.showWealthToast(WealthTabFragment.this.getContext(), WealthTabFragment.this.sourceType);
         }
         if (catalog != null && catalog.items != null && catalog.items.size() > 0) {
            // Resets to page 1, so the next load more asks for page 2.
            WealthTabFragment.this.pageIndex = 1;
            WealthTabFragment.this.totalPages = catalog.totalPage;
            WealthTabFragment.this.markSubscribed(catalog.items);
            // items stays the same list object and is cleared and refilled.
            if (WealthTabFragment.this.items != null) {
               WealthTabFragment.this.items.clear();
               WealthTabFragment.this.items.addAll(catalog.items);
            }
            // In type "1" tabs whose first item has article type "906", only the video entries
            // whose linkUrl equals selectedCode are marked selected. All others are cleared.
            if ("1".equals(WealthTabFragment.this.tabType)) {
               CatalogItem firstItem = catalog.items.get(0);
               if ("906".equals(firstItem.getArticleType()) && !TextUtils.isEmpty(WealthTabFragment.this.selectedCode)) {
                  ArrayList<VideoType> videoList = firstItem.getImageList();
                  if (videoList != null && videoList.size() > 0) {
                     int size = videoList.size();
                     for (int i = 0; i < size; i++) {
                        VideoType item = videoList.get(i);
                        if (WealthTabFragment.this.selectedCode.equals(item.linkUrl)) {
                           item.selected = true;
                        } else {
                           item.selected = false;
                        }
                     }
                  }
               }
            }

            //将查询列表的结果传给WealthListAdapter的setData接口
            ((WealthListAdapter) WealthTabFragment.this.recyclerView.getAdapter()).setData(catalog.items);
            if (WealthTabFragment.this.pageIndex < catalog.totalPage) {
               ((WealthListAdapter) WealthTabFragment.this.recyclerView.getAdapter()).hasMore = true;
            } else {
               ((WealthListAdapter) WealthTabFragment.this.recyclerView.getAdapter()).hasMore = false;
            }
            CatalogItem catalogItem = catalog.items.get(0);
            // A type "4" tab whose only item has article type "901" gets the no-focus prompt
            // instead of the list state.
            if ("4".equals(WealthTabFragment.this.tabType) && catalog.items.size() == 1 && catalogItem != null && "901".equals(catalogItem.getArticleType())) {
               WealthTabFragment.this.showNoFocusView(); //关注list
            } else {
                //重置加载中状态
               WealthTabFragment.this.setLoadingOff(); //正常逻辑走这里
            }
         } else if ("4".equals(WealthTabFragment.this.tabType)) {
            //没有数据时显示未关注提示
            WealthTabFragment.this.showNoFocusView();
         }
         WealthTabFragment.this.recyclerView.getAdapter().notifyDataSetChanged();
      }

      @Override // com.mivaro.mobile.epa.launcher.wealth.network.WealthApi.CatalogCallback
      public void queryFail(String responseCode, String errorMsg) {
         if (ActivityLifeCycleUtil.isActivityDestory(WealthTabFragment.this.getActivity()) || WealthTabFragment.this.isDetached()) {
            return;
         }
         // Failure dismisses the progress; an empty list gets the server-error panel, otherwise the
         // list and panels keep their state.
         CrossProgressDialog.dismissProgress();
         if (((WealthListAdapter) WealthTabFragment.this.recyclerView.getAdapter()).getItemCount() <= 0) {
            WealthTabFragment.this.showLoadStatus(LoadState.SERVER_ERROT);
         }
      }
   };

   //关注的回调
   private WealthApi.ConcernCallback followCallback = new WealthApi.ConcernCallback() {
      @Override // com.mivaro.mobile.epa.launcher.wealth.network.WealthApi.ConcernCallback
      public void onConcernDone(int position) {
         if (ActivityLifeCycleUtil.isActivityDestory(WealthTabFragment.this.getActivity()) || WealthTabFragment.this.isDetached()) {
            return;
         }
         CrossProgressDialog.dismissProgress();
         if (WealthTabFragment.this.adapter != null) {
            // Marks the followed position through markItemRead once the server confirms.
            WealthTabFragment.this.adapter.markItemRead(position);
         }
         ToastUtil.showMessage("关注成功");
      }
      @Override // com.mivaro.mobile.epa.launcher.wealth.network.WealthApi.ConcernCallback
      public void queryFail(String responseCode, String errorMsg) {
         if (ActivityLifeCycleUtil.isActivityDestory(WealthTabFragment.this.getActivity()) || WealthTabFragment.this.isDetached()) {
            return;
         }
         CrossProgressDialog.dismissProgress();
         ToastUtil.showMessage(errorMsg);
      }
   };

   UpdateCallback<ApiResponse> logonLoadMoreCallback = new UpdateCallback<ApiResponse>() {
      @Override // com.mivaro.mobile.epa.net.request.UpdateCallback
      public void onUpdate(ApiResponse result) {
         NetworkBean networkBean = (NetworkBean) result;
         // Load more continues only when auto-logon returns "0000"; null results and other codes
         // are dropped silently.
         if (networkBean == null || ActivityLifeCycleUtil.isActivityDestory(WealthTabFragment.this.getActivity()) || WealthTabFragment.this.isDetached() || !"0000".equals(networkBean.getResponseCode())) {
            return;
         }
         WealthTabFragment.this.loadMoreAfterLogon();
      }
   };

   private UpdateCallback<ApiResponse> logonRefreshCallback = new UpdateCallback<ApiResponse>() {
      @Override // com.mivaro.mobile.epa.net.request.UpdateCallback
      public void onUpdate(ApiResponse result) {
         NetworkBean networkBean = (NetworkBean) result;
         // Same query as loadData; it runs only after a successful auto-logon.
         if (networkBean == null || ActivityLifeCycleUtil.isActivityDestory(WealthTabFragment.this.getActivity()) || WealthTabFragment.this.isDetached() || !"0000".equals(networkBean.getResponseCode())) {
            return;
         }
         WealthTabFragment.this.presenter.queryCatalogArticles(WealthTabFragment.class.getPackage().getName(), WealthTabFragment.this.refreshCallback, 1, WealthTabFragment.this.categoryId, WealthTabFragment.this.selectedCode);
      }
   };

   /**
    * Sets loading and refreshes so the footer shows, then requests pageIndex + 1. pageIndex itself
    * moves only when that page returns items.
    */
   private void loadMoreAfterLogon() {
      ((WealthListAdapter) this.recyclerView.getAdapter()).loading = true;
      this.recyclerView.getAdapter().notifyDataSetChanged();
      this.presenter.queryCatalogArticles(WealthTabFragment.class.getPackage().getName(), this.loadMoreCallback, this.pageIndex + 1, this.categoryId, this.selectedCode);
   }

   public void refreshItemState(String playingItemId, boolean reset) {
      if (this.adapter != null) {
         this.adapter.updatePlayingState(playingItemId, reset);
      }
   }
}

package com.mivaro.mobile.epa.redpacket.hall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.PublishActivity;
import com.mivaro.mobile.epa.redpacket.model.BannerListModel;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.request.RedPacketAdRequester;
import com.mivaro.mobile.epa.redpacket.request.RedPacketListController;
import com.mivaro.mobile.epa.redpacket.utils.custom_view.ImageCycleView;
import com.mivaro.mobile.epa.redpacket.view.CustomSortLayout;
import com.mivaro.mobile.epa.redpacket.view.PullUpListView;
import com.mivaro.mobile.epa.redpacket.view.adapter.TaskListAdapter;
import com.mivaro.mobile.epa.redpacket.view.pager.SortTabAdapter;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import text.CommonUtils2;

import in.srain.cube.views.redpacket.ptr.PtrClassicFrameLayout;

/**
 * List of red packets the user created, with status tabs and a collapsible ad banner.
 */
public class HallCreateFragment extends BaseRedPacketListFragment {

	private static final int[] tabTitleResIds = new int[] {
			R.string.red_packet_hall_select_all,
			R.string.red_packet_text_task_status_tip1,
			R.string.red_packet_text_task_status_tip4,
			R.string.red_packet_text_task_status_tip3,
			R.string.red_packet_text_task_status_tip2
	};
	/**
	 * Any refresh broadcast reloads the list, except those flagged isJoin.
	 */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getBooleanExtra("isJoin", false)){
				return;
			}
			requestData(true, false);
		}
	};
	
	private static HallCreateFragment instance;

	public static HallCreateFragment showNetworkError() {
		if (instance == null) {
			instance = new HallCreateFragment();
		}
		return instance;
	}

	SortTabAdapter tabAdapter = new SortTabAdapter() {
		
		@Override
		public int getCheckedState(int index) {
			// Returns the title resource for the tab. The modulo wraps any index, e.g. index 7
			// maps to entry 2.
			return tabTitleResIds[index % tabTitleResIds.length];
		}

		@Override
		public int getCount() {
			return tabTitleResIds.length;
		}

		@Override
		public void setCheckedState(int index, boolean isChecked) {
			// Reselecting the current tab sends no request. Only a change of tab reloads.
			if (queryType != index) {
				queryType = index;
				requestData(true, true);
			}
		}
		
		@Override
		public boolean[] getAllCheckedStates() {
			return new boolean[tabTitleResIds.length];
		}
	};

	protected float touchDownY;
	protected float touchUpY;
	protected int swipeDirection;
	private int touchSlop;
	private ImageCycleView bannerView;
	RelativeLayout adsLayout;
	private ImageButton closeAdsButton;
	public boolean adsShown = false;
	private AlphaAnimation hideAdsAnimation;
	private AlphaAnimation showAdsAnimation;
	private RedPacketAdRequester adRequester;
	public boolean hasAds = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and unregistered in onDestroy, so the pair must stay in these two
		// callbacks.
		getActivity().registerReceiver(refreshReceiver, new IntentFilter("com.mivaro.mobile.epa.intent.action.REFRESHRPLIST"));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(refreshReceiver);
	}

	@Override
	public void onPause() {
		CustomStatisticsProxy.onPause(getActivity());
		super.onPause();
	}
	
	@Override
	public void onResume() {
		CustomStatisticsProxy.onResume(getActivity(), ResUtil.getString(getActivity(), R.string.red_packet_redpackets_page_statistics_create));
		super.onResume();
	}

	@Override
	protected void onFragmentTouch(MotionEvent event) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.redpackets_fragment_redpackets_hall_create_content;
	}

	@Override
	protected void initData() {

		// Defaults are set only on first creation. A recreated view keeps the existing controller
		// and query state.
		if (dataModel == null) {
			statusType = "1";
			beginKey = "";
			endKey = "";
			pageSize = 20;
			pageIndex = 1;
			dataModel = new RedPacketListController();// item数据Controller
			dataModel.context = getActivity();
		}
		super.initData();
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		// Marks every tab, keyed "0" to "4", as checked only when the map is empty, so existing
		// selections survive rebinding.
		if (checkedMap.isEmpty()) {
			int length = tabTitleResIds.length;
			for (int i = 0; i < length; i++) {
				checkedMap.put(CommonUtils2.concatIntString(i, ""), true);
			}
		}
		sortLayout.bindTabs(tabAdapter, queryType, checkedMap);
		publishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomStatisticsProxy.setCustomEventOnClick("clickno",
						getString(R.string.statistics_redpackets_hall_publish_redpacket));
				Intent intent = new Intent(getActivity(),
						PublishActivity.class);
				getActivity().startActivity(intent);
				return;
			}
		});

	}

	@Override
	void showOtherState() {
		// This path loads 10 items from page 1, unlike the 20 set in initData. The progress dialog
		// cannot be dismissed by the user while it loads.
		pageSize = 10;
		pageIndex = 1;
		ProgressViewDialog.getInstance().showProgressDialog(getActivity(),
				EpaKitsApplication.getInstance(), -1);
		ProgressViewDialog.getInstance().setCannotDissmis();
		dataModel.queryMyTaskInfoPage(RedPacketConfig.TaskStatus.ALL, statusType, CommonUtils2.appendIntString2(new StringBuilder(), pageIndex, ""),
				CommonUtils2.appendIntString2(new StringBuilder(), pageSize, ""), beginKey, endKey, responseListener);
	}

	@Override
	protected void prepareRefresh() {
		// A refresh re-shows the hidden ads directly, without animation, only when ads exist.
		if(hasAds && !adsShown){
			adsLayout.setVisibility(View.VISIBLE);
			adsShown = true;
		}
	}

	@Override
	protected void initViews(View inflate) {
		sortLayout = (CustomSortLayout) inflate.findViewById(R.id.sortLay);
		pullLayout = (PtrClassicFrameLayout) inflate
				.findViewById(R.id.ptr_list_view_frame);
		emptyPullLayout = (PtrClassicFrameLayout) inflate
				.findViewById(R.id.ptr_layout_frame);
		listView = (PullUpListView) inflate
				.findViewById(R.id.refresh_listview);
		errorView = inflate.findViewById(R.id.no_network_layout);
		noDataLayout = (LinearLayout) inflate
				.findViewById(R.id.nodata_layout);
		publishButton = (ImageButton) inflate
				.findViewById(R.id.img_btn_publish);

		if (null == adapter) {
			adapter = new TaskListAdapter(getActivity(),
					TaskListAdapter.TaskState.CREATED);
		}
		listView.setAdapter(adapter);
		
		touchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
		listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The finger moving down past touchSlop sets direction 0 (show ads). Moving up
				// sets 1 (hide ads). Movement within the slop keeps the previous direction.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touchDownY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					touchUpY = event.getY();
					if (touchUpY - touchDownY > touchSlop) {
						swipeDirection = 0;
					} else if (touchDownY - touchUpY > touchSlop) {
						swipeDirection = 1;
					}
					if (swipeDirection == 1 && hasAds) {
						if (adsShown) {
							adsLayout.startAnimation(hideAdsAnimation);
						}
					} else if (swipeDirection == 0 && hasAds) {
						if (!adsShown) {
							adsLayout.startAnimation(showAdsAnimation);
						}
					}
					break;
				}
				// Returns false so the list still receives the event and scrolls.
				return false;
			}
		});

		// These views must be found before the ad request below, because its response uses
		// adsLayout and bannerView.
		bannerView = (ImageCycleView) inflate.findViewById(R.id.banner);
		adsLayout = (RelativeLayout) inflate.findViewById(R.id.layout_ads);
		closeAdsButton = (ImageButton) inflate.findViewById(R.id.img_close);
		adjustHeightByWidth(bannerView);
		
		if (adRequester == null) {
			adRequester = new RedPacketAdRequester();
		}
		adRequester.queryAdvertView("hongbao", adsResponseListener);
		
		hideAdsAnimation = new AlphaAnimation(1.0f, 0.0f);
		hideAdsAnimation.setDuration(150);
		
		showAdsAnimation = new AlphaAnimation(1.0f, 0.0f);
		showAdsAnimation.setDuration(150);
		
		hideAdsAnimation.setAnimationListener(new AdsHideAnimationListener(this));
		showAdsAnimation.setAnimationListener(new ShowAdAnimationListener(this));
		
		closeAdsButton.setOnClickListener(new CloseAdClickListener(this));
		// The base class initialises after this class's fields and listeners are set.
		super.initViews(inflate);
	}
	
	Response.Listener<NetworkBean> adsResponseListener = new Response.Listener<NetworkBean>() {
		
		@Override
		public void onResponse(NetworkBean comNetbean) {
			
			// The response is dropped when it is empty or the activity is already destroyed.
			if (comNetbean == null || comNetbean.getResult() == null
					|| ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
				return;
			}
			// Only response code "0000" with at least one item shows the banner. hasAds is never
			// reset to false here.
			if ("0000".equals(comNetbean
					.getResponseCode())) {
				
				BannerListModel adList = new BannerListModel(comNetbean.getResult());
				if (adList.items.size() > 0) {
					adsLayout.setVisibility(View.VISIBLE);
					adsShown = true;
					hasAds = true;
					
					bannerView.setBackgroundResource(0);
					bannerView.setData(adList.items, new BannerImageListener(HallCreateFragment.this));
					
				} else {
					adsLayout.setVisibility(View.GONE);
				}
			} else {
				if(!TextUtils.isEmpty(comNetbean.getResponseMsg())){

				}
			}
		}
	};

}

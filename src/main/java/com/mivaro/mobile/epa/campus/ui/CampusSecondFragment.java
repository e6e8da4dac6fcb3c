package com.mivaro.mobile.epa.campus.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.campus.widget.CampusMorePopup;
import com.mivaro.mobile.epa.campus.widget.CampusTopWidget;
import com.mivaro.mobile.epa.campus.adapter.CampusAdapter;
import com.mivaro.mobile.epa.input.IndexSelectedListener;
import com.mivaro.mobile.epa.input.PopupHelper;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.lifepayment.request.FunctionNoticeRequest;
import com.mivaro.mobile.epa.model.campus.CampusBean;
import com.mivaro.mobile.epa.model.sdmbean.NoticeResponse;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.CommonBottomLayout;
import com.mivaro.mobile.epa.utils.NotificationHelper;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

import java.util.List;

/**
 * 校园一卡通列表页
 *
 */
public class CampusSecondFragment extends BaseFragment implements AdapterView.OnItemClickListener, CampusTopWidget.OnTopWidgetListener, IndexSelectedListener {

    public List<CampusBean> campusList;                // 校园卡列表
    private ListView listView;                        // 校园卡列表
    private CampusAdapter campusAdapter;                    // 校园卡列表适配器
    private CampusTopWidget topWidget;
    BaseActivity activity;
    private CampusMorePopup morePopup;                    // 更多弹出view
    private LinearLayout contentLayout;
    private CommonBottomLayout bottomLayout;
    private FunctionNoticeRequest noticeManager;
    private String statisticsName;
    private View rootView;
    /**
     * Runs after onCreateView, which creates listView and campusAdapter. Clearing before addAll
     * keeps rows from doubling. A null campusList leaves the list empty.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (campusList != null) {
            campusAdapter.clear();
            campusAdapter.addAll(campusList);
        }
        listView.setAdapter(campusAdapter);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * getArguments() must be non-null here. The list is read under the same "transVal" key that
     * onItemClick uses to pass a single bean onward.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
        Bundle bundle = getArguments();
        List<CampusBean> tmpList = (List<CampusBean>) bundle.getSerializable("transVal");
        // A missing list leaves campusList as it was, so a value already assigned to the public
        // field is kept.
        if (tmpList != null) {
            campusList = (List<CampusBean>) bundle.getSerializable("transVal");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params do not come from the container.
        rootView = inflater.inflate(R.layout.campus_fragment_second, null);
        interceptViewClickListener(rootView);
        dismissHeadTitle();
        listView = (ListView) rootView.findViewById(R.id.campus_second_listView);
        topWidget = (CampusTopWidget) rootView.findViewById(R.id.camp_second_charge_top);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.campus_second_layout);
        campusAdapter = new CampusAdapter(activity);
        bottomLayout = (CommonBottomLayout) rootView.findViewById(R.id.camp_second_bottom_layout);
        listView.setOnItemClickListener(this);
        // A transparent selector removes the row press highlight.
        listView.setSelector(new ColorDrawable(0));
        activity.dismissHeadTitle();
        topWidget.setTopWidgetListener(this);
        // Left bottom item: label, icon and CampusFirstNavListener, which opens
        // CampusFirstActivity.
        bottomLayout.setLeftItem(
                CommonUtils2.getAppStringById(R.string.camp_charge_other_card),
                BitmapFactory.decodeResource(EPApp.instance.getResources(), R.drawable.camp_bottom_left_icon),
                new CampusFirstNavListener(this));
        // 1: 中间title
        topWidget.setItemContent(CommonUtils2.getAppStringById(R.string.camp_charge_title), 0, 1);
        // 0: 返回按钮
        topWidget.setItemVisibility(View.VISIBLE, 0);
        // 更多pop
        morePopup = new CampusMorePopup(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Closes on outside touch. Item taps come back through onItemSelected as indices 1 to 4.
        PopupHelper.dismissOnTouchOutside(morePopup);
        morePopup.setListener(this);
        noticeManager = new FunctionNoticeRequest();
        // The request is only built here; it is sent on every onResume.
        noticeManager.setNoticeObserver(new NoticeObserver());
        statisticsName = CommonUtils2.getAppStringById(R.string.statistics_notice_campusonecard);
        return rootView;
    }

    /**
     * Passes the tapped bean under "transVal" to CampusRechargeFragment, added with its simple
     * class name as tag.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CampusBean campusBean = (CampusBean) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("transVal", campusBean);
        Fragment fragment = new CampusRechargeFragment();
        fragment.setArguments(bundle);
        activity.addFragment(fragment, CampusRechargeFragment.class.getSimpleName(), true);
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    /**
     * The notice request is sent on every resume, so the notice can appear again after returning
     * to this page.
     */
    @Override
    public void onResume() {
        // 公告活动
        noticeManager.sendNoticeActivateRequest("oneCard");
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getAppStringById(R.string.campus_charge_list));
        super.onResume();
    }

    @Override
    public void onItemSelected(int index) {
        // Indices come from CampusMorePopup: 1 balance, 2 records, 3 common questions, 4 cancel.
        // Any other index does nothing and leaves the popup open.
        switch (index) {
            case 1:
                // 余额查询
                Intent balanceQueryIntent = new Intent(getActivity(), CampusBalanceQueryActivity.class);
                getActivity().startActivity(balanceQueryIntent);
                morePopup.dismiss();
                break;
            case 2:
                // 充值记录
                Intent rechargeRecordIntent = new Intent(getActivity(), CampusRechargeRecordActivity.class);
                getActivity().startActivity(rechargeRecordIntent);
                morePopup.dismiss();
                break;
            case 3:
                // 常见问题
                Intent commQue = new Intent(getActivity(), H5UCBaseActivity.class);
                // The query string is appended directly to fipinfoRouteUrl; no separator is added
                // here.
                commQue.putExtra("url", ServerUrls.getInstance().fipinfoRouteUrl + "chnCd=all&sndCatCd=czzx_xyykt");
                startActivity(commQue);
                morePopup.dismiss();
                break;
            case 4:
                morePopup.dismiss();
                break;
        }
    }

    // 顶部监听
    @Override
    public void onTopAction(int ID) {
        // IDs come from CampusTopWidget: 0 back, 2 more. Back finishes the whole host activity,
        // not just this fragment.
        switch (ID) {
            case 0:
                if (activity != null) {
                    activity.finish();
                }
                break;
            case 2:
                // 显示更多popview
                morePopup.showAtLocation(contentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * Async callback for the notice request. It checks the fragment is still attached before
     * touching the activity.
     */
    private class NoticeObserver implements UpdateCallback {

        @Override
        public void onUpdate(Object data) {
            NoticeResponse response = (NoticeResponse) data;
            if (getActivity() == null || getActivity().isFinishing() || isDetached() || (response == null)) {
                return;
            }
            // A notice is shown only for code "0000" with non-empty notice text; every other reply
            // is ignored silently.
            if ("0000".equals(response.getResponseCode()) && !TextUtils.isEmpty(response.getNoticeInfo())) {
                // 显示公告活动
                NotificationHelper.showNotice(getActivity(), response, R.id.layout_notice);
                NotificationHelper.setClickEventTag(statisticsName);
            }
        }

    }
}

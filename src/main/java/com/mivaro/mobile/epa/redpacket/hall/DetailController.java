package com.mivaro.mobile.epa.redpacket.hall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.other.DeviceInfoUtil;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.BaseActivity;
import com.mivaro.mobile.epa.redpacket.activity.CreateSuccessShardTwoActivity;
import com.mivaro.mobile.epa.redpacket.activity.JoinResultInfoActivity;
import com.mivaro.mobile.epa.redpacket.activity.PublishActivity;
import com.mivaro.mobile.epa.redpacket.activity.RedPacketsAgreementActivity;
import com.mivaro.mobile.epa.redpacket.activity.RedPacketsDetailActivity;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.model.RedPacketTaskDetail;
import com.mivaro.mobile.epa.redpacket.model.RedPacketTaskStatus;
import com.mivaro.mobile.epa.redpacket.request.DetailRequest;
import com.mivaro.mobile.epa.redpacket.request.GrantHongbaoRequest;
import com.mivaro.mobile.epa.redpacket.request.PartakeTaskRequest;
import com.mivaro.mobile.epa.redpacket.request.QueryOrderInfoRequest;
import com.mivaro.mobile.epa.redpacket.request.TimeRobRequest;
import com.mivaro.mobile.epa.redpacket.util.RedPacketToast;
import com.mivaro.mobile.epa.redpacket.view.PullUpListView;
import com.mivaro.mobile.epa.redpacket.view.RedPacketDetailView;
import com.mivaro.mobile.epa.redpacket.view.RedPacketDetailView2;
import com.mivaro.mobile.epa.redpacket.view.RedPacketTaskItemView;
import com.mivaro.mobile.epa.redpacket.view.RedPacketsDetailPullHeaderView;
import com.mivaro.mobile.epa.redpacket.view.adapter.MemberListAdapter;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

import in.srain.cube.views.redpacket.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.redpacket.ptr.PtrFrameLayout;
import in.srain.cube.views.redpacket.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

public class DetailController extends BaseRedPacketFragment implements RedPacketDetailView2.DetailListener, RedPacketDetailView.DetailListener {
    public boolean needRefresh = false;

    protected int pageIndex;
    private boolean isLoading = false;
    private boolean noMorePages = false;
    private boolean canClick = true;
    private LinearLayout noNetworkLayout;
    private RelativeLayout netOkLayout;
    private PullUpListView memberListView;
    private TextView detailLineText;
    private RedPacketTaskItemView detailHeaderView;
    private RedPacketDetailView activeStatusView;
    private RedPacketDetailView2 rankView;
    private PtrClassicFrameLayout ptrLayout;
    private DetailRequest detailRequest;
    public RedPacketsDetailActivity detailActivity;
    private PartakeTaskRequest joinRequest;//参与红包
    private QueryOrderInfoRequest submitRequest;//查询订单状态
    private GrantHongbaoRequest robRequest;//抢红包
    private TimeRobRequest timeRobRequest;//限时抢红包
    private String orderNo;//详情接口请求
    private String subTaskOrderNo;//参与任务请求订单号
    MemberListAdapter memberAdapter;
    RedPacketTaskDetail detailModel;
    Button activeButton, timeActiveButton, protocolButton, agreeButton;
    private boolean isPublishEnded;//红包是否已结束
    private boolean isPublisher;//是否是发包人
    int retryCount;

    Response.Listener<NetworkBean> detailListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean response) {
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), DetailController.this)) {
                return;
            }
            if (response == null) {//没网或网络超时或接口报错情况
                ProgressViewDialog.getInstance().dismissProgressDialog();
                isLoading = false;
                ptrLayout.refreshComplete();
                showNoNetwork();
            } else if ("5015".equals(response.getResponseCode())) {//未登录处理
                ProgressViewDialog.getInstance().dismissProgressDialog();
                isLoading = false;
                ptrLayout.refreshComplete();
                EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity());
            } else {
                bindDetail(response);
            }
        }
    };

    Response.Listener<NetworkBean> pageListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean response) {
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), DetailController.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            isLoading = false;
            noMorePages = false;
            ptrLayout.refreshComplete();
            if (response == null) {
                return;
            }
            if ("5015".equals(response.getResponseCode())) {//未登录处理
                EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity());
            } else {
                detailModel.parseSubTaskList(response.getResult());
                ArrayList<RedPacketTaskDetail.SubTaskItem> list = detailModel.getList();
                if (list != null) {
                    memberAdapter.clearItems();
                    memberAdapter.setPacketNo(detailModel.getStatus());
                    memberAdapter.addItems(list);
                    memberAdapter.notifyDataSetChanged();
                    if (list.size() == 0) {
                        memberListView.setLoadMoreEnabled(false);
                        memberListView.setNoMoreData(isLastPage());
                    } else {
                        memberListView.stopLoadMore();
                        memberListView.setLoadMoreEnabled(true);
                        memberListView.setNoMoreData(isLastPage());
                    }
                }
            }
        }
    };

    Response.Listener<NetworkBean> payListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean response) {
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), DetailController.this)) {
                return;
            }
            if (CommonUtils2.isResponseCode(response, "")) {
                EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity());
            } else {
                JSONObject object = response.getResult();
                LogUtils.e("object----->", object.toString());
                try {
                    String code = object.getString("responseCode");
                    String msg = object.getString("responseMsg");
                    if ("0000".equals(code)) {//成功
                        JSONObject dataObject = object.getJSONObject("responseData");
                        subTaskOrderNo = dataObject.getString("subTaskOrderNo");//提交订单成功后弹出收银台
                        if (dataObject.has("subTaskPayInfo")) {
                            String orderInfo = dataObject.getJSONObject("subTaskPayInfo").getString("orderInfo");
                            RenbeNix.getInstance().setCashierInterface(cashierCallback);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderInfo", orderInfo);
                            bundle.putString("AccountType", "");
                            RenbeNix.getInstance().pay(bundle, getActivity());
                        }
                    } else {
                        int duration = (msg.length() < 10 ? 0 : 1);
                        RedPacketToast.showToastWithLength(getActivity(), msg, duration);
                        handler.removeMessages(1);
                        canClick = false;
                        handler.sendEmptyMessageDelayed(1, 1000);
                        requestList(true, true);//刷新列表
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    Response.Listener<NetworkBean> robListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean response) {
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), DetailController.this)) {
                return;
            }
            if (CommonUtils2.isResponseCode(response, "")) {
                EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity());
            } else {
                JSONObject object = response.getResult();
                LogUtils.e("robListener--->", object.toString());
                try {
                    String code = object.getString("responseCode");
                    String msg = object.getString("responseMsg");
                    if ("0000".equals(code)) {//成功
                        JSONObject dataObject = object.getJSONObject("responseData");
                        int moneyValue = dataObject.getInt("getAmount");
                        AnimationDialog.show(getFragmentManager(), moneyValue + "", false);
                        requestList(true, false);//刷新列表
                        needRefresh = true;
                        Intent intent = new Intent("com.mivaro.mobile.epa.intent.action.REFRESHRPLIST");
                        intent.putExtra("isJoin", false);
                        getActivity().sendBroadcast(intent);
                    } else {
                        RedPacketToast.showToast(getActivity(), msg);
                        requestList(true, true);//刷新列表
                        needRefresh = true;
                        Intent intent = new Intent("com.mivaro.mobile.epa.intent.action.REFRESHRPLIST");
                        intent.putExtra("isJoin", false);
                        getActivity().sendBroadcast(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    Response.Listener<NetworkBean> openListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean response) {
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), DetailController.this)) {
                return;
            }
            if (CommonUtils2.isResponseCode(response, "")) {
                EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity());
            } else {
                JSONObject object = response.getResult();
                try {
                    String code = object.getString("responseCode");
                    String msg = object.getString("responseMsg");
                    if ("0000".equals(code)) {//成功
                        JSONObject dataObject = object.getJSONObject("responseData");
                        int moneyValue = dataObject.getInt("getAmount");
                        AnimationDialog.show(getFragmentManager(), moneyValue + "", false);
                        requestList(true, false);//刷新列表
                        needRefresh = true;
                        Intent intent = new Intent("com.mivaro.mobile.epa.intent.action.REFRESHRPLIST");
                        intent.putExtra("isJoin", false);
                        getActivity().sendBroadcast(intent);
                    } else {
                        RedPacketToast.showToast(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /*************************** 支付SDK回调方法 ****************************/
    CashierInterface cashierCallback = new CashierInterface() {
        @Override
        public void onCashierUpdate(RenbeNix.SDKResult result, Map<String, Object> map) {
            Activity act = getActivity();
            if (act == null || act.isFinishing()) {
                return;
            }
            switch (result.ordinal()) {
                case 0:// 支付完成后查询订单状态
                    ProgressViewDialog.getInstance().showProgressDialog(getActivity(), EpaKitsApplication.getInstance(), -1);
                    ProgressViewDialog.getInstance().setCannotDissmis();
                    submitRequest.queryOrderInfo("", subTaskOrderNo, statusListener);
                    break;
                case 1:// 交易失败
                    RedPacketToast.showToastRes(getActivity(), R.string.payment_failure);
                    break;
                case 2:// 用户取消
                    RedPacketToast.showToastRes(getActivity(), R.string.operation_has_been_cancelled);
                    break;
                case 3:// 用户校验失效
                    EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity());
                    break;
            }
        }
    };


    Response.Listener<NetworkBean> statusListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean response) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), DetailController.this)) {
                return;
            }
            if (response == null) {
                return;
            }
            if ("5015".equals(response.getResponseCode())) {//未登录处理
                EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity());
            } else {
                JSONObject object = response.getResult();
                try {
                    String code = object.getString("responseCode");
                    String msg = object.getString("responseMsg");
                    if ("0000".equals(code)) {//成功
                        RedPacketTaskStatus model = new RedPacketTaskStatus(object);
                        String status = model.getStatus();
                        if (status.equals("11") || status.equals("13") || status.equals("15")) {
                            openJoinResult(true, model);
                        } else if (status.equals("12")) {
                            openJoinResult(false, model);
                        } else {
                            if (retryCount > 5) {//轮询超过上限，提示查询失败
                                if (detailModel.getHbType().equals("2")) {
                                    rankView.showQueryError();
                                } else {
                                    activeStatusView.showQueryError();
                                }
                                retryCount = 0;
                                return;
                            }
                            ProgressViewDialog.getInstance().showProgressDialog(getActivity(), EpaKitsApplication.getInstance(), -1);
                            ProgressViewDialog.getInstance().setCannotDissmis();
                            handler.sendEmptyMessageDelayed(0, 1000);
                            retryCount++;
                            return;
                        }
                    } else {
                        RedPacketToast.showToast(getActivity(), msg);
                    }
                    retryCount = 0;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    submitRequest.queryOrderInfo("", subTaskOrderNo, statusListener);
                    break;
                case 1:
                    canClick = true;
                    break;
                default:
                    break;
            }
        }
    };

    private void showNoNetwork() {
        netOkLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
        ((Button) noNetworkLayout.findViewById(R.id.btn_try)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestList(true, true);
            }
        });
        if (detailActivity != null) {
            detailActivity.getRightButton().setVisibility(View.INVISIBLE);
        }
    }

    private int getScrollOffset() {
        int scrollY = 0;
        View c = memberListView.getChildAt(0);
        if (c != null) {
            int firstVisiblePosition = memberListView.getFirstVisiblePosition();
            scrollY = -c.getTop() + firstVisiblePosition * c.getHeight();
        }
        return scrollY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (detailModel != null) {
            if (detailModel.getHbType() != null) {
                if (detailModel.getHbType().equals("2")) {//手工活动类
                    if (rankView.isContentVisible()) {
                        rankView.stopTimer();
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), ResUtil.getString(getActivity(), R.string.red_packet_redpackets_page_statistics_detail));
        super.onResume();
    }

    private void bindScrollListener() {
        memberListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int scrollOffset = getScrollOffset();
                if (scrollOffset <= DeviceInfoUtil.dip2px(getActivity(), 33f)) {
                    if (detailModel.getHbType().equals("1")) {//赛事活动
                        activeButton.setVisibility(View.VISIBLE);
                    } else if (rankView.isJoinButtonPublish()) {
                        activeButton.setVisibility(View.VISIBLE);
                    } else if (rankView.isRobbing()) {//正在抢
                        timeActiveButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (detailModel.getHbType().equals("1")) {
                        activeButton.setVisibility(View.INVISIBLE);
                    } else if (rankView.isJoinButtonPublish()) {
                        activeButton.setVisibility(View.INVISIBLE);
                    } else if (rankView.isRobbing()) {//正在抢
                        timeActiveButton.setVisibility(View.INVISIBLE);
                    }
                }

                if (scrollOffset <= DeviceInfoUtil.dip2px(getActivity(), 15f)) {
                    protocolButton.setVisibility(View.VISIBLE);
                    agreeButton.setVisibility(View.VISIBLE);
                } else {
                    protocolButton.setVisibility(View.INVISIBLE);
                    agreeButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void loadNextPage() {
        detailRequest.querySubTaskList(detailModel.getNowTime(), orderNo, "10", "" + pageIndex, pageListener);
    }

    private boolean isLastPage() {
        return (pageIndex * 10) >= detailModel.getSubTaskTotalCount();
    }

    public void openDetailDialog() {
        if (detailModel != null && detailModel.getShareUrl() != null) {
            ShareDialog.newInstance(getActivity(), getFragmentManager(), true, detailModel);
        }
    }

    @Override
    protected void onFragmentTouch(MotionEvent ev) {

    }

    @Override
    protected void initData() {
        pageIndex = 1;
        Bundle bundle = getArguments();
        orderNo = bundle.getString("orderNo");
        detailRequest = new DetailRequest();
        detailRequest.context = getActivity();
        /*************请求网络使用**************/
        joinRequest = new PartakeTaskRequest();
        joinRequest.context = getActivity();
        submitRequest = new QueryOrderInfoRequest();
        submitRequest.context = getActivity();
        robRequest = new GrantHongbaoRequest();
        robRequest.context = getActivity();
        timeRobRequest = new TimeRobRequest();
        timeRobRequest.context = getActivity();
        /*************请求网络使用**************/
        loadDetail(true);
    }

    @Override
    protected void bindListeners() {
        activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"0000".equals(detailModel.mCode))
                    return;
                if (!canClick)
                    return;
                canClick = false;
                handler.sendEmptyMessageDelayed(1, 1000);
                if (isPublisher) {//发包界面
                    Intent intent = new Intent(getActivity(), PublishActivity.class);
                    intent.putExtra("isPeoplePublish", false);
                    getActivity().startActivity(intent);
                } else if (isPublishEnded) {
                    ProgressViewDialog.getInstance().showProgressDialog(getActivity(), EpaKitsApplication.getInstance(), -1);
                    ProgressViewDialog.getInstance().setCannotDissmis();
                    submitRequest.queryOrderInfo("", subTaskOrderNo, statusListener);
                } else {
                    if (detailModel.getQueryUserIsPartake().equals("1")) {
                        CustomStatisticsProxy.setCustomEventOnClick("clickno",
                                DetailController.this.getString(R.string.statistics_redpackets_chwkhb));
                        ProgressViewDialog.getInstance().showProgressDialog(getActivity(), EpaKitsApplication.getInstance(), -1);
                        ProgressViewDialog.getInstance().setCannotDissmis();
                        robRequest.grantHongbao(orderNo, openListener);
                    } else {
                        CustomStatisticsProxy.setCustomEventOnClick("clickno",
                                DetailController.this.getString(R.string.statistics_redpackets_chwcy));
                        ProgressViewDialog.getInstance().showProgressDialog(getActivity(), EpaKitsApplication.getInstance(), -1);
                        ProgressViewDialog.getInstance().setCannotDissmis();
                        joinRequest.partakeTask(orderNo, payListener);
                    }
                }
            }
        });
        timeActiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClick)
                    return;
                canClick = false;
                handler.sendEmptyMessageDelayed(1, 1000);
                ProgressViewDialog.getInstance().showProgressDialog(getActivity(), EpaKitsApplication.getInstance(), -1);
                ProgressViewDialog.getInstance().setCannotDissmis();
                timeRobRequest.grabHongbao(orderNo, robListener);
            }
        });
        protocolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), RedPacketsAgreementActivity.class);
                getActivity().startActivity(it);
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activeStatusView.isVisible() == true) {
                    boolean agree = activeStatusView.toggleCheck();
                    if (agree) {
                        activeButton.setEnabled(true);
                    } else {
                        activeButton.setEnabled(false);
                    }
                } else {
                    boolean agree = rankView.toggleAgree();
                    if (agree) {
                        activeButton.setEnabled(true);
                    } else {
                        activeButton.setEnabled(false);
                    }
                }
            }
        });
        memberListView.setOnLoadMoreListener(new PullUpListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                requestList(false, false);
            }
        });
        /**** 下拉列表 ****/
        RedPacketsDetailPullHeaderView header1 = new RedPacketsDetailPullHeaderView(getActivity());
        ptrLayout.setHeaderView(header1);
        ptrLayout.addPtrUIHandler(header1);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return VoiceUtils.canScrollUp(content);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestList(true, false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.redpackets_fragment_redpackets_detail;
    }

    @Override
    protected void initViews(View root) {
        memberListView = (PullUpListView) root.findViewById(R.id.member_list);
        activeButton = (Button) root.findViewById(R.id.btn_active);
        timeActiveButton = (Button) root.findViewById(R.id.btn_time_active);
        protocolButton = (Button) root.findViewById(R.id.btn_protocal);
        agreeButton = (Button) root.findViewById(R.id.btn_gouxuan);


        RelativeLayout detailLay = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.redpackets_fragment_redpackets_detail_top, null);
        detailLineText = (TextView) detailLay.findViewById(R.id.txt_detail_line);
        detailHeaderView = new RedPacketTaskItemView(getActivity(), detailLay);
        activeStatusView = new RedPacketDetailView(getActivity(), detailLay, this);
        rankView = new RedPacketDetailView2(getActivity(), detailLay, this);
        ptrLayout = (PtrClassicFrameLayout) root.findViewById(R.id.ptr_layout_frame);
        noNetworkLayout = (LinearLayout) root.findViewById(R.id.no_network_layout);
        netOkLayout = (RelativeLayout) root.findViewById(R.id.net_ok_lay);
        ProgressBar pullLoading = (ProgressBar) detailLay.findViewById(R.id.pull_loading);
        ProgressBar pullTimeLoading = (ProgressBar) detailLay.findViewById(R.id.time_pull_loading);
        memberListView.addHeaderView(detailLay);

        memberAdapter = new MemberListAdapter(getActivity());
        Bitmap bitmap = null;
        int height = App_Config.APP_MOBILE_HEIGHT;
        height -= DeviceInfoUtil.dip2px(getActivity(), 120f);
        try {
            bitmap = Bitmap.createBitmap(1, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            Paint p = new Paint();
            p.setColor(getResources().getColor(R.color.redpackets_detail_body_color));
            Rect rect = new Rect(0, DeviceInfoUtil.dip2px(getActivity(), 280f), 1, height);
            canvas.drawRect(rect, p);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        if (bitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                memberListView.setBackground(drawable);
            } else {
                memberListView.setBackgroundDrawable(drawable);
            }
        }
        memberListView.setAdapter(memberAdapter);
        memberListView.setFooterBackgroundRes(R.color.redpackets_detail_body_color);
        memberListView.setFooterTextColorRes(R.color.redpackets_detail_time_color);
        memberListView.setLoadMoreEnabled(false);
        if (Build.VERSION.SDK_INT >= 9) {// 锁定dragListView
            memberListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    private void loadDetail(boolean progressDialog) {
        if (progressDialog) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity(), EpaKitsApplication.getInstance(), -1);
            ProgressViewDialog.getInstance().setCannotDissmis();
        }
        detailRequest.queryTaskDetail(orderNo, detailListener);
    }

    private void openJoinResult(boolean success, RedPacketTaskStatus model) {
        requestList(true, false);
        if (success) {//成功参与刷新首页列表
            Intent intent = new Intent("com.mivaro.mobile.epa.intent.action.REFRESHRPLIST");
            intent.putExtra("isJoin", true);
            getActivity().sendBroadcast(intent);
        }
        String url = model.getShareUrl();
        url = (TextUtils.isEmpty(url)) ? "" : url;
        String taskOrderStr = model.getTaskOrderNo();
        taskOrderStr = (TextUtils.isEmpty(taskOrderStr)) ? orderNo : taskOrderStr;
        String failCode = model.getFailCode();
        failCode = (TextUtils.isEmpty(failCode)) ? "" : failCode;
        String secretCode = model.getSecretCode();
        Intent intent = new Intent(getActivity(), JoinResultInfoActivity.class);
        //跳转到分享2.0
        if (success && "2".equals(RedPacketConfig.getInstance().defaultType)) {
            intent = new Intent(getActivity(), CreateSuccessShardTwoActivity.class);
            intent.putExtra("TAG", PublishSuccessFragment.class.getSimpleName());
            intent.putExtra("task_type", "1");
        }
        if (!TextUtils.isEmpty(String.valueOf(detailModel.getSharedMaxAmount()))) {
            intent.putExtra("maxMoney", AmountUtils.convertF2Y(String.valueOf(detailModel.getSharedMaxAmount())));
        }
        if (!TextUtils.isEmpty(detailModel.getHbType())) {
            intent.putExtra("publish_taskType", detailModel.getHbType());
        }
        intent.putExtra("isSuccess", success);
        intent.putExtra("failCode", failCode);
        intent.putExtra("shareUrl", url);
        intent.putExtra("taskOrderNo", taskOrderStr);
        intent.putExtra("closeTime", detailModel.getCloseTime());
        intent.putExtra("taskEndTime", detailModel.getTaskEndTime());
        if (!TextUtils.isEmpty(secretCode)) {//有口令时传入口令
            intent.putExtra("secretCode", secretCode);
        }
        getActivity().startActivity(intent);
    }

    private void bindDetail(NetworkBean response) {
        detailModel = new RedPacketTaskDetail(response.getResult());
        if (!"0000".equals(detailModel.mCode)) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            isLoading = false;
            RedPacketToast.showToast(getActivity(), detailModel.mErrorMsg);
            ptrLayout.refreshComplete();
            showNoNetwork();
        } else {
            long nowTime = detailModel.getCurrentTime();
            RedPacketConfig.getInstance().expireTime = nowTime;
            isPublishEnded = false;
            isPublisher = false;
            activeButton.setEnabled(true);
            if (detailActivity != null) {
                detailActivity.getRightButton().setVisibility(View.VISIBLE);
            }
            if (netOkLayout.getVisibility() == View.GONE) {
                netOkLayout.setVisibility(View.VISIBLE);
            }
            if (noNetworkLayout.getVisibility() == View.VISIBLE) {
                noNetworkLayout.setVisibility(View.GONE);
            }
            detailHeaderView.bind(detailModel);
            if (detailModel.getHbType().equals("1")) {
                activeStatusView.bindDetail(detailModel);//赛事类型
            } else {
                rankView.bindData(detailModel);//手工类型
            }

            if (detailModel.getHbType().equals("1")) {//赛事步数红包
                if (detailModel.getStatus().equals("111")
                        || detailModel.getStatus().equals("113")) {//红包已关闭或已结束
                    detailLineText.setText(getResources().getString(R.string.red_packet_hall_detail_line_complete));
                } else {
                    detailLineText.setText(getResources().getString(R.string.red_packet_hall_detail_line_uncomplete));
                }
            } else {
                if (detailModel.isTaskExpired()) {
                    String firstDivideStr = ResUtil.getString(getActivity(), R.string.red_packet_redpackets_detail_time_first_divide_str);
                    firstDivideStr = firstDivideStr.replace("##", detailModel.getParticipatedNum() + "");
                    detailLineText.setText(firstDivideStr);
                } else if (detailModel.getRedPaperGrapTime() == 0) { //红包已抢完
                    detailLineText.setText(getResources().getString(R.string.red_packet_redpackets_detail_time_second_divide_str));
                } else if (detailModel.getQueryUserSubTaskStatus().equals("11")) {
                    detailLineText.setText(getResources().getString(R.string.red_packet_redpackets_detail_time_second_divide_str));
                } else {
                    String left_time = "";
                    String thirdDivideStr = "";
                    if (detailModel.getRedPaperGrapTime() > 60) {
                        if (detailModel.getRedPaperGrapTime() / 60 >= 1440) {
                            left_time = "";
                        } else {
                            left_time = (detailModel.getRedPaperGrapTime() / 60) + "";
                        }
                    } else {
                        left_time = (detailModel.getRedPaperGrapTime()) + "";
                    }
                    thirdDivideStr = ResUtil.getString(getActivity(), R.string.red_packet_redpackets_detail_time_third_divide_str);
                    thirdDivideStr = thirdDivideStr.replaceFirst("##", (detailModel.getRedPaperNum() + ""));
                    thirdDivideStr = thirdDivideStr.replace("###", left_time);
                    detailLineText.setText(thirdDivideStr);
                }
            }

            if (detailModel.getQueryUserIsPartake().equals("0")) {//没有参与过
                if (detailModel.getHbType().equals("2")) {
                    if (detailModel.isClosed()) {//判断是不是关闭
                        activeButton.setVisibility(View.VISIBLE);
                        timeActiveButton.setVisibility(View.INVISIBLE);
                        bindScrollListener();
                        protocolButton.setVisibility(View.VISIBLE);
                        agreeButton.setVisibility(View.VISIBLE);
                    } else {
                        activeButton.setVisibility(View.VISIBLE);
                        timeActiveButton.setVisibility(View.INVISIBLE);
                        protocolButton.setEnabled(false);
                        agreeButton.setEnabled(false);
                        memberListView.setOnScrollListener(null);
                    }
                } else {
                    if (detailModel.getStatus().equals("111")
                            || detailModel.getStatus().equals("113")) {//红包已关闭或已结束
                        activeButton.setVisibility(View.INVISIBLE);
                        protocolButton.setEnabled(false);
                        agreeButton.setEnabled(false);
                        memberListView.setOnScrollListener(null);
                    } else {
                        activeButton.setVisibility(View.VISIBLE);
                        timeActiveButton.setVisibility(View.INVISIBLE);
                        bindScrollListener();
                        protocolButton.setVisibility(View.VISIBLE);
                        agreeButton.setVisibility(View.VISIBLE);
                    }
                }

            } else if (detailModel.getQueryUserSubTaskStatus().equals("11")) {//已领取
                if (detailModel.getStatus().equals("101")) {
                    if (detailModel.getHbType().equals("1")) {
                        activeButton.setVisibility(View.INVISIBLE);
                        timeActiveButton.setVisibility(View.INVISIBLE);
                        memberListView.setOnScrollListener(null);
                    } else {
                        if (RedPacketConfig.getInstance().expireTime >= detailModel.getTaskEndTime()) {
                            activeButton.setVisibility(View.INVISIBLE);
                            timeActiveButton.setVisibility(View.VISIBLE);
                            bindScrollListener();
                        } else {
                            activeButton.setVisibility(View.INVISIBLE);
                            timeActiveButton.setVisibility(View.INVISIBLE);
                            memberListView.setOnScrollListener(null);
                        }
                    }
                    protocolButton.setEnabled(false);
                    agreeButton.setEnabled(false);
                } else if (detailModel.getStatus().equals("111")) {
                    if (detailModel.getHbType().equals("1")) {
                        activeButton.setVisibility(View.VISIBLE);
                        timeActiveButton.setVisibility(View.INVISIBLE);
                        bindScrollListener();
                    } else {
                        if (RedPacketConfig.getInstance().expireTime >= detailModel.getTaskEndTime()) {
                            activeButton.setVisibility(View.INVISIBLE);
                            timeActiveButton.setVisibility(View.VISIBLE);
                            bindScrollListener();
                        } else {
                            activeButton.setVisibility(View.INVISIBLE);
                            timeActiveButton.setVisibility(View.INVISIBLE);
                            memberListView.setOnScrollListener(null);
                        }
                    }
                    protocolButton.setEnabled(false);
                    agreeButton.setEnabled(false);
                } else if (detailModel.getStatus().equals("113")) {
                    activeButton.setVisibility(View.INVISIBLE);
                    timeActiveButton.setVisibility(View.VISIBLE);
                    bindScrollListener();
                    protocolButton.setEnabled(false);
                    agreeButton.setEnabled(false);
                }
            } else if (detailModel.getQueryUserSubTaskStatus().equals("16")) {
                activeButton.setVisibility(View.VISIBLE);
                timeActiveButton.setVisibility(View.INVISIBLE);
                protocolButton.setEnabled(false);
                agreeButton.setEnabled(false);
                memberListView.setOnScrollListener(null);
            } else if (detailModel.getQueryUserSubTaskStatus().equals("98")) {
                activeButton.setVisibility(View.VISIBLE);
                timeActiveButton.setVisibility(View.INVISIBLE);
                memberListView.setOnScrollListener(null);
                protocolButton.setEnabled(false);
                agreeButton.setEnabled(false);
            } else {
                activeButton.setVisibility(View.INVISIBLE);
                timeActiveButton.setVisibility(View.INVISIBLE);
                protocolButton.setEnabled(false);
                agreeButton.setEnabled(false);
                memberListView.setOnScrollListener(null);
            }
            loadNextPage();
        }
    }

    /**
     *　function: 根据isRefresh判断是刷新还是加载更多
     */
    private void requestList(boolean isRefresh, boolean progressDialog) {
        if (!isRefresh && isLastPage()) {
            memberListView.stopLoadMore();
            return;
        }

        if (isLoading && !isRefresh) {
            memberListView.stopLoadMore();
            return;
        }

        if (noMorePages && isRefresh) {
            ptrLayout.refreshComplete();
            return;
        }

        if (progressDialog) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity(), EpaKitsApplication.getInstance(), -1);
            ProgressViewDialog.getInstance().setCannotDissmis();
        }

        if (isRefresh) {
            isLoading = isRefresh;
            pageIndex = 1;
            loadDetail(progressDialog);
        } else {
            noMorePages = !isRefresh;
            pageIndex++;
            loadNextPage();
        }
    }

    /**
     * RedPacketDetailView2.DetailListener 接口对应方法实现
     */
    @Override
    public void onRobStatusChanged(RedPacketDetailView2.DetailStatus status) {
        if (status == RedPacketDetailView2.DetailStatus.STATUS_ROB) {
            timeActiveButton.setVisibility(View.VISIBLE);
            detailModel.clearList();
            requestList(true, false);
        } else if (status == RedPacketDetailView2.DetailStatus.STATUS_PUBLISH) {
            isPublisher = true;
        } else {
            isPublishEnded = true;
            activeButton.setVisibility(View.VISIBLE);
            timeActiveButton.setVisibility(View.INVISIBLE);
            protocolButton.setEnabled(false);
            agreeButton.setEnabled(false);
            bindScrollListener();
        }
    }

    @Override
    public void showCancelledState(boolean cancelled) {
        isPublishEnded = true;
        activeButton.setVisibility(View.VISIBLE);
        timeActiveButton.setVisibility(View.INVISIBLE);
        protocolButton.setEnabled(false);
        agreeButton.setEnabled(false);
        bindScrollListener();
    }

}

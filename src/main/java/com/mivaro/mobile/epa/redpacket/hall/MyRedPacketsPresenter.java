package com.mivaro.mobile.epa.redpacket.hall;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.MyRedPacketsActivity;
import com.mivaro.mobile.epa.redpacket.activity.RedPacketsDetailActivity;
import com.mivaro.mobile.epa.redpacket.model.TaskListModel;
import com.mivaro.mobile.epa.redpacket.request.GrantHongbaoRequest;
import com.mivaro.mobile.epa.redpacket.request.HongbaoStatisticsRequest;
import com.mivaro.mobile.epa.redpacket.util.RedPacketToast;
import com.mivaro.mobile.epa.redpacket.view.PullUpListView;
import com.mivaro.mobile.epa.redpacket.view.RedPacketResultViews;
import com.mivaro.mobile.epa.redpacket.view.RedPacketsDetailPullHeaderView;
import com.mivaro.mobile.epa.redpacket.view.adapter.RedPacketsAdapter;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import text.CommonUtils2;

import in.srain.cube.views.redpacket.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.redpacket.ptr.PtrFrameLayout;
import in.srain.cube.views.redpacket.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的红包fragment
 */

public class MyRedPacketsPresenter extends BaseRedPacketFragment implements AdapterView.OnItemClickListener {

    public MyRedPacketsActivity hostActivity;
    /**
     * 年份+ 红包类型选择watcher
     */
    private TextView yearText;
    private TextView typeText;

    private RedPacketResultViews summaryView;
    private PullUpListView listView;

    /**
     * 总个数
     */
    protected int totalCount;
    /**
     * 当前第几页,从1开始
     */
    protected int currentPage;
    /**
     * 每页个数
     */
    protected int pageSize;
    private static int pageThreshold;

    /**
     * 红包总的接口
     */
    HongbaoStatisticsRequest redPacketRequester;
    private GrantHongbaoRequest searchRequester;

    /**
     * 是否正在加载数据
     */
    boolean loading = false;

    /**
     * 适配器
     */
    RedPacketsAdapter adapter;

    private String[] searchTypes;
    private int selectedYear;
    private int selectedType;

    private PtrClassicFrameLayout listRefreshLayout;
    private PtrClassicFrameLayout emptyRefreshLayout;
    /**
     * 选择器选项
     */
    private ArrayList<String> options = new ArrayList<>();

    private int pickerMode = 0;// 0 为初始态 1类型选择 2年份选择

    private com.bigkoo.pickerview.OptionsPickerView<String> optionsPicker;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("MyRedPacketsFragment", "onActivityResult requestCode =" + requestCode + " resultCode=" + resultCode);
        if (!RechargeUtil.isActivityOrFragmentInvalid(getActivity(), MyRedPacketsPresenter.this)) {
            boolean isSucceed=false;
            if (requestCode == 1 && resultCode== 1 && data != null) {
                isSucceed=data.getBooleanExtra("isBackRefresh",false);
                //刷新列表
                if(isSucceed){
                    loading = true;
                    requestList();
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    final void requestList() {
        currentPage = 1;
        pageSize = 10;
        totalCount = 0;
        redPacketRequester.queryHongbaoStatistics( CommonUtils2.appendIntString2(new StringBuilder(), selectedYear, ""),summaryListener);

        int type = selectedType;
        if (type == 2) {
            type = 4;
        } else if (type == 3 || type == 4) {
            type = type - 1;
        }
        redPacketRequester.queryHistoryRecords(CommonUtils2.concatIntString(type, ""), CommonUtils2.appendIntString2(new StringBuilder(), selectedYear, ""), CommonUtils2.appendIntString2(new StringBuilder(), currentPage, ""), CommonUtils2.appendIntString2(new StringBuilder(), pageSize, ""), listListener);

    }

    /**
     * 红包总览的接口
     */
    Response.Listener<NetworkBean> summaryListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean response) {
            if (!RechargeUtil.isActivityOrFragmentInvalid(getActivity(), MyRedPacketsPresenter.this)) {
                if (CommonUtils2.isResponseCode(response, "")) {
                    EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity());
                    return;
                }
                JSONObject baseJo = response.getResult();
                String responseCode = null;
                String responseMsg = null;
                try {
                    responseCode = baseJo.getString("responseCode");
                    responseMsg = baseJo.getString("responseMsg");
                    if(!"0000".equals(responseCode)) {
                        RedPacketToast.showToast(getActivity(),responseMsg);
                    }
                    else {
                        JSONObject joData = baseJo.getJSONObject("responseData");
                        int payAmount = joData.getInt("payAmount");// 发出去的总红包额
                        int getAmount = joData.getInt("getAmount");// 收到的总金额
                        summaryView.showResult(getAmount,payAmount);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 我中的历史记录
     */
    Response.Listener<EPABean> listListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), MyRedPacketsPresenter.this)) {
                loading = false;
                return;
            }
            if (loading) {
                adapter.clearItems();
                adapter.notifyDataSetChanged();
            }
            listRefreshLayout.refreshComplete();
            emptyRefreshLayout.refreshComplete();
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (response == null) {
                loading = false;
                listRefreshLayout.setVisibility(View.GONE);
                emptyRefreshLayout.setVisibility(View.VISIBLE);
                ((Button) emptyRefreshLayout.findViewById(R.id.btn_try)).setOnClickListener(new ReloadClickListener(MyRedPacketsPresenter.this));
                return;
            }
            String errorCode = response.getErrorCode();
            if ("5015".equals(errorCode)) {
                EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity());
                loading = false;
                return;
            }
            TaskListModel model = new TaskListModel(response.getJSONObjectData());
            if (!"0000".equals(model.mCode)) {
                RedPacketToast.showToast(getActivity(), model.mErrorMsg);
                if (adapter.getCount() == 0) {
                    loading = false;
                    listRefreshLayout.setVisibility(View.GONE);
                    emptyRefreshLayout.setVisibility(View.VISIBLE);
                    ((Button) emptyRefreshLayout.findViewById(R.id.btn_try)).setOnClickListener(new ReloadClickListener(MyRedPacketsPresenter.this));
                }
                loading = false;
                return;
            }
            listView.stopLoadMore();
            if (totalCount == 0) {
                totalCount=model.getSubTaskCount();
            }
            ArrayList<TaskListModel.SubTaskItem> list = model.getList();
            if (list != null && list.size() > 0) {
                if (listRefreshLayout.getVisibility() == View.GONE) {
                    listRefreshLayout.setVisibility(View.VISIBLE);
                }
                if(emptyRefreshLayout.getVisibility()==View.VISIBLE){
                    emptyRefreshLayout.setVisibility(View.GONE);
                }
                adapter.addItems(list);
                adapter.notifyDataSetChanged();
                updateFooter();
            } else {
                // 刷新中,或者当前没有数据
                if (loading || adapter.isEmpty()) {
                    listView.setFooterVisible(true);
                    listView.setFooterText(ResUtil.getString(getActivity(),R.string.red_packet_my_red_packet_footer_hint_no_date));
                    listView.setNoMoreData(true);
                }
            }
            loading = false;

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.redpackets_fragment_myredpackets;
    }

    @Override
    protected void initViews(View relativeLayout) {
        listRefreshLayout = (PtrClassicFrameLayout) relativeLayout.findViewById(R.id.ptr_list_view_frame);
        emptyRefreshLayout = (PtrClassicFrameLayout) relativeLayout.findViewById(R.id.ptr_empty_layout_frame);
        listView = (PullUpListView) relativeLayout.findViewById(R.id.mypackets_list);

        // 查询条件等
        RelativeLayout searchWatcherGroup = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.redpackets_fragment_myredpackets_top, null);
        summaryView = new RedPacketResultViews(searchWatcherGroup,getActivity());

        yearText = summaryView.getYearText();
        typeText = summaryView.getSearchTypeView();
        listView.addHeaderView(searchWatcherGroup);
        listView.setFooterVisible(false);

        adapter = new RedPacketsAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        optionsPicker = new com.bigkoo.pickerview.OptionsPickerView<>(getActivity());
        if (Build.VERSION.SDK_INT >= 9) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int indexInData = position - 1;
        if (position > adapter.getCount()) {
            return;
        }
        if (indexInData >= 0) {
            Intent intent = null;
            TaskListModel.SubTaskItem item = adapter.getItem(indexInData);
            intent = new Intent(getActivity(), RedPacketsDetailActivity.class);
            intent.putExtra("orderNo", adapter.getItem(indexInData).taskOrderNo);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(),ResUtil.getString(getActivity(),R.string.red_packet_redpackets_page_statistics_myredpackets));
        super.onResume();
    }

    @Override
    protected void initData() {
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        yearText.setText("" + selectedYear);

        redPacketRequester = new HongbaoStatisticsRequest();
        redPacketRequester.context=getActivity();
        searchRequester = new GrantHongbaoRequest();
        searchRequester.context=getActivity();

        requestList();

    }

    protected void updateFooter() {
        if (adapter.getCount() < pageThreshold) {
            // 当前无翻页
            listView.setFooterVisible(false);
        } else {
            listView.setFooterVisible(true);
            listView.setFooterText(ResUtil.getString(getActivity(),R.string.red_packet_footer_hint_end));
            listView.setNoMoreData((currentPage * pageSize >= totalCount));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void bindListeners() {

        yearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_sjsx));
                if (loading) {
                    return;
                }
                pickerMode = 2;
                options.clear();
                int cur_year = Calendar.getInstance().get(Calendar.YEAR);
                if(cur_year<2015) {
                    cur_year=2015;
                }
                for (int i = 2015 ; i <= cur_year; i++) {
                    options.add(String.valueOf(i));
                }
                optionsPicker.setTitle("");
                optionsPicker.setPicker(options);
                optionsPicker.setCyclic(false);
                int wheelPosition = options.indexOf(yearText.getText().toString());
                optionsPicker.setSelectOptions(wheelPosition);
                optionsPicker.setCancelable(true);

                optionsPicker.show();
            }
        });
        typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_tjsx));
                    if (loading) {
                        return;
                    }
                    pickerMode = 1;
                    options.clear();
                    if (searchTypes == null || searchTypes.length == 0) {
                        searchTypes = getResources().getStringArray(R.array.red_packet_search_type);
                    }
                    for(String name:searchTypes) {
                        options.add(name);
                    }
                    optionsPicker.setTitle("");
                    optionsPicker.setPicker(options);
                    optionsPicker.setCyclic(false);
                    int wheelPosition = options.indexOf(typeText.getText().toString());
                    optionsPicker.setSelectOptions(wheelPosition);
                    optionsPicker.setCancelable(true);
                    optionsPicker.show();
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        });
        // 加载更多
        listView.setOnLoadMoreListener(new PullUpListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                if (currentPage * pageSize >= totalCount) {
                    listView.stopLoadMore();
                    return;
                }
                currentPage++;
                int type = selectedType;
                if (type == 2) {
                    type = 4;
                } else if (type == 3 || type == 4) {
                    type = type - 1;
                }
                redPacketRequester.queryHistoryRecords(CommonUtils2.concatIntString(type, ""), CommonUtils2.appendIntString2(new StringBuilder(), selectedYear, ""), CommonUtils2.appendIntString2(new StringBuilder(), currentPage, ""), CommonUtils2.appendIntString2(new StringBuilder(), pageSize, ""), listListener);
            }
        });


        RedPacketsDetailPullHeaderView header = null;
        header = new RedPacketsDetailPullHeaderView(getActivity());
        listRefreshLayout.setHeaderView(header);
        listRefreshLayout.addPtrUIHandler(header);
        header = new RedPacketsDetailPullHeaderView(getActivity());
        emptyRefreshLayout.setHeaderView(header);
        emptyRefreshLayout.addPtrUIHandler(header);
        listRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loading = true;
                requestList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
                return VoiceUtils.canScrollUp(view);
            }
        });
        emptyRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loading = true;
                requestList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
                return VoiceUtils.canScrollUp(view);
            }
        });
        optionsPicker.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                optionsPicker.dismiss();
                LogUtils.d("setOnoptionsSelectListener", " options1 = " + options1 + " option2 = " + option2 + " option3 = " + options3);
                String text = options.get(options1);
                if (pickerMode == 1) {
                    if (selectedType != options1) {
                    selectedType = options1;
                    typeText.setText(text);
                    loading = true;
                    requestList();
                    }
                } else if(pickerMode == 2) {
                    if(selectedYear!=Integer.parseInt(text)) {
                        selectedYear = Integer.parseInt(text);
                    yearText.setText(text);
                    loading = true;
                    requestList();
                }
            }
            }

            @Override
            public void a() {
                optionsPicker.dismiss();
            }
        });
        optionsPicker.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object cancel) {
                pickerMode = 0;
            }
        });

    }

    @Override
    protected void onFragmentTouch(MotionEvent motionEvent) {

    }

}

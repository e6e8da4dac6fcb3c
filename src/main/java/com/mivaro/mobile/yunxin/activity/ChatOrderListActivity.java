package com.mivaro.mobile.yunxin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.ChatOrderListAdapter;
import com.mivaro.mobile.yunxin.activity.adapter.SubpageAdatper;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.OrderInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.logical.QueryCrmOrderListProcessor;
import com.mivaro.mobile.yunxin.view.orderview.PullUploadListViewOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * @title ChatOrderListActivity
 * @description：云信聊天订单列表
 */

public class ChatOrderListActivity extends SuningBaseActivity implements ChatOrderListAdapter.OnCheckBoxOKListener {
    private static final String TAG = "ChatOrderListActivity";

    /** 加载订单列表页面 */
    public static final int MSG_KEY_LOAD_ORDER_LIST = 50000;
    /** 订单列表布局 */
    private RelativeLayout mOrdersLayout;
    /** 列表 */
    private PullUploadListViewOrder mListView;
    /** 订单列表适配器 */
    private ChatOrderListAdapter mListAdapter;
    /**
     * 选择框布局
     */
    private RelativeLayout mBottomLayout;
    /**
     * 确定
     */
    private TextView mConfirmBtn;
    /**
     * 取消
     */
    private TextView mCancelBtn;
    /** 是否来自售前频道
     *
     * */
    private boolean mIsFromSelectChannel = false;

    /** 添加订单列表 */
    private List<HashMap<String, String>> mOrderMap = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SuningLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list, true);
        setBackBtnOnClickListener(null);
        setPageTitle("订单选择");
        initViews();
        // The adapter must be built after initViews, which reads mIsFromSelectChannel from the
        // intent. Built earlier, it would always get false.
        mListAdapter = new ChatOrderListAdapter(this,that,mHandler,mIsFromSelectChannel);
        mListView.setAdapter(mListAdapter);
    }

    /**
     * 初始化布局控件
     */
    private void initViews() {
        findViewById(R.id.navi_yi).setVisibility(View.GONE);
        findViewById(R.id.btn_right).setVisibility(View.GONE);
        mOrdersLayout = (RelativeLayout) findViewById(R.id.order_list_layout);
        // listview
        mListView = (PullUploadListViewOrder) findViewById(R.id.order_listview);
        // 去掉系统提供的,底部黑色滚动阴影
        if (Build.VERSION.SDK_INT >= 9) {
            mListView.getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        mListView.setUpLoadingEnable(false);
        //选择框布局
        mBottomLayout = (RelativeLayout)findViewById(R.id.chat_order_select_layout);
        mCancelBtn = (TextView)findViewById(R.id.btn_cancle_chat_order);
        mConfirmBtn = (TextView)findViewById(R.id.btn_confirm_chat_order);
        Intent intent = getIntent();
        if(intent != null){
            // Defaults to false when the extra is absent.
            mIsFromSelectChannel = intent.hasExtra("mIsFromSelectChannel") ?
                    intent.getBooleanExtra("mIsFromSelectChannel",false) : false;
        }
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, confirm does nothing and the page stays open.
                if(mOrderMap!=null && mOrderMap.size()>0){
                    //售前的确认按钮直接返回选择的值
                    if(mIsFromSelectChannel){
                        Intent intent = new Intent();
                        // Pre-sales mode returns only the first entry. onOk clears the list before
                        // each update, so there is at most one.
                        HashMap orderInfoMap = (HashMap)mOrderMap.get(0);
                        intent.putExtra("orderCode",(String)orderInfoMap.get("orderId"));
                        intent.putExtra("commodityCategory",(String)orderInfoMap.get("commodityCategory"));
                        intent.putExtra("deliveryType",(String)orderInfoMap.get("deliveryType"));
                        intent.putExtra("vendorCode",(String)orderInfoMap.get("vendorCode"));
                        intent.putExtra("omsOrderId",(String)orderInfoMap.get("omsOrderId"));
                        that.setResult(Activity.RESULT_OK, intent);
                    }else {
                        Intent intent = new Intent();
                        // The cast holds because mOrderMap is created as an ArrayList.
                        intent.putExtra("datas", (ArrayList<HashMap<String, String>>) mOrderMap);
                        that.setResult(Activity.RESULT_OK, intent);
                    }
                    backRecycle();
                }
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backRecycle();
            }
        });
        // Starts disabled because no order is selected yet. onOk keeps it in step with the
        // selection.
        mConfirmBtn.setEnabled(mOrderMap.size() > 0);
        mListView.getListView().setDividerHeight((int) getResources().getDimension(
                R.dimen.yx_ios_public_space_20px));
        mListView.setScrollBarVisible(true);
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 加载订单数据
     */
    private void loadOrderListData(){
        displayInnerLoadView();
        // Asks the adapter for the page to load, or page 1 if there is no adapter.
        int loadPageNum = mListAdapter == null ? 1 : mListAdapter
                .getLoadPageNum();
        SuningLog.i(TAG,"_fun#loadChatOrderData:load  pageNum = " + loadPageNum);
        new QueryCrmOrderListProcessor(that, mHandler).get(String.valueOf(loadPageNum));
    }

    protected Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            // Messages that arrive while the activity is finishing are dropped, so no views are
            // touched.
            if (isFinishing()) {
                SuningLog.w(TAG, "_Handler#handleMessage: activity is finishing");
                return;
            }

            switch (msg.what) {
                case MSG_KEY_LOAD_ORDER_LIST:
                    loadOrderListData();
                    break;
                // Success case. msg.obj is expected to hold a List of order maps. Anything else is
                // treated as an empty result.
                case 458791:
                    SuningLog.i(TAG,"_Handler#handleMessage:query crm order list success");
                    hideInnerLoadView();
                    if (mListAdapter != null) {
                        if (msg.obj != null && msg.obj instanceof List) {
                            List<OrderInfoEntity> orderListData = (List<OrderInfoEntity>) msg.obj;

                            if (null != orderListData && !orderListData.isEmpty()) {
                                // 服务器分页数据
                                mListAdapter.setTotalPages(orderListData
                                        .size() < 10 ? mListAdapter.getLoadPageNum()
                                        : Integer.MAX_VALUE);
                                mListAdapter.onLoadCompleted(true,
                                        orderListData);
                            } else {
                                // An empty later page keeps the rows already shown. The empty
                                // layout appears only when the adapter has no data at all.
                                if (mListAdapter.getDataList() == null || mListAdapter.getDataList().size() == 0) {
                                    SuningLog.i(TAG,"_Handler#handleMessage:query crm order list is empty");
                                    showOrderEmptyLayout();
                                }
                            }
                        } else {
                            if (mListAdapter.getDataList() == null || mListAdapter.getDataList().size() == 0) {
                                SuningLog.i(TAG,"_Handler#handleMessage:query crm order list is empty");
                                showOrderEmptyLayout();
                            }
                        }
                    }
                    break;
                case 458792:
                    SuningLog.i(TAG,"_Handler#handleMessage:query crm order list failed");
                    hideInnerLoadView();
                    if (mListAdapter != null) {
                        // Failure is passed to the adapter with null data. The empty layout is not
                        // shown.
                        mListAdapter.onLoadCompleted(false, null);
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 订单列表为空
     */
    private void showOrderEmptyLayout() {
        // The empty layout replaces every child of mOrdersLayout, including the list. Its confirm
        // button stays disabled, so only cancel leaves the page.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_empty_order_list_layout,null);
        ImageView mEmptyImage = (ImageView) emptyView.findViewById(R.id.empty_image_view);
        mEmptyImage.setBackgroundResource(R.drawable.shopping_cart_is_null);
        TextView mEmptyPromptText = (TextView) emptyView.findViewById(R.id.empty_hint_text);
        mEmptyPromptText.setGravity(Gravity.CENTER);
        mEmptyPromptText.setText("您还没有订单，去看看有哪些想买的");
        // 选择框布局
        LinearLayout mBottomLayout = (LinearLayout) emptyView.findViewById(R.id.chat_order_select_layout);
        mBottomLayout.setVisibility(View.VISIBLE);
        TextView emptyCancelBtn = (TextView) emptyView.findViewById(R.id.btn_cancle_chat_order);
        TextView emptyConfirmBtn = (TextView) emptyView.findViewById(R.id.btn_confirm_chat_order);
        emptyCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backRecycle();
            }
        });
        emptyConfirmBtn.setEnabled(false);
        emptyView.setLayoutParams(params);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, not dp.
        layoutParams.setMargins(80, 20, 80, 0);
        mEmptyPromptText.setLayoutParams(layoutParams);
        mOrdersLayout.removeAllViews();
        mOrdersLayout.setGravity(Gravity.CENTER);
        mOrdersLayout.addView(emptyView);
    }

    @Override
    public void onDestroy() {
        SuningLog.i(TAG,"onDestroy");
        super.onDestroy();
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息-订单选择";
    }

    /**
     * 返回
     */
    @Override
    protected boolean backRecycle() {
        SuningLog.i(TAG,"_fun#backRecycle");
        finish();
        // Always finishes, then returns false.
        return false;
    }

    /**
     * 订单选择状态变化时更新已选订单列表
     * @param data
     */
    @Override
    public void onOk(HashMap data) {
        SuningLog.i(TAG,"_fun#onOk");
        // 添加或删除订单列表
        //售前单选则删除前一次的选项
        if(mIsFromSelectChannel){
            // The selection is cleared even when the data fails the key check below. An incomplete
            // callback in this mode therefore leaves nothing selected.
            mOrderMap.clear();
            // Pre-sales mode also requires "commodityCategory" and "deliveryType", since its
            // confirm button returns them.
            if (data != null && data.containsKey("updatestate") && data.containsKey("orderId")
                    && data.containsKey("orderPrice") && data.containsKey("orderTime")
                    && data.containsKey("orderImg")
                    && data.containsKey("quantity")
                    && data.containsKey("commodityCategory")
                    && data.containsKey("deliveryType")
                    && data.containsKey("vendorCode")
                    && data.containsKey("omsOrderId")) {
                String updatestate = data.get("updatestate").toString();
                // "updatestate" is removed from the caller's map before storing it, so stored
                // entries never contain it.
                data.remove("updatestate");
                if ("yes".equals(updatestate)) {
                    orderListAdd(data);
                } else {
                    orderListRemove(data);
                }
            }
        }else{
            if (data != null && data.containsKey("updatestate") && data.containsKey("orderId")
                    && data.containsKey("orderPrice") && data.containsKey("orderTime")
                    && data.containsKey("orderImg")
                    && data.containsKey("quantity")
                    && data.containsKey("vendorCode")
                    && data.containsKey("omsOrderId")) {
                String updatestate = data.get("updatestate").toString();
                data.remove("updatestate");
                if ("yes".equals(updatestate)) {
                    orderListAdd(data);
                } else {
                    orderListRemove(data);
                }
            }
        }
        if(mListAdapter != null){
            mListAdapter.notifyDataSetChanged();
        }
        mConfirmBtn.setEnabled(mOrderMap.size() > 0);
    }

    /**
     * 添加订单
     * @param data
     */
    private void orderListAdd(HashMap data){
        // Duplicates are found by orderId. Stored entries with an empty orderId never match, so a
        // second copy of such an order can be added.
        boolean isExist = false;
        if (mOrderMap != null) {
            for (HashMap<String,String> map : mOrderMap) {
                if (null == map) {
                    continue;
                }
                String id = map.get("orderId");
                if (!TextUtils.isEmpty(id) && id.equals(data.get("orderId"))) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                mOrderMap.add(data);
            }
        }
    }
    /**
     * 删除选择
     * @param data
     */
    private void orderListRemove(HashMap data){
        if(mOrderMap != null){
            // iterator.remove avoids ConcurrentModificationException. Every entry with a matching
            // orderId is removed, not just the first.
            for(Iterator iterator = mOrderMap.iterator();iterator!=null && iterator.hasNext();){
                HashMap map = (HashMap)iterator.next();
                if(map != null){
                    String id = (String)map.get("orderId");
                    if(!TextUtils.isEmpty(id) && id.equals(data.get("orderId"))){
                        iterator.remove();
                    }
                }
            }
        }
    }
}

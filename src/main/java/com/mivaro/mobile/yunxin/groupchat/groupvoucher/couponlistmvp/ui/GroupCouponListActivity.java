package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.GroupCouponDetailActivity;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponListEntity;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.CouponListPageAdapter;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.CouponListPageItemClickListener;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.contract.CouponListPageContract;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.present.CouponListPagePresentImp;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.CouponActInfoEntity;

import java.util.List;

/**
 * Coupon list page for a group chat. Picking a coupon opens GroupCouponDetailActivity, and a
 * RESULT_OK from there closes this page and passes the same data on.
 */
public class GroupCouponListActivity extends SuningBaseActivity implements CouponListPageContract.ICouponListPageView,CouponListPageItemClickListener {

    private static final int ACTIVITY_REQUEST_ID = 10010;
    public static final String ACT_INFO = "act_info";
    public static final String GROUP_ID = "group_id";

    private RecyclerView mVoucherListView;
    private CouponListPageAdapter mCouponListPageAdapter;

    private LinearLayout mNoDataLayout;

    private String cityId; // 城市ID

    private String groupId = "";

    private CouponListPagePresentImp mCouponListPagePresent;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_coupon_list, true);

        // initData sends the request before initView creates the adapter and the empty layout that
        // refreshCouponListPage uses.
        initData();
        initView();
        sendHidePoint();
    }

    @Override
    public void onDestroy() {
        mCouponListPagePresent.destory();
        super.onDestroy();
    }

    /**
     * 初始化，数据成型
     */
    private void initData(){
        mCouponListPagePresent = new CouponListPagePresentImp(this);

        Intent intent = getIntent();
        if (intent != null) {
            // groupId becomes null if the extra is missing. A null intent leaves it as the empty
            // string.
            this.groupId = intent.getStringExtra(GROUP_ID);
        }
        mCouponListPagePresent.requestData(that,this.groupId);



    }

    /**
     * 初始化视图
     */
    private void initView(){

        setBackBtnOnClickListener(null);
        setPageTitle(this.getResources().getString(R.string.group_coupon_page_title));
        mVoucherListView = (RecyclerView) findViewById(R.id.voucherListView);

        mNoDataLayout = (LinearLayout) findViewById(R.id.empty_layout);

        mCouponListPageAdapter = new CouponListPageAdapter(this);
        // The list starts with no items until the request result arrives.
        mCouponListPageAdapter.setDatas(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mVoucherListView.setAdapter(mCouponListPageAdapter);
        // 12 dp of spacing between and around cards; at a display density of 3.0 that is 36 px.
        mVoucherListView.addItemDecoration(new CouponListItemSpanDecoration(dp2px(12)));
        mVoucherListView.setLayoutManager(layoutManager);
    }

    @Override
    public void closeLoadView() {
        hideInnerLoadView();
    }


    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }



    @Override
    public String getStatisticsTitle() {
        StringBuilder statisticTitle = new StringBuilder("云信消息中心/群聊会话页/券列表页");
        // The value from handleGroupId is appended directly after the page path, with no
        // separator.
        statisticTitle.append(GroupMessageUtils.handleGroupId(this.groupId));
        return statisticTitle.toString();
    }

    @Override
    public void netWorkError() {
        displayToast("网络连接失败，请重试");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the detail page is passed up as the plugin result and closes this
        // list. Any other result keeps the list open.
        if(requestCode == ACTIVITY_REQUEST_ID){
            if(resultCode == RESULT_OK){
                setPluginResult(RESULT_OK,data);
                finish();
            }
        }
    }

    /**
     * 发埋点
     */
    private void sendHidePoint(){
        YunXinDepend.getInstance().setCustomEvent(
                "comclick",
                "pageid$@$modid$@$eleid",
                "14311$@$1431104$@$143110403");

    }


    @Override
    public void onItemClick(CouponActInfoEntity actInfoEntity) {
        if (actInfoEntity != null){
            // cityId is only set after a non-null list response arrives. Before that, the detail
            // page receives a null city.
            actInfoEntity.setCityId(cityId);
            Intent intent = new Intent(that, GroupCouponDetailActivity.class);
            intent.putExtra(ACT_INFO, actInfoEntity);
            intent.putExtra(GROUP_ID, groupId);
            startPluginActivityForResult(intent,ACTIVITY_REQUEST_ID);
        }
    }

    @Override
    public void refreshCouponListPage(CouponListEntity couponListEntity) {
        if(couponListEntity != null){
            cityId = couponListEntity.getCityId();
            List<CouponActInfoEntity> mActivityList = couponListEntity.getActInfoList();
            // A null or empty coupon list falls through to the empty-state layout and the toast.
            if(mActivityList != null && mActivityList.size() > 0 ){
                mCouponListPageAdapter.setDatas(mActivityList);
                mNoDataLayout.setVisibility(View.GONE);
                return;
            }

            mNoDataLayout.setVisibility(View.VISIBLE);
            // A failure to load the empty-state image is only logged, so the empty layout still
            // shows.
            try {
                mNoDataLayout.findViewById(R.id.empty_IV)
                        .setBackground(ContextCompat.getDrawable(that.getApplication(), VoiceUtils.getComResId(100000)));
            } catch (Exception e) {
                SuningLog.w("GroupCouponListActivity",e);
            }

        }
        // Shown both for an empty list and for a null entity, which the presenter passes on
        // failure.
        displayToast("暂无查询到优惠券！");
    }

    @Override
    public void showLoadView() {
        displayInnerLoadView();
    }
}

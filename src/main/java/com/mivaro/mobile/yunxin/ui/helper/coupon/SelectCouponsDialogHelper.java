package com.mivaro.mobile.yunxin.ui.helper.coupon;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.activity.adapter.SelectCouponsAdapter;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.BaseDialogHelper;
import com.mivaro.mobile.yunxin.ui.network.logical.CouponsProcessor;
import com.mivaro.mobile.yunxin.ui.utils.ToastUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.CouponUtils;
import com.mivaro.mobile.yunxin.ui.view.template.ListCouponView;

import text.CommonUtils2;

import java.util.List;

/**
 * 优惠券选择对话框
 *
 */
public class SelectCouponsDialogHelper extends BaseDialogHelper{

    private static final String TAG = "SelectCouponsDialogHelper";

    private ImageView mCloseIv;
    private LinearLayout mTabLayout;
    private View mContentView;
    private String mChatId;

    private final int COMMODITY_INDEX = 0;
    private final int INDIVIDUAL_INDEX = 1;
    private SelectCouponsAdapter mSelectCouponsAdapter;
    private CouponsProcessor mCouponsProcessor;
    private String mStoreId;
    private String mProductId;
    private String memberId;
    private RecyclerView couponRecyclerView;

    public SelectCouponsDialogHelper(Activity that , String chatId, CouponsDialogCallBack listener) {
        super(that);
        mChatId = chatId;
        mCouponsDialogCallBack = listener;
        memberId = DataBaseManager.getLoginId(that);
        // initTab reads mTabLayout, which initView assigns, so this order must hold. initView
        // returns early while mContentView is null and then leaves every view unset.
        initView();
        initTab();
        initProcessor();
    }

    private void initProcessor() {
        mCouponsProcessor = new CouponsProcessor(mThat, listener);
    }

    /**
     * -1 means no tab has been chosen yet, so the first setTab call always loads data.
     */
    private int currentClickIndex = -1;
    private void initTab() {
        final int size = mTabLayout.getChildCount();
        for (int i = 0; i < size; i++) {
            View mTabItemLayout = mTabLayout.getChildAt(i);
            if (mTabItemLayout != null) {
                final int index = i;
                mTabItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the tab that is already selected does nothing, so it sends no
                        // repeated request.
                        if (currentClickIndex != index) {
                            setTab(index);
                        }
                    }
                });
            }
        }
    }

    private void initView() {
        // mContentView is only assigned in setContentView, and none of the views below can be
        // found without it.
        if (mContentView == null) {
            return;
        }
        mCloseIv = (ImageView) mContentView.findViewById(R.id.close);
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        mTabLayout = (LinearLayout) mContentView.findViewById(R.id.tab_layout);
        couponRecyclerView = (RecyclerView)mContentView.findViewById(R.id.coupon_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mThat);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couponRecyclerView.setLayoutManager(linearLayoutManager);

        mSelectCouponsAdapter = new SelectCouponsAdapter(mThat,callBackLisener);
        couponRecyclerView.setAdapter(mSelectCouponsAdapter);
    }

    /**
     * Callbacks from the coupon items in the list. Receiving a coupon does nothing in this dialog.
     */
    private ListCouponView.CouponSelectCallBack callBackLisener = new ListCouponView.CouponSelectCallBack() {
        @Override
        public void onReceiveCoupon(Template2MsgEntity.CouponObj couponObj) {
        }

        @Override
        public void onUseCoupon(Template2MsgEntity.CouponObj couponObj) {
            if (couponObj != null) {
                CouponUtils.goCouponUsePage(mThat, couponObj.getCouponRulesId());
                closeDialog();
            }
        }

        @Override
        public void onSendCoupon(Template2MsgEntity.CouponObj couponObj) {
            // Sending needs the dialog callback, which gets the coupon as JSON. If serialization
            // throws, the error is logged and the dialog stays open.
            if (mCouponsDialogCallBack != null) {
                try {
                    Gson gson = new Gson();
                    String content = gson.toJson(couponObj);
                    mCouponsDialogCallBack.onSendCoupon(content);
                    closeDialog();
                } catch (Exception e) {
                    CommonUtils2.logExceptionWithPrefix("#fun_encodeOrderCheckContent : toJson error = " , e,  TAG);
                }
            }
        }
    };

    private CouponsProcessor.CouponsProcessorBack listener = new CouponsProcessor.CouponsProcessorBack() {
        @Override
        public void success(List<Template2MsgEntity.CouponObj> couponObjs, boolean isContact) {
            // The adapter is null when initView returned early.
            if (mSelectCouponsAdapter != null) {
                mSelectCouponsAdapter.setData(couponObjs, "show_use_send");
            }
        }

        @Override
        public void failure(String failureInfo, boolean isContact) {
            if (mSelectCouponsAdapter != null) {
                // On failure the list is set to null rather than kept with the previous results,
                // and the failure text is shown as a toast.
                mSelectCouponsAdapter.setData(null, "show_use_send");
            }
            ToastUtils.showToast(mThat,failureInfo);
        }
    };

    private void refreshData(int index) {
        if (mCouponsProcessor == null) {
            return;
        }
        // The commodity tab queries by chat, store and product. The individual tab queries only by
        // the logged-in member id.
        if (index == COMMODITY_INDEX) {
            mCouponsProcessor.post(mChatId, mStoreId, mProductId);
        } else if (index == INDIVIDUAL_INDEX) {
            mCouponsProcessor.post(memberId);
        }
    }

    private void setTab(int index) {
        currentClickIndex = index;
        final int tabLayoutSize = mTabLayout.getChildCount();
        for (int i = 0; i < tabLayoutSize; i++) {
            // Each tab item must be a RelativeLayout whose first child is the title and whose
            // second is the underline. Any other layout throws ClassCastException.
            RelativeLayout mTabItemLayout = (RelativeLayout) mTabLayout.getChildAt(i);
            if (mTabItemLayout != null) {
                TextView tv = (TextView) mTabItemLayout.getChildAt(0);
                View line = mTabItemLayout.getChildAt(1);
                if (index == i) {
                    tv.setTextColor(ContextCompat.getColor(mThat , R.color.yx_robot_goods_evaluate_color));
                    ViewUtils.setViewVisibility(line,View.VISIBLE);
                } else {
                    tv.setTextColor(ContextCompat.getColor(mThat , R.color.yx_color_222222));
                    ViewUtils.setViewVisibility(line,View.GONE);
                }
            }
        }
        // Every tab switch both moves the highlight and sends a new request.
        refreshData(index);
    }

    @Override
    public View setContentView() {
        mContentView = LayoutInflater.from(mThat).inflate(R.layout.dialog_select_coupons, null);
        return mContentView;
    }

    public void showView(Template2MsgEntity mTemplate2MsgEntity){
        // Reset so ids from an earlier showView do not carry over when the new entity has no
        // extend object.
        mStoreId = "";
        mProductId = "";
        if (mTemplate2MsgEntity != null && mTemplate2MsgEntity.getDialog() != null &&
                mTemplate2MsgEntity.getDialog().getExtendObj() != null) {
            mStoreId = mTemplate2MsgEntity.getDialog().getExtendObj().getStoreId();
            mProductId = mTemplate2MsgEntity.getDialog().getExtendObj().getProductId();
        }
        // The commodity tab is offered only when both store and product ids are known. Otherwise
        // the tabs are hidden and the member's own coupons load.
        if (!TextUtils.isEmpty(mStoreId) && !TextUtils.isEmpty(mProductId)) {
            ViewUtils.setViewVisibility(mTabLayout,View.VISIBLE);
            setTab(COMMODITY_INDEX);
        } else {
            ViewUtils.setViewVisibility(mTabLayout,View.GONE);
            setTab(INDIVIDUAL_INDEX);
        }
        showDialog();
    }

    public interface CouponsDialogCallBack{
        public void onSendCoupon(String message);
    }

    private CouponsDialogCallBack mCouponsDialogCallBack;
}

package com.mivaro.mobile.epa.transfermanager.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.view.crouton.Crouton;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;
import com.mivaro.mobile.epa.transfermanager.urls.UrlConfig;
import com.mivaro.mobile.epa.transfermanager.model.notice.NoticeResponse;
import com.mivaro.mobile.epa.transfermanager.notice.NoticeRequester;
import com.mivaro.mobile.epa.transfermanager.notice2.NoticeManager;
import com.mivaro.mobile.epa.transfermanager.settings2.SettingsStore;
import com.mivaro.mobile.epa.transfermanager.statistics.StatisticsTracker;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;
import com.mivaro.mobile.epa.transfermanager.util.navigation.TransferNavigator;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.bean.FeeTipBean;
import com.mivaro.mobile.epa.dialog.ConfirmSimpleDialog;
import com.mivaro.mobile.epa.transfermanager.widget.popupmenu.PopupMenu;
import com.mivaro.mobile.epa.transfermanager.widget.popupmenu.PopupMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransferMainActivity extends BaseActivity implements BaseTransferActivity.transferFragmentListener {
    BaseTransferActivity transferFragment;

    View contentFrame;
    /**
     * 活动气泡图标
     */
    ImageView bubbleView;
    private NoticeRequester noticeManager;
    private String noticeEventName;

    String bankLimitNoticeKeyPrefix = "TRANSFER_BANK_LIMIT_NOTICE_";
    //缓存银行收费提示的确认状态，用于控制不再提醒
    SettingsStore noticeStore;

    private class NoticeDataListener implements NetDataListener {
        @Override
        public void onUpdate(Object response) {

            NoticeResponse result = (NoticeResponse) response;
            if (!isFinishing() && null != result && "0000".equals(result.getCode())
                    && !TextUtils.isEmpty(result.getNoticeInfo())) {
                NoticeManager.show(TransferMainActivity.this, result, R.id.fragment_base_layout);
                NoticeManager.setClickTag(noticeEventName);
            }
        }
    }


    private void openUrl(String url) {
        //打开活动跳转链接
        TransferNavigator.openUrl(TransferMainActivity.this, url, false);
    }

    private ArrayList<PopupMenuItem> popMenuItems;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setHeadTitle("");
        setHeadRightImageBtn(R.drawable.transfer_manager_card_details_more, new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        showMorePopup(arg0);
                    }
                }
        );


        setHeadLeftBtn(R.drawable.transfer_manager_title_back, new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        },"");

        popMenuItems = new ArrayList<PopupMenuItem>();
        PopupMenuItem item = new PopupMenuItem();
        item.setIconRes(R.drawable.transfer_manager_home_bills_default);
        item.setTitle(CommonUtils2.getStringById(R.string.transfer_pop_record));
        popMenuItems.add(item);

        PopupMenuItem item3 = new PopupMenuItem();
        item3.setIconRes(R.drawable.transfer_manager_help_center_icon);
        item3.setTitle(CommonUtils2.getStringById(R.string.function_pop_help));
        popMenuItems.add(item3);

        noticeManager = new NoticeRequester();
        noticeManager.setListener(new NoticeDataListener());
        noticeManager.requestFunctionNotice("transfer");

        transferFragment = new BaseTransferActivity();
        transferFragment.listener = this;
        if (getIntent() != null) {
            transferFragment.setArguments(getIntent().getExtras());
        }
        replaceFragment(transferFragment,"",false);
        noticeEventName = CommonUtils2.getStringById(R.string.statistics_notice_transfer);

        noticeStore = new SettingsStore(this);
    }


    @Override
    protected void onDestroy() {
        Crouton.clearCroutonsForActivity(this);
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void statisticsProcessor() {
        CustomStatisticsProxy.setCustomDataEPA("tag_home_click", "");
        if(getIntent() != null) {
            int type = getIntent().getIntExtra("entranceType", 0);
            if(2==type) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_home_home_transfer));
            }
            else if(1==type){
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_transfer));
            }
            else if(3==type){
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_all_transfer));
            }
        }
    }


    @Override
    public void onActivityBubbleLoaded(FeeTipBean feeBean) {

        if(!TextUtils.isEmpty(feeBean.jumpLink)) {
            showActivityBubble(true,feeBean.iconUrl,feeBean.jumpLink);
        }else{
            showActivityBubble(false, null, null);
        }
    }

    @Override
    public void onFeeTipLoaded(FeeTipBean feeBean) {

        if(!TextUtils.isEmpty(feeBean.feePrompting)) {

            String bankCardNo = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo();

            //已确认过收费提示则不再弹出
            if(TextUtils.equals(noticeStore.loadString(bankLimitNoticeKeyPrefix + bankCardNo),"")) {
                return;
            }
            showTransferFeeDialog(true, feeBean.feePrompting);
        }else{
            showTransferFeeDialog(false,null);
        }

    }

    private void showMorePopup(View anchor) {
        if (anchor == null) {
            return;
        }
        anchor.setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View anchor) {
                        PopupMenu popupMenu = new PopupMenu(TransferMainActivity.this);
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(PopupMenuItem item) {

                                switch (item.getIndex()) {
                                    case 0://更多列表-交易纪录
                                        CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_transfer_record));
                                        StatisticsTracker.sendClick("","","");

                                        Map<String, String> params = new HashMap<String, String>();

                                        params.put("", "");

                                        TransferUiHelper.openPageRouter(TransferMainActivity.this, "bill",
                                                params);
                                        break;
                                    case 1://更多列表-帮助中心
                                        CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_transfer_help));
                                        StatisticsTracker.sendClick("","","");

                                        TransferNavigator.openUrl(TransferMainActivity.this,
                                                UrlConfig.getInstance().helpRouteUrl + "", true);

                                }
                            }
                        });
                        popupMenu.addItems(popMenuItems);
                        popupMenu.show(anchor);

                    }
                });
    }

private void showTransferFeeDialog(boolean flag, String feeTip) {

    if (flag) {
        ConfirmSimpleDialog.configure(
                "转账到银行卡收费规则",
                "",
                feeTip
                , true
        );

        ConfirmSimpleDialog.setConfirmListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_transfer_fee_pop));
                StatisticsTracker.sendClick("", "", "");

                //记录已确认，不再提醒
                ExchangeRmdNumBean number = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                String bankCardNo = number.getAccountNo();
                noticeStore.saveString(bankLimitNoticeKeyPrefix + bankCardNo, "");
                //立即关闭按钮
                ConfirmSimpleDialog.dismissAndReset();
            }
        });


        ConfirmSimpleDialog.show(getSupportFragmentManager());
    } else {
        ConfirmSimpleDialog.dismissAndReset();
    }
}


private void showActivityBubble(boolean flag, String ActImgUrl, final String jumpLink) {


    if(contentFrame == null && !flag) return;

    if(contentFrame == null){
        contentFrame = findViewById(R.id.layout_frament);
    }
    if(contentFrame instanceof FrameLayout) {
        if(bubbleView == null) {
            //创建
            if(flag == false) return;
            bubbleView = new ImageView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CommonUtils2.dpToPx(this,60), CommonUtils2.dpToPx(this,60));
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.bottomMargin = CommonUtils2.dpToPx(this,120);
            params.rightMargin = CommonUtils2.dpToPx(this,12);
            bubbleView.setLayoutParams(params);
            bubbleView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ((FrameLayout) contentFrame).addView(bubbleView);
            TransferUiHelper.loadImageWithPlaceholder(this,bubbleView,ActImgUrl,R.drawable.transfer_manager_act_bubble_default,R.drawable.transfer_manager_act_bubble_default);
            bubbleView.bringToFront();
            bubbleView.setClickable(true);
            bubbleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_transfer_act));
                    StatisticsTracker.sendClick("", "", "");

                    openUrl(jumpLink);

                }
            });

        }else{
            if (flag) {
                bubbleView.setVisibility(View.VISIBLE);
            } else {
                bubbleView.setVisibility(View.GONE);
            }
        }

    }

}

}

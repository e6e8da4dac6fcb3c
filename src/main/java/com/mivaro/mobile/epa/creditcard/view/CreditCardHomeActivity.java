package com.mivaro.mobile.epa.creditcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.adapter.CardListAdapter;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseActivity;
import com.mivaro.mobile.epa.creditcard.config.UrlConfig;
import com.mivaro.mobile.epa.creditcard.helper.ActionDialogHelper;
import com.mivaro.mobile.epa.creditcard.helper.BankIconLoader;
import com.mivaro.mobile.epa.creditcard.model.CardListModel;
import com.mivaro.mobile.epa.creditcard.model.NoticeBean;
import com.mivaro.mobile.epa.creditcard.network.NoticeNetHelper;
import com.mivaro.mobile.epa.creditcard.reminder.CardApi;
import com.mivaro.mobile.epa.creditcard.reminder.CardRequest;
import com.mivaro.mobile.epa.creditcard.reminder.ResultCallback;
import com.mivaro.mobile.epa.creditcard.widget.PopupMenu;
import com.mivaro.mobile.epa.creditcard.widget.SelectionModel;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.switchmodule.bean.SwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Card home page: lists the user's cards, offers the add and apply entries and the record/help
 * menu, and shows a notice when one is returned.
 */
public class CreditCardHomeActivity extends CreditCardBaseActivity implements View.OnClickListener {

    private ListView cardListView;
    private RelativeLayout addCardLayout;
    private View applyCardLayout;
    private ArrayList<SelectionModel> popupItems;
    private CardListAdapter cardAdapter;
    private CreditCardPresenter pageStateHelper;
    private CardApi cardPresenter;
    private NoticeBean notice;
    private String noticeStatisticsName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creditcard_repayment_fragment_creditcard_home);

        statisticsProcessor();
        // 头部TITLE
        setHeadTitle(ResUtil.getString(this,R.string.card_pay_title));

        //设置头部标题栏左按钮点击事件
        setHeadLeftBtn(R.drawable.creditcard_repayment_title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");

        setHeadRightImageBtn(R.drawable.creditcard_repayment_card_details_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu(v);
            }
        });

        cardListView = (ListView) findViewById(R.id.credit_card_list);
        cardAdapter = new CardListAdapter(this);
        cardListView.setAdapter(cardAdapter);

        addCardLayout = (RelativeLayout) findViewById(R.id.add_credit_card);
        addCardLayout.setOnClickListener(this);

        applyCardLayout = findViewById(R.id.apply_credit_card_layout);
        applyCardLayout.setOnClickListener(this);
        // The null check guards the cast. If there is no config or its status is anything other
        // than "open", the apply entry stays hidden.
        if (SwitchCache.getConfig("applyingcreditcard") != null && "open"
                .equals(((SwitchBean) SwitchCache.getConfig("applyingcreditcard")).getStatus())){
            applyCardLayout.setVisibility(View.VISIBLE);
        }else{
            applyCardLayout.setVisibility(View.GONE);
        }

        // Menu order is fixed: index 0 is the repay record and index 1 is help, as matched in
        // onItemSelected. Reordering these items changes which action runs.
        popupItems = new ArrayList<>();
        SelectionModel item1 = new SelectionModel();
        item1.setSelection(R.drawable.creditcard_repayment_home_bills_default);
        item1.setLabel(ResUtil.getString(this, R.string.credit_pop_record));
        popupItems.add(item1);

        SelectionModel item2 = new SelectionModel();
        item2.setSelection(R.drawable.creditcard_repayment_help_center_icon);
        item2.setLabel(ResUtil.getString(this, R.string.function_pop_help));
        popupItems.add(item2);

        pageStateHelper = new CreditCardPresenter(this);
        cardPresenter = new CardRequest();

        NoticeNetHelper noticeHelper = new NoticeNetHelper(this);
        noticeHelper.setNoticeListener(new NoticeListener());
        // The query is asynchronous and its result arrives in NoticeListener. A notice already
        // received is shown again in onResume.
        noticeHelper.queryNotice("repayment_creditcard");
        noticeStatisticsName= ResUtil.getString(this, R.string.statistics_notice_creditcard);
    }

    @Override
    public void onPause() {
        super.onPause();
        String pageName = "01\u4fe1\u7528\u5361\u8fd8\u6b3e\u9996\u9875";
        String pageVale = "JR011010009100010001";
        EpaCommonUtils.trackPagePauseSA(this, pageName, pageVale);
        if (pageStateHelper != null) {
            pageStateHelper.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        String pageName = "01\u4fe1\u7528\u5361\u8fd8\u6b3e\u9996\u9875";
        String pageVale = "JR011010009100010001";
        EpaCommonUtils.trackPageResume(this, pageName, pageVale);

        // notice is set only by a successful response, so it is shown again, and its statistics
        // sent again, on every later resume.
        if(notice != null){
            ActionDialogHelper.showNotice(this,notice,R.id.credit_content_ll);
            ActionDialogHelper.sendNoticeStatistics(noticeStatisticsName);
        }

        // 查询用户卡列表
        ProgressViewDialog.getInstance().showProgressDialog(this);
        pageStateHelper.resume();
        ((CardRequest) cardPresenter).queryCardList(new ResultCallback() {
            @Override
            public void onResult(Object result, String resultCode, String resultMessage) {
                CardListModel cards = (CardListModel) result;
                // Dismissed before the isFinishing check, so the dialog never stays up after the
                // activity is closing.
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if (isFinishing())
                    return;
                // "5015" leads to the login page and "0013" hides the list. Any other failure
                // shows a toast only when the message is non-empty.
                if (cards != null && cards.isSuccess()) {
                    cardListView.setVisibility(View.VISIBLE);
                    cardAdapter.setCards(cards.getCardList());
                } else if ("5015".equals(resultCode)) {
                    EpaCommonUtils.gotoLoginIfNeeded(CreditCardHomeActivity.this);
                }else if("0013".equals(resultCode)){
                    cardListView.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(resultMessage)) {
                    ToastUtil.showMessage(resultMessage);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_credit_card) {
            Intent mIntent = new Intent(this, AddCreditCardActivity.class);
            startActivityForResult(mIntent, 100);
            EpaCommonUtils.trackClickSimple("ahi9kDAAAa", "khOQR", "j002");
        } else if (id == R.id.apply_credit_card_layout) {
            EpaCommonUtils.gotoPage(CreditCardHomeActivity.this, UrlConfig.getInstance().creditCardApplyUrl);
        }
    }

    /**
     * 根据入口类型上报统计
     */
    @Override
    protected void statisticsProcessor() {
        // entranceType values 1, 2 and 3 each send their own click event. A missing extra defaults
        // to 0, and other values send nothing.
        if (getIntent() != null) {
            int entranceType = getIntent().getIntExtra("entranceType", 0);
            if (2 == entranceType) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_home_repayment_creditcard));
            } else if (1 == entranceType) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_creditcard));
            } else if (3 == entranceType){
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_all_credit_repay));
            }
        }
    }

    /**
     * 为更多按钮设置点击监听，点击后弹出菜单
     */
    private void showMoreMenu(View view) {
        if (view != null) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(CreditCardHomeActivity.this);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.PopupMenuItemListener() {
                        @Override
                        public void onItemSelected(SelectionModel item) {
                            int position = item.getIndex();
                            if (position == 0) {
                                // 还款记录
                                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(CreditCardHomeActivity.this, R.string.statistics_creditcard_pay_record));
                                Map<String,String> relVar = new HashMap<>();
                                relVar.put("tcn", "200301");
                                BankIconLoader.openPage(CreditCardHomeActivity.this,
                                        "bill", relVar);
                                EpaCommonUtils.trackClickSimple("ahi9kDAAAa", "jser", "j001");
                            } else if (1 == position) {
                                //帮助中心
                                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(CreditCardHomeActivity.this, R.string.statistics_creditcard_help));
                                String helpCenterUrl = Environment_Config.getInstance().helpCenterUrl;
                                // The query is appended as it stands, so the configured base URL
                                // must already end with a separator such as "?" or "&".
                                helpCenterUrl += "chnCd=all&sndCatCd=xxkhk";
                                EpaCommonUtils.gotoPage(CreditCardHomeActivity.this, helpCenterUrl);
                            }
                        }
                    });
                    popupMenu.setItems(popupItems);
                    popupMenu.show(v);
                }
            };
            view.setOnClickListener(listener);
            listener.onClick(view);
        }
    }

    private class NoticeListener implements NetDataListener {
        @Override
        public void onUpdate(Object object) {
            NoticeBean bean = (NoticeBean) object;
            // Responses arriving after the activity starts finishing are dropped.
            if(isFinishing()) return;
            // Only code "0000" with non-empty notice info replaces the stored notice. Any other
            // response keeps the previous one.
            if(bean!=null && "0000".equals(bean.getCode()) && !TextUtils.isEmpty(bean.getNoticeInfo())) {
                notice = bean;
                if(notice != null){
                    ActionDialogHelper.showNotice(CreditCardHomeActivity.this,notice,R.id.credit_content_ll);
                    ActionDialogHelper.sendNoticeStatistics(noticeStatisticsName);
                }
            }
        }
    }

}

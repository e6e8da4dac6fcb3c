package com.mivaro.mobile.epa.bankcard.view.card;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.model.BankCardListResponse;
import com.mivaro.mobile.epa.bankcard.request.BankCardNetHelper;
import com.mivaro.mobile.epa.bankcard.request.BankCardRepository;
import com.mivaro.mobile.epa.bankcard.request.BankCardResultListener;
import com.mivaro.mobile.epa.bankcard.view.BCBaseFragment;
import com.mivaro.mobile.epa.bankcard.view.CardInfoHolder;
import com.mivaro.mobile.epa.bankcard.view.activity.BCAddShortCutCardActivity;
import com.mivaro.mobile.epa.bankcard.view.activity.BCBankCardDetailsActivity;
import com.mivaro.mobile.epa.bankcard.view.activity.BCBankListActivity;
import com.mivaro.mobile.epa.bankcard.view.c.BankCardListAdapter;
import com.mivaro.mobile.epa.bankcard.util.BankcardSession;
import com.mivaro.mobile.epa.bankcard.util.NoticeBar;
import com.mivaro.mobile.epa.bankcard.util.PayPwdLauncher;
import com.mivaro.mobile.epa.bankcard.util.UrlConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.io.Serializable;

/**
 * 描述：    银行卡列表主页面
 */
public class BankCardListFragment extends BCBaseFragment implements View.OnClickListener {

    /**
     * Request code handed to BankCardResultListener for the netHelper request. The card list
     * itself comes through repository.queryCardList.
     */
    private static final String QUERY_CARD = "200004";
    private View rootView;
    private FrameLayout cardListLayout;
    private FrameLayout addCardLayout;
    private BankCardRepository repository;
    private BankCardListResponse queryResult;
    private LinearLayout netErrorLayout;
    private ListView cardListView;
    private LinearLayout applyCreditCardLayout;
    private LinearLayout addBankCardLayout;
    private TextView bottomText;
    private LinearLayout noCardAddLayout;
    private TextView bankListText;
    private TextView supportHintText;
    private BankCardNetHelper netHelper;
    private String requestCode;
    String pageName;

    /**
     * Handles the card list query started in onResume and by tapping the network error layout. Any
     * outcome other than a non-null response with code "0000" shows the network error layout and
     * hides both the card list and the add-card layouts.
     */
    BankCardRepository.CardQueryCallback queryCallback = new BankCardRepository.CardQueryCallback() {

        @Override
        public void onQueryFail(String code, String message) {
            // Dismissed before the lifecycle check so the spinner shown in onResume is closed even
            // when the fragment has already gone.
            ProgressViewDialog.getInstance().dismissProgressDialog();

            // The response can arrive after the user has left the page, and touching views then
            // would act on a dead fragment.
            if(getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }

            ToastUtil.showMessage(message);

            netErrorLayout.setVisibility(View.VISIBLE); // 显示"网络连接错误"的布局
            addCardLayout.setVisibility(View.GONE);
            cardListLayout.setVisibility(View.GONE);
        }

        @Override
        public void onQuerySuccess(BankCardListResponse dataList) {

            ProgressViewDialog.getInstance().dismissProgressDialog();

            if(getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }

            if (null == dataList) {

                NoticeBar.resumeNotice();
                netErrorLayout.setVisibility(View.VISIBLE); // 显示"网络连接错误"的布局
                addCardLayout.setVisibility(View.GONE);
                cardListLayout.setVisibility(View.GONE);

                return;
            }

            queryResult = dataList;

            // 处理返回码为0000的,可以加载卡列表
            if (!"0000".equals(queryResult.getResponseCode())) {

                ToastUtil.showMessage(queryResult.getResponseMsg());
                NoticeBar.resumeNotice();
                netErrorLayout.setVisibility(View.VISIBLE); // 显示"网络连接错误"的布局
                addCardLayout.setVisibility(View.GONE);
                cardListLayout.setVisibility(View.GONE);

                return;
            }

            netErrorLayout.setVisibility(View.GONE); // 卡列表加载成功,隐藏网络错误的Layout

            // Fills the shared CardInfoHolder that refreshView, onClick and openCardDetail read.
            // The card list and the bottom-text fields are all replaced from this response.
            CardInfoHolder.getInstance().setCardNo(queryResult.baoxianText);
            CardInfoHolder.getInstance().setBankCode(queryResult.baoxianUrl);
            CardInfoHolder.getInstance().setCardItems(queryResult.getBankCardList());
            CardInfoHolder.getInstance().setMobileNo(queryResult.baoxianStatus);

            refreshView();

        }
    };

    /**
     * Result of the pre-check started by the title add button. The in-page add buttons skip this
     * check and open the add page directly.
     */
    BankCardRepository.CardActionCallback actionCallback = new BankCardRepository.CardActionCallback() {
        @Override
        public void onCheckSuccess() {

            if(ActivityLifeCycleUtil.isFragmentDestory(getActivity(), BankCardListFragment.this)){
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();

            openAddCardPage();

        }
        @Override
        public void onCheckFail(String message) {

            if(ActivityLifeCycleUtil.isFragmentDestory(getActivity(), BankCardListFragment.this))
                return;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // On failure the message is only shown in a dialog, and the add page is not opened.
            CustomAlertDialog.showNoTitleRightBtn(getFragmentManager(),message,"知道啦",null,false);
        }

    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        NoticeBar.resumeNotice();
        // Runs once per activity creation, whereas the card list itself is queried on every
        // resume.
        netHelper.sendRequest("bankCard");
    }


    /**
     * 按钮响应事件回调方法
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.text_bottom) {
            // The bottom text jumps to the URL stored through setBankCode. With no URL the tap
            // does nothing.
            if (CardInfoHolder.getInstance().getBankCode() == null || TextUtils.isEmpty(CardInfoHolder.getInstance().getBankCode()))
                return;

            if (CardInfoHolder.getInstance().getCardNo() != null && CardInfoHolder.getInstance().getCardNo().contains("当前保额")) {

            }

            String jumpUrl = CardInfoHolder.getInstance().getBankCode();
            BankcardSession.notifyJumpFunction(GoBankcardProxy.JumpType.TOH5, jumpUrl);

        } else if (id == R.id.apply_credit_card_layout) { // 信用卡申请
            CustomStatisticsProxy.setCustomEventOnClick("clickno","510003");

            String url = UrlConfig.getCcardApplyUrl();
            BankcardSession.notifyJumpFunction(GoBankcardProxy.JumpType.TOH5, url);

        } else if (id == R.id.add_bank_card) {// 添加银行卡
            CustomStatisticsProxy.setCustomEventOnClick("clickno","510002");

            openAddCardPage();

        } else if (id == R.id.cardmanage_add_card) {
            // 当无卡时，点击无卡添加
            CustomStatisticsProxy.setCustomEventOnClick("clickno","510001");

            openAddCardPage();
        } else if (id == R.id.banklist) {
            // 当无卡时，点击查看支持银行卡列表
            startActivity(new Intent(getActivity(), BCBankListActivity.class));

        } else if (id == R.id.neterror_layout) { // 重新请求卡列表
            // Retry repeats both the card list query from onResume and the request from
            // onActivityCreated.
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());

            repository.queryCardList(queryCallback);

            NoticeBar.resumeNotice();
            netHelper.sendRequest("bankCard");

        }

    }

    /**
     * 初始化卡列表页面
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.bc_fragment_bankcard_main, container, false);

        cardListLayout = (FrameLayout) rootView.findViewById(R.id.framelayout_bankcard_list);
        cardListView = (ListView) rootView.findViewById(R.id.listview_deposit_card);

        applyCreditCardLayout = (LinearLayout) rootView.findViewById(R.id.apply_credit_card_layout);
        applyCreditCardLayout.setOnClickListener(this);
        addBankCardLayout = (LinearLayout) rootView.findViewById(R.id.add_bank_card);
        addBankCardLayout.setOnClickListener(this);
        // 卡列表点击事件响应
        cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                openCardDetail(position);
            }
        });

        bottomText = (TextView) rootView.findViewById(R.id.text_bottom);
        bottomText.setOnClickListener(this);

        addCardLayout = (FrameLayout) rootView.findViewById(R.id.framelayout_bankcard_add);
        noCardAddLayout = (LinearLayout) rootView.findViewById(R.id.cardmanage_add_card);
        bankListText = (TextView) rootView.findViewById(R.id.banklist);
        supportHintText = (TextView) rootView.findViewById(R.id.add_bankcard_supporthint);

        noCardAddLayout.setOnClickListener(this);
        bankListText.setOnClickListener(this);

        // The retry layout is nested inside the net error container, so it is looked up in two
        // steps.
        netErrorLayout = (LinearLayout) rootView.findViewById(R.id.framelayout_bankcard_net_error).findViewById(R.id.neterror_layout);
        netErrorLayout.setOnClickListener(this);

        repository = new BankCardRepository();
        requestCode = QUERY_CARD;
        netHelper = new BankCardNetHelper();
        netHelper.setResultListener(new BankCardResultListener(getActivity(), requestCode));

        // Draws from whatever CardInfoHolder already holds, so the page shows earlier cards or the
        // empty state before the first query returns.
        refreshView();

        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.bc_sa_manage_pageId),getString(R.string.bc_sa_manage_pagetitle),null);
        return rootView;
    }

    /**
     * 取消所有未完成的网络请求
     */
    @Override
    public void onDestroy() {
        // netHelper is only assigned in onCreateView, hence the null guard.
        if (netHelper != null) {
            netHelper.cancelPendingRequests();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(getActivity(),"","",pageName,"");
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(getActivity(),"",pageName,null);
        // Querying on every resume refreshes the list after returning from the detail or add-card
        // pages.
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        // 查询卡列表
        repository.queryCardList(queryCallback);
    }

    /**
     * 打开银行卡详情页
     */
    final void openCardDetail(final int i) {
        // Position indexes the CardInfoHolder list, the same list the adapter was built from in
        // refreshView. Items must be Serializable or the cast throws ClassCastException.
        Intent intent = new Intent(getActivity(), BCBankCardDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bankcard_bundle_key", (Serializable) CardInfoHolder.getInstance().getCardItems().get(i));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 打开添加银行卡页面
     */
    private void openAddCardPage() {
        EpaCommonUtils.trackClick(getString(R.string.bc_sa_manage_pageId),getString(R.string.bc_sa_manage_modid),getString(R.string.bc_sa_manage_eleid1));
        Intent intent = new Intent(getActivity(), BCAddShortCutCardActivity.class);
        intent.putExtra("businessType", "quickpay");
        startActivity(intent);
    }


    /**
     * Chooses between the empty state and the card list from CardInfoHolder, and registers the
     * title add button again on each call.
     */
    @SuppressWarnings("deprecation")
    private void refreshView() {

        // 添加标题上的按钮
        setActivityRightButton(R.drawable.bc_add_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                repository.checkAddCard(actionCallback);
            }
        });

        // A null list and an empty list both count as no cards. The support hint expects
        // RandomPassManager.getCurrentInfo() to be an ExchangeRmdNumBean; any other type throws
        // ClassCastException.
        if (CardInfoHolder.getInstance().getCardItems() == null || CardInfoHolder.getInstance().getCardItems().isEmpty()) {
            // 卡列表为空状态

            supportHintText.setText(EpaCommonUtils.getBankListSupportText(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdType()));
            cardListLayout.setVisibility(View.GONE);
            applyCreditCardLayout.setVisibility(View.GONE);
            addCardLayout.setVisibility(View.VISIBLE);

        } else { // 卡列表中包含卡
            addBankCardLayout.setVisibility(View.GONE);
            addCardLayout.setVisibility(View.GONE);
            cardListLayout.setVisibility(View.VISIBLE);

            // The credit card apply entry shows only for the EPP_ANDROID source with switch
            // "BM_applyingcreditcard" set to "open". In every other case it is hidden.
            if (SourceConfig.SourceType.EPP_ANDROID == BankcardSession.getSourceType() &&
                    null != PayPwdLauncher.getSwitchItem("BM_applyingcreditcard") && PayPwdLauncher.getSwitchItem("BM_applyingcreditcard").getStatus().equals("open")) {
                applyCreditCardLayout.setVisibility(View.VISIBLE);
            } else {
                applyCreditCardLayout.setVisibility(View.GONE);
            }

            // 卡列表Adapter
            BankCardListAdapter adapter = new BankCardListAdapter(getActivity(), CardInfoHolder.getInstance().getCardItems());
            cardListView.setAdapter(adapter);

            // 自身listview的高度重新计算
            ListView listview = cardListView;
            // Gives the ListView an explicit height equal to all rows plus dividers, so every card
            // shows without the list scrolling on its own. measure(0, 0) measures each row with an
            // unspecified spec. Example: 3 rows of 120px and a 2px divider give 360 + 2 × 2 =
            // 364px.
            ListAdapter listAdapter = listview.getAdapter();
            if (listAdapter != null) {
                int totalHeight = 0;
                for (int item = 0; item < listAdapter.getCount(); item++) {
                    View listItem = listAdapter.getView(item, null, listview);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }

                ViewGroup.LayoutParams params = listview.getLayoutParams();
                final int dh = listview.getDividerHeight();
                params.height = totalHeight + (dh * (listAdapter.getCount() - 1));
                listview.setLayoutParams(params);
            }

            // 底部提示信息
            if (TextUtils.isEmpty(CardInfoHolder.getInstance().getCardNo())) {
                return;
            }

            bottomText.setVisibility(View.VISIBLE);
            bottomText.setText(CardInfoHolder.getInstance().getCardNo());
            Drawable drawable = null;
            // A value of "1" stored via setMobileNo selects the safe icon. Any other value, null
            // included, selects the unsafe one.
            if ("1".equals(CardInfoHolder.getInstance().getMobileNo())) {
                drawable = getActivity().getResources().getDrawable(R.drawable.bc_bank_home_safe);
            } else {
                drawable = getActivity().getResources().getDrawable(R.drawable.bc_manager_unsafe);
            }

            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // minimum size first; otherwise the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            bottomText.setCompoundDrawables(drawable, null, null, null);
        }
    }
}

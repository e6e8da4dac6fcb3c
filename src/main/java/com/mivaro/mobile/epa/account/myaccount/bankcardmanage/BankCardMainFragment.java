package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean.BankCardInfoBean;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net.BankCardManNetHelper;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view.SelectPopupWindow;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.dialog.ConfirmDialog;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.utils.ListViewUtils;
import com.mivaro.mobile.epa.utils.LoginNavigator;
import com.mivaro.mobile.epa.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的银行卡主界面
 */
public class BankCardMainFragment extends BaseFragment {

    private static final String SHORTCUT = "shortcut";
    private static final String REDEEM = "redeem";
    private View mView;
    private TextView mAddCard;
    private TextView mHeadCredit;
    private TextView mHeadDeposit;
    private LinearLayout mAddShortCut;
    private LinearLayout mAddRedeem;
    private LinearLayout mAddBankCard;
    private ListView mCreditCardList;
    private ListView mDepositCardList;
    BaseActivity mBaseActivity;
    BankCardInfoBean mBankCardInfos;
    ArrayList<BankCardInfoBean.BankCardInfo> bankCardInfoList;
    ArrayList<HashMap<String, Object>> creditCardArrayList = null;
    ArrayList<HashMap<String, Object>> depositCardArrayList = null;
    private BankCardManNetHelper mNetHelper;
    private QueryUserCard mQueryUserCard;
    private LinearLayout linearInScroll;
    SelectPopupWindow spw;
    private LinearLayout linearAddBtn;

    View.OnClickListener itemsOnClick = new ItemsOnClickListener(this);

    /**
     * Cancels queued card queries so their callbacks do not run against this fragment after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (mNetHelper != null) {
            mNetHelper.cancelPendingRequests();
        }
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 返回结果为1时重新查询银行卡
        if (resultCode == 1) {
            // The dialog is dismissed in QueryUserCard.onUpdate, so each query shown here must
            // reach that callback.
            LoadingDialog.show(getFragmentManager());
            // Relies on initData having created mNetHelper in onCreateView; a result delivered
            // before that would throw.
            mNetHelper.sendQueryUserCard();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.my_bankcard_main, container, false);
        interceptViewClickListener(mView);
        // Stored for the login redirect; the cast assumes this fragment is only hosted by a
        // BaseActivity.
        mBaseActivity = (BaseActivity) getActivity();
        initComponent(mView);
        setHeadTitle("我的银行卡");
        // Must run after initComponent, because the query callback writes into the views found
        // there.
        initData();
        return mView;
    }

    /**
     * 初始化视图组件
     */
    private void initComponent(View view) {
        mHeadCredit = (TextView) view.findViewById(R.id.head_credit_card);
        mHeadDeposit = (TextView) view.findViewById(R.id.head_deposit_card);
        mAddShortCut = (LinearLayout) view.findViewById(R.id.add_shortcut);
        mAddRedeem = (LinearLayout) view.findViewById(R.id.add_redeem);
        mAddCard = (TextView) view.findViewById(R.id.cardmanage_add_card);
        mCreditCardList = (ListView) view.findViewById(R.id.listview_credit_card);
        mDepositCardList = (ListView) view.findViewById(R.id.listview_deposit_card);
        linearInScroll = (LinearLayout) view.findViewById(R.id.add_bankcard_linear_in_scroll);
        mAddBankCard = (LinearLayout) view.findViewById(R.id.add_bank_card);
        linearAddBtn = (LinearLayout) view.findViewById(R.id.linear_add_btn);

        mAddCard.setOnClickListener(new AddCardClickListener(this));

        mAddShortCut.setOnClickListener(new AddShortCutClickListener(this));
        mAddRedeem.setOnClickListener(new AddRedeemClickListener(this));
        mAddBankCard.setOnClickListener(new AddBankCardClickListener(this));

        mCreditCardList.setOnItemClickListener(new CreditCardItemClickListener(this));
        mDepositCardList.setOnItemClickListener(new DepositCardItemClickListener(this));
    }

    /**
     * 添加提现卡
     */
    final void goDepositActivity() {
        Intent intent = new Intent(getActivity(), AddWithDrawCardActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * 进行快捷卡添加
     */
    final void goShortCutActivity() {
        Intent intent = new Intent(getActivity(), AddShortCutCardActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Decides the route for an add action: not logged in goes to login, incomplete profile gets
     * the prompt, otherwise the type picks the screen. A type other than SHORTCUT or REDEEM does
     * nothing.
     */
    final void isActive(String type) {
        if (EPApp.getInstance().isLogin()) {
            if (EPApp.getInstance().getUserInfo().isCompleteInfo()) {
                if ((SHORTCUT).equals(type)) {
                    goShortCutActivity();
                } else if ((REDEEM).equals(type)) {
                    goDepositActivity();
                }
            } else {
                showCompleteDataDialog();
            }
        } else {
            LoginNavigator.toLogin(mBaseActivity);
        }
    }

    /**
     * 提示用户完善资料
     */
    private void showCompleteDataDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("content", ResourceUtils.getString(R.string.dialog_complete_data_content));
        bundle.putString("leftBtnTxt", ResourceUtils.getString(R.string.dialog_complete_data_leftbtn));
        bundle.putString("rightBtnTxt", ResourceUtils.getString(R.string.dialog_complete_data_rightbtn));
        ConfirmDialog.show(getFragmentManager(), bundle);
        // The listener is set after show, on ConfirmDialog's static state, so it applies to the
        // dialog just opened.
        ConfirmDialog.setRightBtnListener(new CompleteDataCallback(this));
    }

    /**
     * Builds the helper and callback before sending, so the response always finds mQueryUserCard
     * registered.
     */
    private void initData() {
        mQueryUserCard = new QueryUserCard(this);
        mNetHelper = new BankCardManNetHelper();
        mNetHelper.setQueryUserCard(mQueryUserCard);
        LoadingDialog.show(getFragmentManager());
        mNetHelper.sendQueryUserCard();
    }

    // 将bean内数据存入HashMap
    private void hashMapAddList(HashMap<String, Object> hashMap, int i) {
        hashMap.put("bankNameAbbr", bankCardInfoList.get(i).bankNameAbbr);
        hashMap.put("cardId", bankCardInfoList.get(i).cardId);
        hashMap.put("quickCardId", bankCardInfoList.get(i).quickCardId);
        hashMap.put("isWithdrawOpen", bankCardInfoList.get(i).isWithdrawOpen);
        hashMap.put("cardType", bankCardInfoList.get(i).cardType);
        hashMap.put("bankName", bankCardInfoList.get(i).bankName);
        // Masking asterisks are removed, so a card number of "6222****1234" is stored as
        // "62221234".
        hashMap.put("cardNo", bankCardInfoList.get(i).cardNo.replace("*", ""));
        hashMap.put("userName", bankCardInfoList.get(i).userName);
        hashMap.put("isQuickpayOpen", bankCardInfoList.get(i).isQuickpayOpen);
        hashMap.put("bankCode", bankCardInfoList.get(i).bankCode);
    }

    // 将所选卡的信息传递给详情页
    final void goDetailsActivity(int i, ArrayList<HashMap<String, Object>> arrayList) {
        Intent intent = new Intent(getActivity(), BankCardDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bankNameAbbr", arrayList.get(i).get("bankNameAbbr").toString());
        bundle.putString("cardId", arrayList.get(i).get("cardId").toString());
        bundle.putString("quickCardId", arrayList.get(i).get("quickCardId").toString());
        bundle.putString("isQuickpayOpen", arrayList.get(i).get("isQuickpayOpen").toString());
        bundle.putString("isWithdrawOpen", arrayList.get(i).get("isWithdrawOpen").toString());
        bundle.putString("bankName", arrayList.get(i).get("bankName").toString());
        bundle.putString("cardType", arrayList.get(i).get("cardType").toString());
        bundle.putString("cardNo", arrayList.get(i).get("cardNo").toString());
        bundle.putString("userName", arrayList.get(i).get("userName").toString());
        bundle.putString("bankCode", arrayList.get(i).get("bankCode").toString());
        intent.putExtras(bundle);

        startActivityForResult(intent, 0);
    }

    // 参数为"0"时表示没有银行卡，否则按卡类型（"2"信用卡，"1"储蓄卡）分组显示
    final void showView(String cardType) {
        if (!"0".equals(cardType)) {
            creditCardArrayList = new ArrayList<HashMap<String, Object>>();
            depositCardArrayList = new ArrayList<HashMap<String, Object>>();
            // A card whose type is neither "1" nor "2" lands in neither list and is never shown.
            for (int i = 0; i < bankCardInfoList.size(); i++) {

                if ("2".equals(bankCardInfoList.get(i).cardType)) {
                    HashMap<String, Object> creditHashMap = new HashMap<String, Object>();
                    hashMapAddList(creditHashMap, i);
                    creditCardArrayList.add(creditHashMap);
                }

                if ("1".equals(bankCardInfoList.get(i).cardType)) {
                    HashMap<String, Object> depositHashMap = new HashMap<String, Object>();
                    hashMapAddList(depositHashMap, i);
                    depositCardArrayList.add(depositHashMap);

                }

            }
            if (creditCardArrayList.size() > 0) {
                mHeadCredit.setVisibility(View.VISIBLE);
                mCreditCardList.setVisibility(View.VISIBLE);
            } else {
                mHeadCredit.setVisibility(View.GONE);
                mCreditCardList.setVisibility(View.GONE);
            }

            if (depositCardArrayList.size() > 0) {
                mHeadDeposit.setVisibility(View.VISIBLE);
                mDepositCardList.setVisibility(View.VISIBLE);
            } else {
                mHeadDeposit.setVisibility(View.GONE);
                mDepositCardList.setVisibility(View.GONE);
            }

            // Adapters are set even for empty lists, so a list that is now hidden holds no stale
            // rows.
            CardListAdapter ca = new CardListAdapter(this, getActivity(), creditCardArrayList);
            mCreditCardList.setAdapter(ca);
            // Height is fixed after the adapter is set, so each list shows all its rows at once.
            ListViewUtils.setListViewHeight(mCreditCardList);
            CardListAdapter cb = new CardListAdapter(this, getActivity(), depositCardArrayList);
            mDepositCardList.setAdapter(cb);
            ListViewUtils.setListViewHeight(mDepositCardList);
            mAddBankCard.setVisibility(View.VISIBLE);
            // With at least one card the inline add row replaces the standalone add button; the
            // else branch reverses this.
            linearAddBtn.setVisibility(View.GONE);

        } else {
            mHeadCredit.setVisibility(View.GONE);
            mCreditCardList.setVisibility(View.GONE);
            mHeadDeposit.setVisibility(View.GONE);
            mDepositCardList.setVisibility(View.GONE);
            mAddBankCard.setVisibility(View.GONE);
            linearAddBtn.setVisibility(View.VISIBLE);
        }
    }
}

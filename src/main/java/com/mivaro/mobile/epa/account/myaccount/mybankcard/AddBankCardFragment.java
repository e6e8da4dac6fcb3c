package com.mivaro.mobile.epa.account.myaccount.mybankcard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.net.WithdrawNetDataHelper;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.withdraw.WithdrawBankList;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.bankicon.BankIconLoader;

import common.text.util.helper.TextBuilderUtils;

/**
 * 零钱管理 ——添加银行卡
 */
public class AddBankCardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Choosing a bank fetches the bank list and opens BankSwitchFragment. Confirming checks the
     * card BIN, and only on success binds the card, then refreshes the fragment named by
     * mBackFragmentTag and pops back.
     */
    public static final String TAG = AddBankCardFragment.class.getSimpleName();

    private RelativeLayout mLayoutSelectBankCard;
    private TextView mTxtBankName;
    private TextView mTxtCardType;
    private EditText mTxtBankCardNo;
    private Button mBtnDelCardNum;
    private Button mBtnConfirmTheAddition;

    private View mView;
    private int mHeadTitle;
    private BaseActivity mBaseActivity;

    private CheckCardBinObserver mCheckCardBinObserver;// 验卡接口
    private BindBankCardObserver mBindBankCardObserver;// 绑卡接口
    private BankCardListObserver mBankCardListObserver;// 银行卡列表接口
    private WithdrawNetDataHelper mNetHelper;

    private String mSelectedBankName;// 所选银行名字
    private String mSelectedBankCode;// 所选银行卡编号
    private String mSelectedBankShortPinyin;// 所选银行简称

    //银行卡图标loader
    private BankIconLoader mBankLogoUtil;
    private ImageView mIvCardIcon;
    // 银行卡图片宽高
    private static final int BANK_ICON_WIDTH = 60;
    private static final int BANK_ICON_HEIGHT = 60;

    private String mBackFragmentTag;

    /**
     * With this constructor mBackFragmentTag stays null. The head right button is then not
     * restored on destroy, and the refresh after binding gets a null tag.
     */
    public AddBankCardFragment() {
        super();
    }

    public AddBankCardFragment(String backFragmentTag) {
        super();
        this.mBackFragmentTag = backFragmentTag;
    }

    // 两个按钮变化监听
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            changeButton();
        }
    };

    /**
     * Ready only when a bank was picked, meaning the name no longer equals the add_bank_card text,
     * and the number is non-empty. setSelected carries that state.
     */
    private void changeButton() {
        String bankName = mTxtBankName.getText().toString();
        String cardNo = mTxtBankCardNo.getText().toString();
        if (getResources().getString(R.string.add_bank_card).equals(bankName)
                || TextUtils.isEmpty(cardNo)) {
            CommonUtils2.setButtonWhiteText(mBtnConfirmTheAddition, false);
            mBtnConfirmTheAddition.setSelected(false);
        } else {
            CommonUtils2.setButtonWhiteText(mBtnConfirmTheAddition, true);
            mBtnConfirmTheAddition.setSelected(true);
        }
    }

    /**
     * Reads mSelectedBank* and mBankLogoUtil, so it must run after onCreateView has read the
     * arguments and created the loader.
     */
    private void initComponents(View view) {
        mLayoutSelectBankCard = (RelativeLayout) view.findViewById(R.id.select_bank_card_layout);
        mLayoutSelectBankCard.setOnClickListener(this);

        mIvCardIcon = (ImageView) view.findViewById(R.id.card_icon);
        // The icon is loaded only when the short pinyin equals "HOT", ignoring case. Otherwise the
        // layout's own visibility stands.
        if ("HOT".equalsIgnoreCase(mSelectedBankShortPinyin)) {
            mIvCardIcon.setVisibility(View.VISIBLE);
            mBankLogoUtil.loadBankIcon(mSelectedBankCode,mIvCardIcon);
        }

        this.mTxtBankName = (TextView) view.findViewById(R.id.bank_name);
        // The text is set before the watcher is attached. changeButton, which needs
        // mBtnConfirmTheAddition assigned further down, is therefore not called during setup.
        this.mTxtBankName.setText(mSelectedBankName);
        this.mTxtBankName.addTextChangedListener(mTextWatcher);
        this.mTxtCardType = (TextView) view.findViewById(R.id.arrow);
        this.mTxtCardType.setText(getResources().getString(R.string.debit_card));
        this.mTxtBankCardNo = (EditText) view.findViewById(R.id.bank_card_num_txt);
        this.mTxtBankCardNo.addTextChangedListener(mTextWatcher);

        this.mBtnDelCardNum = (Button) view.findViewById(R.id.card_num_delete);
        EpaUtils.bindButtonState(mTxtBankCardNo, mBtnDelCardNum);
        this.mBtnConfirmTheAddition = (Button) view.findViewById(R.id.btn_confirm_the_addition);
        // Set explicitly because the setText above never reached the watcher.
        CommonUtils2.setButtonWhiteText(mBtnConfirmTheAddition, false);
        this.mBtnConfirmTheAddition.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be present. getInt yields 0 for a missing "headTitle", and onDetach
        // restores that value as the title.
        Bundle bundle = getArguments();
        mHeadTitle = bundle.getInt("headTitle");
        mSelectedBankName = bundle.getString("bankName");
        mSelectedBankCode = bundle.getString("bankCode");
        mSelectedBankShortPinyin = bundle.getString("bankShortPinyin");

        mView = inflater.inflate(R.layout.fragment_add_bank_card, container, false);
        interceptViewClickListener(mView);
        setHeadTitle(R.string.add_bank_card);
        mBaseActivity = (BaseActivity) getActivity();
        mBaseActivity.hideHeadRightBtn();
        //银行卡图标设置
        mBankLogoUtil = new BankIconLoader(mBaseActivity,BANK_ICON_WIDTH,BANK_ICON_HEIGHT);
        initComponents(mView);
        initNetDataHelper();
        return mView;
    }

    private void initNetDataHelper() {
        mCheckCardBinObserver = new CheckCardBinObserver();
        mBindBankCardObserver = new BindBankCardObserver();
        mBankCardListObserver = new BankCardListObserver();

        mNetHelper = new WithdrawNetDataHelper();
        mNetHelper.setCheckCardBin(mCheckCardBinObserver);
        mNetHelper.setBindBankCard(mBindBankCardObserver);
        mNetHelper.setBankCardList(mBankCardListObserver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 跳转银行卡选择界面
            case R.id.select_bank_card_layout:
                // Each observer dismisses this progress dialog first, even when the fragment has
                // gone.
                ProgressDialogManager.getInstance().showProgress(getActivity());
                mNetHelper.sendBankCardListRequest();
                break;
            case R.id.btn_confirm_the_addition:
                EpaUtils.hideSoftInput(mBaseActivity);
                ProgressDialogManager.getInstance().showProgress(getActivity());

                // Spaces anywhere are stripped, e.g. " 1234 5678 9012 " becomes "123456789012".
                String _value = mTxtBankCardNo.getText().toString().trim().replace(" ", "");
                Bundle params = new Bundle();
                params.putString("bankCode", mSelectedBankCode);
                params.putString("cardNo", _value);
                mNetHelper.sendCheckCardBinRequest(params);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The head right button hidden in onCreateView is shown again only when returning to
        // BankCardFragment.
        if(BankCardFragment.TAG.equals(mBackFragmentTag)){
            mBaseActivity.showHeadRightBtn();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mNetHelper.cancelPendingRequests();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        setHeadTitle(mHeadTitle);
        super.onDetach();
    }

    @Override
    public void refreshFragment(Bundle data) {
        // The title is reset even for a null bundle; a null bundle keeps the current selection.
        setHeadTitle(R.string.add_bank_card);
        if (data != null) {
            mSelectedBankName = data.getString("bankName");
            mSelectedBankCode = data.getString("bankCode");
            mSelectedBankShortPinyin = data.getString("bankShortPinyin");

            // Unlike initComponents, any other bank hides the icon here, so a previously shown
            // icon does not linger.
            if ("HOT".equalsIgnoreCase(mSelectedBankShortPinyin)) {
                mIvCardIcon.setVisibility(View.VISIBLE);
                mBankLogoUtil.loadBankIcon(mSelectedBankCode,mIvCardIcon);
            }else {
                mIvCardIcon.setVisibility(View.GONE);
            }
            mTxtBankName.setText(mSelectedBankName);
            mTxtCardType.setText(getResources().getString(R.string.debit_card));
        }
        super.refreshFragment(data);
    }

    private class CheckCardBinObserver implements UpdateCallback {
        @Override
        public void onUpdate(Object resultObj) {
            ApiResponse checkCardBinRespObj = (ApiResponse) resultObj;
            ProgressDialogManager.getInstance().dismissProgress();

            // The dialog is dismissed before this check, so it never stays up when the result
            // arrives late.
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }
            if (checkCardBinRespObj == null) {
                return;
            }

            // The error toast and the success branch are independent; one response may trigger
            // both.
            if (!TextUtils.isEmpty(checkCardBinRespObj.getErrorCode())) {
                ToastUtil.showMessage(checkCardBinRespObj.getErrorMessage());
            }

            if ("T".equals(checkCardBinRespObj.getIsSuccess())) {

                // Shown again for the chained bind request; BindBankCardObserver dismisses it.
                ProgressDialogManager.getInstance().showProgress(getActivity());
                // RandomPassManager must hold an ExchangeRmdNumBean by now, or the cast fails.
                String accountNo = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo();
                String userName = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName();
                // The number is read from the field again at callback time, not taken from the
                // checked request.
                Bundle params = TextBuilderUtils.createStringBundle("accountNo", accountNo, "cardNo",
                        mTxtBankCardNo.getText().toString().trim().replace(" ", ""));
                params.putString("bankCode", mSelectedBankCode);
                params.putString("userName", userName);
                mNetHelper.sendBindBankCardRequest(params);
            }
        }
    }

    private class BindBankCardObserver implements UpdateCallback {
        @Override
        public void onUpdate(Object resultObj) {
            ApiResponse bindBankCardRespObj = (ApiResponse) resultObj;
            ProgressDialogManager.getInstance().dismissProgress();

            if (getActivity() == null || getActivity().isFinishing() || isDetached() || bindBankCardRespObj == null) {
                return;
            }

            if (!TextUtils.isEmpty(bindBankCardRespObj.getErrorCode())) {
                ToastUtil.showMessage(bindBankCardRespObj.getErrorMessage());
            }

            if ("T".equals(bindBankCardRespObj.getIsSuccess())) {
                ToastUtil.showMessage("添加成功");
                // The back fragment is refreshed before this one is popped.
                dispatchFragmentRefresh(mBackFragmentTag, null);
                getFragmentManager().popBackStack();
            }
        }
    }

    private class BankCardListObserver implements UpdateCallback {
        @Override
        public void onUpdate(Object resultObj) {
            ApiResponse bankCardListRespObj = (ApiResponse) resultObj;
            ProgressDialogManager.getInstance().dismissProgress();

            if (getActivity() == null || getActivity().isFinishing() || isDetached() || bankCardListRespObj == null) {
                return;
            }

            if (!TextUtils.isEmpty(bankCardListRespObj.getErrorCode())) {
                ToastUtil.showMessage(bankCardListRespObj.getErrorMessage());
            }

            if ("T".equals(bankCardListRespObj.getIsSuccess())) {

                WithdrawBankList bankCardListBean = (WithdrawBankList) bankCardListRespObj.getData();
                // A null or empty list shows the retry toast instead of opening the switcher.
                if (bankCardListBean.getBankList() != null && bankCardListBean.getBankList().size() != 0) {
                    // Given this TAG. refreshFragment expects "bankName", "bankCode" and
                    // "bankShortPinyin" back.
                    Fragment frag = new BankSwitchFragment(TAG);
                    Bundle bundle = new Bundle();
                    bundle.putInt("headTitle", R.string.add_bank_card);
                    bundle.putSerializable("bankCardBean", bankCardListBean);
                    frag.setArguments(bundle);
                    mBaseActivity.addFragment(frag, BankSwitchFragment.TAG, true);
                } else {
                    ToastUtil.showMessage("银行卡列表获取失败，请重试！");
                }
            }
        }
    }
}

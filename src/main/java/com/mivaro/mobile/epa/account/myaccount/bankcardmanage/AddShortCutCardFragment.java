package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.BankCardInfoCallback;
import com.mivaro.mobile.epa.account.auth.AuthDataListener;
import com.mivaro.mobile.epa.account.auth.AuthNetHelper;
import com.mivaro.mobile.epa.account.liftloss.CardHolderInfoFragment;
import com.mivaro.mobile.epa.account.myaccount.mybankcard.BankListActivity;
import com.mivaro.mobile.epa.account.view.CommEdit;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.ocr.OcrResultCallback;
import com.mivaro.mobile.epa.ui.ocr.OcrScanner;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.epa.utils.safekeyboard.SafeKeyboard;


public class AddShortCutCardFragment extends BaseFragment {

    public static String TAG = AddShortCutCardFragment.class.getSimpleName();
    private AuthNetHelper mAuthNetHelper = AuthNetHelper.getInstance();

    private Button mNext;
    private TextView mCardHolderNameText;
    private EditText mBankCardNum;
    private View mView;
    private String title;
    private SafeKeyboard mCardNumSafeKeyboardPopWindow;
    private BaseActivity mBaseActivity;
    private ImageView btnScan;
    private static final int REQ_CODE_CAPTURE = 100;
    private String businessType = "quickpay";
    private boolean isOCR = false;
    private String fromTag;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getString("businessType") != null && bundle.getString("title") == null) {
                businessType = bundle.getString("businessType");
                setHeadTitle(R.string.cardmanage_add_card);
                mView = inflater.inflate(R.layout.fragment_add_bankcard, container, false);
                initCommonView();
                initComponent(mView);
            } else if (bundle.getString("tag") != null) {
                setHeadTitle(R.string.cardmanage_add_card);
                fromTag = bundle.getString("tag");
                mView = inflater.inflate(R.layout.fragment_unfreeze_add_bankcard, container, false);
                initCommonView();
                initUnfreezeComponent(mView);
            } else if (bundle.getString("title") != null) {
                businessType = bundle.getString("businessType");
                title = bundle.getString("title");
                setHeadTitle(title);
                mView = inflater.inflate(R.layout.fragment_unfreeze_add_bankcard, container, false);
                initCommonView();
                initUnfreezeComponent(mView);
            }

        } else {
            setHeadTitle(R.string.cardmanage_add_card);
        mView = inflater.inflate(R.layout.fragment_add_bankcard, container, false);
        initCommonView();
            initComponent(mView);
        }

        interceptViewClickListener(mView);
        mBaseActivity = (BaseActivity)getActivity();
        return mView;
    }

    private void initCommonView() {
        CommEdit mCommBankcardEdt = (CommEdit) mView.findViewById(R.id.bankcardnum);
        mBankCardNum = mCommBankcardEdt.getInputEdit();
        final ImageView deleteImage = mCommBankcardEdt.getDeleteImage();
        mBankCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (count > after && (businessType.equals("quickpay") || businessType.equals("withdraw"))) {
                    if (mView.findViewById(R.id.supportBankLayout) != null) {
                        mView.findViewById(R.id.supportBankLayout).setVisibility(View.VISIBLE);
                    }
                    hideFragment();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mNext != null) {
                    if (text.CommonUtils2.getEditTextLength(mBankCardNum) >= 17) {
                        CommonUtils2.setButtonWhiteText(mNext, true);
                        mNext.setSelected(true);
                    } else {
                        CommonUtils2.setButtonWhiteText(mNext, false);
                        mNext.setSelected(false);
                    }
                }
            }
        });

        mCardNumSafeKeyboardPopWindow = new SafeKeyboard(getActivity(), mBankCardNum, 6);
        mBankCardNum.setOnTouchListener(new View.OnTouchListener() {
            private long downTime = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downTime = System.currentTimeMillis();
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long upTime = System.currentTimeMillis();
                    if (upTime - downTime > 1000) {
                        //长按不处理
                        return false;
                    }

                    if (mCardNumSafeKeyboardPopWindow.isShowing()) {
                        return false;
                    }
                    mCardNumSafeKeyboardPopWindow.showKeyboard((EditText) v, event);

                }
                return true;
            }
        });

        mBankCardNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    deleteImage.setVisibility(View.GONE);
                } else {
                    if(mBankCardNum.length()>0){
                        deleteImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        btnScan = (ImageView) mView.findViewById(R.id.btnScan);
        EpaUtils.bindEditTextWithView(mBankCardNum, null);

        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomStatisticsProxy.setCustomEvent("click", "clickno",
                        CommonUtils2.getAppStringById(R.string.statistics_ocr_quick_backcard));
                OcrScanner.startScan(getActivity(), true, new OcrResultCallback() {
                    @Override
                    public void onResult(Bundle data) {
                        isOCR = true;
                        mBankCardNum.setText(data.getString("BANK_NO"));
                        sendQueryCarbin();
                    }
                });
            }
        });
    }

    private void initComponent(View v) {
        mCardHolderNameText = (TextView) mView.findViewById(R.id.bankcard_holder_name);
        ExchangeRmdNumBean rmdNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        mCardHolderNameText.setText(rmdNumBean.getUserName());
        mCardNumSafeKeyboardPopWindow.setConfirmListener(new NewSafeKeyboard.ConfirmListener() {
            @Override
            public void OnConfirmClicked() {
                CustomStatisticsProxy.setCustomEvent("click", "clickno",
                        CommonUtils2.getAppStringById(R.string.statistics_addbankcard_keyboard_ok));
                sendQueryCarbin();
            }
        });

        v.findViewById(R.id.supportBank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomStatisticsProxy.setCustomEvent("click", "clickno",
                        CommonUtils2.getAppStringById(R.string.statistics_add_shortcard_bank_suppot));
                CustomStatisticsProxy.setCustomEvent("click", "clickno",
                        CommonUtils2.getAppStringById(R.string.statistics_addbankcard_more));
                if ("withdraw".equals(businessType)) {
                    Intent intent = new Intent(getActivity(), BankListActivity.class);
                    intent.putExtra("onlyDebit", true);
                    intent.putExtra("businessType", businessType);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), BankListActivity.class);
                    intent.putExtra("businessType", businessType);
                    getActivity().startActivity(intent);
                }
            }
        });

        TextView tipText = (TextView) v.findViewById(R.id.tip);
        ExchangeRmdNumBean mRandomNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();

        tipText.setText("".equals(mRandomNumBean.getIdType()) ?
                CommonUtils2.getAppStringById(R.string.bank_manager_support_banklist) :
                CommonUtils2.getAppStringById(R.string.bank_manager_support_banklist_waiji));
    }

    private void initUnfreezeComponent(View mView) {
        if ("fromH5".equals(fromTag)) {
            mView.findViewById(R.id.support_verify_bank).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            mView.findViewById(R.id.support_verify_bank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomStatisticsProxy.setCustomEvent("click", "clickno",
                            CommonUtils2.getAppStringById(R.string.statistics_add_shortcard_bank_suppot));
                    if ("withdraw".equals(businessType)) {
                        Intent intent = new Intent(getActivity(), BankListActivity.class);
                        intent.putExtra("onlyDebit", true);
                        intent.putExtra("businessType", businessType);
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), BankListActivity.class);
                        intent.putExtra("businessType", businessType);
                        getActivity().startActivity(intent);
                    }
                }
            });
        }
        mNext = (Button) mView.findViewById(R.id.bankcard_next);
        mNext.setEnabled(false);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendQueryCarbin();
            }
        });
    }

    private void hideFragment() {
        if (mView.findViewById(R.id.fragment_carbin_container) != null) {
            mView.findViewById(R.id.fragment_carbin_container).setVisibility(View.GONE);
        }
    }
    private void hideNewSafeKeyboardPopWindow() {
        if (mCardNumSafeKeyboardPopWindow != null) {
            mCardNumSafeKeyboardPopWindow.dismiss();
        }
    }

    private AuthDataListener dataListener = new AuthDataListener() {
        @Override
        public void onDataReceived(BankCardInfoCallback.BankCardInfo2 cardInfo) {
            if (getActivity() == null)
                return;
            if (getActivity().isFinishing())
                return;
            if (isDetached())
                return;
            cardInfo.cardKey = text.CommonUtils2.replaceText(mBankCardNum, "", "");
            ExchangeRmdNumBean rmdNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
            cardInfo.cardTypeName = rmdNumBean.getUserName();
            if (TextUtils.isEmpty(title)) {
                showCarbinFragment(cardInfo);
                if (mView.findViewById(R.id.fragment_carbin_container) != null) {
                    mView.findViewById(R.id.supportBankLayout).setVisibility(View.GONE);
                }
            } else {
                Fragment fragment = new CardHolderInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("auth_card_bin", cardInfo);
                bundle.putString("title", title);
                fragment.setArguments(bundle);
                mBaseActivity.addFragment(fragment, true);
            }
        }
    };

    private void sendQueryCarbin() {

        if (text.CommonUtils2.getEditTextLength(mBankCardNum) >= 17) {
            hideNewSafeKeyboardPopWindow();
            CrossProgressDialog.show(getFragmentManager());

            if (!TextUtils.isEmpty(title)) {
                CustomStatisticsProxy.setCustomEvent("click", "clickno",
                        getString(R.string.statistics_self_unfreeze_next));
            }
            try {
                mAuthNetHelper.queryCardBin(mBankCardNum.getText()
                        .toString()
                        .replace(" ", ""), businessType,
                        new BankCardInfoCallback(dataListener));
            } catch (Exception e) {
                e.getStackTrace()
                        .toString();
            }
        } else {
            ToastUtil.showMessage("卡号位数不正确");
        }

    }

    private void showCarbinFragment(BankCardInfoCallback.BankCardInfo2 cardInfo) {
        Fragment fragment = new BankCardInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("auth_card_bin", cardInfo);
        bundle.putBoolean("", isOCR);
        fragment.setArguments(bundle);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.fragment_carbin_container, fragment, BankCardInfoFragment.TAG);
        ft.commit();
        if (mView.findViewById(R.id.fragment_carbin_container) != null) {
            mView.findViewById(R.id.fragment_carbin_container).setVisibility(View.VISIBLE);
        }
    }

    private void showInstructionDialog(LayoutInflater inflater) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_fullscreen);
        View view = inflater.inflate(R.layout.guide_add_quickbankcard_introduction, null);
        Button btnQuit = (Button) view.findViewById(R.id.btn_quit);
        dialog.setContentView(view);
        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        if (mAuthNetHelper != null)
            mAuthNetHelper.cancelPendingRequests();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(),
                "开通快捷-开通快捷1-银行卡");
        super.onResume();
    }
}

package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean.OpenWithDrawBean;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net.BankCardManNetHelper;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view.SelectPopupWindow;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.utils.BankIconUtils;
import com.mivaro.mobile.epa.utils.ResourceUtils;

public class OpenWithDrawCardFragment extends BaseFragment {

    BaseActivity mBaseActivity;
    private ImageView mCardLogo;
    private TextView mCardName;
    private TextView mCardType;
    private CheckBox mCheckBox;
    private TextView mLinkContent;
    private Button mAddBtn;
    private TextView mUserName;
    private TextView mCardNum;
    SelectPopupWindow spw;
    BankCardManNetHelper mNetHelper;
    OpenWithDrawBean mOpenWithDrawBean;
    private OpenWithDraw mOpenWithDraw;

    View.OnClickListener itemsOnClick = new OpenWithDrawClickListener(this);


    @Override
    public void onDestroy() {
        if (mNetHelper != null) {
            mNetHelper.cancelPendingRequests();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_withdraw_card, container, false);
        interceptViewClickListener(view);
        // Kept for OpenWithDraw, which adds the success fragment through it; the host must be a
        // BaseActivity.
        mBaseActivity = (BaseActivity) getActivity();

        initComponent(view);
        return view;
    }


    /**
     * 初始化视图组件
     */
    private void initComponent(View view) {
        mCardLogo = (ImageView) view.findViewById(R.id.deposit_card_logo);
        mCardName = (TextView) view.findViewById(R.id.deposit_card_name);
        mCardType = (TextView) view.findViewById(R.id.deposit_card_type);
        mCheckBox = (CheckBox) view.findViewById(R.id.deposit_check);
        mLinkContent = (TextView) view.findViewById(R.id.deposit_link_content);
        mAddBtn = (Button) view.findViewById(R.id.deposit_card_addbtn);
        mUserName = (TextView) view.findViewById(R.id.deposit_name_txt);
        mCardNum = (TextView) view.findViewById(R.id.deposit_card_num);

        // 获取传来的卡信息，并显示在页面中
        mUserName.setText(String.format(ResourceUtils.getString(R.string.deposit_put_card_name),
                EPApp.getInstance().getUserInfo().getUserName()));
        // The card details come from the arguments the caller set; getArguments returning null
        // would throw here.
        mCardNum.setText(getArguments().getString("cardNo"));
        // The icon URL is built from the bank code, and bank_default is shown until the image
        // loads or if it fails.
        String iconUrl = BankIconUtils.getBankIconUrl(mBaseActivity, getArguments().getString("bankCode"), "0", false);
        EPApp.getInstance().getImageLoader().loadImage(iconUrl, mCardLogo, R.drawable.bank_default);
        mCardName.setText(getArguments().getString("bankName"));
        // Only type "1" gets a type suffix; any other type leaves mCardType as the layout sets it.
        if ("1".equals(getArguments().getString("cardType"))) {
            mCardType.setText("-" + ResourceUtils.getString(R.string.deposit_card_head));
        }

        // The helper and callback are wired before the listeners, so a tap on the add button
        // always has a helper to use.
        mNetHelper = new BankCardManNetHelper();
        mOpenWithDraw = new OpenWithDraw(this);
        mNetHelper.setOpenWithDraw(mOpenWithDraw);

        mCheckBox.setOnCheckedChangeListener(new CardCheckedChangeListener(this));

        mLinkContent.setOnClickListener(new LinkClickListener(this));

        mAddBtn.setOnClickListener(new AddButtonClickListener(this));

    }
}

package com.mivaro.mobile.epa.account.myaccount.mybankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.ActivateQuickCardActivity;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.BankCardProxy;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean.BankCardInfoBean;
import com.mivaro.mobile.epa.account.myaccount.withdraw.BindWithDrawCardListListener;
import com.mivaro.mobile.epa.account.myaccount.withdraw.BindWithDrawCardListObserver;
import com.mivaro.mobile.epa.account.myaccount.withdraw.WithdrawActivity;
import com.mivaro.mobile.epa.account.net.WithdrawNetDataHelper;
import com.mivaro.mobile.epa.account.pwdsetting.PayPwdDialogHelper;
import com.mivaro.mobile.epa.adapter.base.ListDataAdapter;
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.withdraw.WithdrawBankList;
import com.mivaro.mobile.epa.model.withdraw.WithdrawCardBean;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.utils.bankicon.BankIconLoader;

import java.util.List;

/**
 * 我的银行卡
 */

public class BankCardFragment extends BaseFragment implements View.OnClickListener {
    private View mView;
    public static final String TAG = BankCardFragment.class.getSimpleName();
    private TextView mTvNoBindBankCard;
    private ListView mListViewMyBankCard;
    private BindWithDrawCardListObserver mBindBankCardListObserver;
    private BankCardListCallback mBankCardListObserver;
    private WithdrawNetDataHelper mNetHelper;
    private String mTitleFlag;

    private List<WithdrawCardBean> mBankCardList;

    private BaseActivity mBaseActivity;
    private LinearLayout mAddBank;
    /**
     * 银行logo缓存类
     */
    private BankIconLoader mBankLogoUtil;
    /**
     * 提现银行卡数量上限
     */
    private static final int BANK_CARD_NUM_LIMIT = 20;
    /**
     * 银行卡logo宽度
     */
    private static final int BANK_ICON_WIDTH = 60;
    /**
     * 银行卡logo高度
     */
    private static final int BANK_ICON_HEIGHT = 60;
    /**
     * 启动激活快捷卡页面的requestCode
     */
    public static final int TO_SELECT_BANKCARD = 0x100;
    /**
     * 选中银行卡的Bundle key
     */
    public static final String SELECT_BANKCARD = "bankCard";

    // 此处标明提现回退标识
    private String mBackFragmentTag;

    public BankCardFragment() {
    }

    /**
     * The tag decides in onDetach whether the withdraw title is restored.
     */
    public BankCardFragment(String fromFragmentTag) {
        mBackFragmentTag = fromFragmentTag;
    }

    // 对于选择提现银行卡而言 当前只有一张银行卡
    public void backOnSingleCard() {
        ListAdapter listAdapter = getmListViewMyBankCard().getAdapter();
        // The adapter is only set when the list is non-empty, so this does nothing before a
        // non-empty list has loaded. Otherwise it returns the first card.
        if (listAdapter != null && listAdapter.getCount() >= 1) {
            WithdrawCardBean backBankCardBean = (WithdrawCardBean) listAdapter.getItem(0);
            Bundle backBundle = new Bundle();
            // 放入选中的银行卡并回退
            backBundle.putParcelable(SELECT_BANKCARD, backBankCardBean);
            // 此处需要标示是列表回退需求还是当前 切换只有一个默认的卡
            backBundle.putBoolean("isItemClick", false);
            // Unlike an item tap, this sets the result without finishing the activity.
            // "isItemClick" false tells the receiver the card was picked automatically.
            backToFront(backBundle);
        }
    }

    public ListView getmListViewMyBankCard() {
        return mListViewMyBankCard;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TO_SELECT_BANKCARD:
                // Only result code 0x001 from the activation page reloads the card list; any other
                // result leaves the list as it is.
                if (resultCode == 0x001) {
                    CrossProgressDialog.show(getFragmentManager());
                    mNetHelper.sendQueryWithdrawBankCardListRequest();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_bank_card, container, false);
        // 获取标题
        Bundle bundle = getArguments();
        // Arguments are required. "fromFlag" equal to "redeem" picks the redeem title; any other
        // value, or none, uses the card list title.
        mTitleFlag = bundle.getString("fromFlag");
        mIsItemOptional = bundle.getBoolean("isItemOptional");
        interceptViewClickListener(mView);

        if ("redeem".equals(mTitleFlag)) {
            setHeadTitle(R.string.redeem_card);
        } else {
            setHeadTitle(R.string.my_balance_card_list);
        }
        setHeadRightImageView(R.drawable.add_bankcard_black,
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        RandomPassInfo exchangeBean = RandomPassManager.getCurrentInfo();
                        // When not logged in, the add button does nothing.
                        if (EPApp.instance.isLoggedIn()) {
                            if (PayPwdDialogHelper.getInstance().shouldShowSetPwdSwitch(exchangeBean)) {
                                PayPwdDialogHelper.getInstance().showSetPayPwdDialog(getActivity(), new PayPwdDialogHelper.PayPwdResultCallback() {
                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onResponse(boolean isPayPwd) {
                                        if (isPayPwd) {
                                            //如果设定密码成功或获取密码设定状态成功,则将缓存中的密码设定状态更新为“已设定”
                                            ((ExchangeRmdNumBean) exchangeBean).setSimplepwdStatus("1");
                                            gotoAddBankCardActivity();
                                        } else {
                                            ((ExchangeRmdNumBean) exchangeBean).setSimplepwdStatus("-1");
                                        }
                                    }
                                });
                            } else {
                                gotoAddBankCardActivity();
                            }
                        }
                    }
                });

        mBaseActivity = (BaseActivity) getActivity();
        mBankLogoUtil = new BankIconLoader(mBaseActivity, BANK_ICON_WIDTH, BANK_ICON_HEIGHT);
        initComponents(mView);

        initNetDataHelper();

        // The card list is requested every time the view is created, for example when returning
        // from the back stack.
        CrossProgressDialog.show(getFragmentManager());
        mNetHelper.sendQueryWithdrawBankCardListRequest();

        return mView;
    }


    private void gotoAddBankCardActivity() {
        // 判断个数超限
        if (mBankCardList != null && mBankCardList.size() >= BANK_CARD_NUM_LIMIT) {
            ToastUtil
                    .showMessage("您的提现银行卡已满20张，请在电脑端登录管理银行卡");
            return;
        }
        BankCardProxy.goBankCard(getActivity(), true, "withdraw", new GoBankcardProxy.ProxyCallback() {
            @Override
            public void jumpFunction(final GoBankcardProxy.JumpType type, final String redirectUrl) {
                // Compares the enum's declaration position rather than a named constant.
                // Reordering the constants in GoBankcardProxy.JumpType changes which jump type is
                // routed here. Other types, and URLs that fail the router rule, are ignored.
                if (type.ordinal() == 1 && PageRouterProxy.isMatchPageRouterRule(redirectUrl)) {
                    PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(), redirectUrl, true);
                }
            }

            @Override
            public void callBack(GoBankcardProxy.ResultCode2 resultCode, String resultMessage) {
            }
        });
    }

    /**
     * 初始化各个控件
     *
     * @param view 根布局
     */
    private void initComponents(View view) {
        mTvNoBindBankCard = (TextView) view.findViewById(R.id.tv_no_bind_bank_card);

        mAddBank = (LinearLayout) view.findViewById(R.id.btn_confirm_withdraw);
        mAddBank.setOnClickListener(this);

        mListViewMyBankCard = (ListView) view.findViewById(R.id.lv_my_bank_card);

        // 选择银行卡带回银行卡信息逻辑 点击处理
        if (mIsItemOptional) {
            // Rows only return a card when "isItemOptional" is set; otherwise the list is
            // display-only.
            mListViewMyBankCard.setOnItemClickListener(mItemClickListener);
        }
    }

    /**
     * 注入联网请求帮助类
     *
     */
    private void initNetDataHelper() {
        //获取联网请求帮助类实例
        mBindBankCardListObserver = new BindWithDrawCardListObserver(mBaseActivity, this, bindWithDrawCardListListener);
        mBankCardListObserver = new BankCardListCallback();
        mNetHelper = new WithdrawNetDataHelper();
        // The bind-card observer fills this fragment's list through bindWithDrawCardListListener.
        // BankCardListCallback handles the other list response and opens BankSwitchFragment.
        mNetHelper.setBindBankCardList(mBindBankCardListObserver);
        mNetHelper.setBankCardList(mBankCardListObserver);
    }

    class BankCardListCallback implements UpdateCallback {
        final BankCardFragment fragment = BankCardFragment.this;

        @Override
        public void onUpdate(Object response) {
            ApiResponse apiResponse = (ApiResponse) response;
            // Dismissed before the validity check, so the progress dialog closes even when the
            // fragment or activity is already gone.
            CrossProgressDialog.dismissProgress();
            // 定义处理错误码逻辑
            if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), BankCardFragment.this)) {
                return;
            }

            if (apiResponse == null) {
                return;
            }

            // The error toast does not stop processing. The "5015" logon check and the "T" success
            // branch are still evaluated independently.
            if (!TextUtils.isEmpty(apiResponse.getErrorCode())) {
                ToastUtil.showMessage(apiResponse.getErrorMessage());
            }

            if ("5015".equals(apiResponse.getResponseCode())) {
                LogonProxyUtil.getInstance().checkLogon(
                        getActivity(),
                        new BankCardUpdateListener(this),
                        "CHANNEL_5015_FOR_HISTROY"); // 检验登录
            }
            if ("T".equals(apiResponse.getIsSuccess())) {
                WithdrawBankList withdrawBankList = (WithdrawBankList) apiResponse.getData();
                if (withdrawBankList.getBankList() != null && withdrawBankList.getBankList().size() != 0) {
                    // Passes TAG as the back tag. The head right button is hidden while
                    // BankSwitchFragment is on top.
                    BankSwitchFragment bankSwitchFragment = new BankSwitchFragment(TAG);
                    Bundle argument = new Bundle();


                    argument.putInt("headTitle", R.string.my_bank_card);
                    argument.putSerializable("bankCardBean", withdrawBankList);
                    bankSwitchFragment.setArguments(argument);
                    mBaseActivity.addFragment(bankSwitchFragment,
                            BankSwitchFragment.TAG, true);
                    mBaseActivity.hideHeadRightBtn();
                } else {
                    ToastUtil.showMessage("银行卡列表获取失败，请重试！");
                }

            }

        }

    }

    // 定制化解析逻辑 解析成功刷新 UI
    private BindWithDrawCardListListener bindWithDrawCardListListener = new BindWithDrawCardListListener() {

        @Override
        public void onRefresh(List<WithdrawCardBean> bankCardList) {
            mBankCardList = bankCardList;
            // A null or empty list shows the empty text and leaves any earlier adapter in place
            // but hidden. It also marks needChooseDef.
            if (bankCardList == null || bankCardList.size() == 0) {
                mTvNoBindBankCard.setVisibility(View.VISIBLE);
                mListViewMyBankCard.setVisibility(View.GONE);
                // 没有绑定银行卡 失去选卡资格 默认不刷新回退逻辑
                needChooseDef = true;
            } else {
                // A fresh adapter is built on each refresh, so the list always reflects only the
                // latest response.
                BankCardAdapter bankCardAdapter = new BankCardAdapter(getActivity());
                bankCardAdapter.addAll(mBankCardList);
                mListViewMyBankCard.setAdapter(bankCardAdapter);
                mListViewMyBankCard.setVisibility(View.VISIBLE);
                mTvNoBindBankCard.setVisibility(View.GONE);
            }
        }
    };

    private class BankCardAdapter extends ListDataAdapter<WithdrawCardBean> {
        private LayoutInflater inflater;
        private ViewHolder holder;

        // 获得LayoutInflater
        public BankCardAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public WithdrawCardBean getItem(int position) {
            return (WithdrawCardBean) items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Cards with status "0" are disabled rows. ListView delivers no item clicks for them,
            // so mItemClickListener only ever receives cards whose status is not "0".
            return !"0".equals(((WithdrawCardBean) items.get(position)).getCardStatus());
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (items == null || items.size() == 0 || position >= items.size()) {
                return null;
            }
            final WithdrawCardBean item = items.get(position);
            if (item == null) {
                return null;
            }
            View view = convertView;

            if (view == null) {
                // 获得list_item布局
                view = inflater.inflate(R.layout.list_item_bind_bank_card, null);
                holder = new ViewHolder();

                holder.cardManagement = (RelativeLayout) view.findViewById(R.id.card_management);

                holder.cardIcon = (ImageView) view.findViewById(R.id.card_icon);
                holder.bankName = (TextView) view.findViewById(R.id.bank_name);
                holder.cardTailNo = (TextView) view.findViewById(R.id.card_tail_no);
                holder.cardType = (TextView) view.findViewById(R.id.tv_card_type);
                holder.tips = (TextView) view.findViewById(R.id.tips);
                holder.openQuickPayButton = (Button) view.findViewById(R.id.button_open_quickpay);
                view.setTag(holder);
            } else {
                // 取得ViewHolder对象
                holder = (ViewHolder) view.getTag();
            }

            // Reset on every bind because a recycled row may still show the divider from a
            // previous position. It is turned back on below only where needed.
            view.findViewById(R.id.withdraw_bankcard_divide_line).setVisibility(View.GONE);

            EPApp.instance.getImageHelper().loadImage(item.getIconUrl(), holder.cardIcon, R.drawable.bank_default);

            holder.bankName.setText(item.getBankName());

            String cardNo = item.getCardNo();
            // Keeps the last four characters as the tail number, so "6222021234567890" shows
            // "尾号7890". The card number must be non-null and at least four characters long.
            String tailCardNo = cardNo.substring(cardNo.length() - 4, cardNo.length());
            holder.cardTailNo.setText("尾号" + tailCardNo);
            if ("1".equals(item.getCardType())) {
                holder.cardType.setText(getString(R.string.debit_card));
            } else if ("2".equals(item.getCardType())) {
                holder.cardType.setText(getString(R.string.credit_card));
            }


            // Both branches set every color, tips visibility, background and enabled state, so a
            // recycled row never keeps styling from a card with the other status.
            if ("0".equals(item.getCardStatus())) {
                holder.bankName.setTextColor(CommonUtils2
                        .getAppColorById(R.color.c_cacaca));
                holder.cardTailNo.setTextColor(CommonUtils2
                        .getAppColorById(R.color.c_cacaca));
                holder.cardType.setTextColor(CommonUtils2
                        .getAppColorById(R.color.c_cacaca));
                holder.tips.setVisibility(View.VISIBLE);
                holder.tips.setTextColor(CommonUtils2
                        .getAppColorById(R.color.c_cacaca));
                holder.cardManagement.setBackgroundColor(CommonUtils2.getAppColorById(R.color.withdraw_bankcard_list_backcolor));
                holder.cardManagement.setEnabled(false);
            } else {
                holder.bankName.setTextColor(CommonUtils2.getAppColorById(R.color.color_353d44));
                holder.cardTailNo.setTextColor(CommonUtils2.getAppColorById(R.color.color_353d44));
                holder.cardType.setTextColor(CommonUtils2.getAppColorById(R.color.color_353d44));
                holder.tips.setVisibility(View.GONE);
                holder.cardManagement.setBackgroundColor(CommonUtils2.getAppColorById(R.color.white));
                holder.cardManagement.setEnabled(true);
                //当为可点击状态时，判断下一条是否为不可点击状态记录，如果是则绘制底部分割线
                if (position + 1 < items.size()) {
                    WithdrawCardBean nextItem = items.get(position + 1);
                    if (nextItem != null && "0".equals(nextItem.getCardStatus())) {
                        //不可点击布局显示底部分割线
                        view.findViewById(R.id.withdraw_bankcard_divide_line).setVisibility(View.VISIBLE);
                    }
                }
            }

            //添加加挂卡提示与激活按钮
            if ("0".equals(item.getQuickPayStatus())) {
                holder.tips.setText(CommonUtils2.getAppStringById(R.string.withdraw_bankcard_tips_add_quickcard));
                holder.openQuickPayButton.setVisibility(View.GONE);
            } else {
                holder.openQuickPayButton.setVisibility(View.VISIBLE);
                // A new listener is set on every bind so it captures this position's item, not the
                // card the recycled row showed before.
                holder.openQuickPayButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mBaseActivity, ActivateQuickCardActivity.class);
                        Bundle bundle = new Bundle();
                        BankCardInfoBean.BankCardInfo info = new BankCardInfoBean().new BankCardInfo();
                        info.bankName = item.getBankName();
                        info.cardType = item.getCardType();
                        info.userName = item.getUserName();
                        info.cardFullNo = item.getCardNo();
                        info.iconUrl = item.getIconUrl();
                        bundle.putSerializable("bankcard_bundle_key", info);
                        intent.putExtras(bundle);
                        // The activation page reports back through onActivityResult under
                        // TO_SELECT_BANKCARD.
                        startActivityForResult(intent, TO_SELECT_BANKCARD);
                    }
                });
                holder.tips.setText(CommonUtils2.getAppStringById(R.string.withdraw_bankcard_tips_active_quickcard));
            }
            return view;
        }

        private class ViewHolder {
            public RelativeLayout cardManagement;
            public ImageView cardIcon;
            public TextView bankName;
            public TextView cardTailNo;
            public TextView cardType;
            public TextView tips;
            public Button openQuickPayButton;
        }
    }

    private void backToFront(Bundle bundle) {
        Intent intent = new Intent(getActivity(), WithdrawActivity.class);
        intent.putExtras(bundle);

        // Result code 7 carries SELECT_BANKCARD and "isItemClick". The result only reaches the
        // caller once the activity finishes.
        getActivity().setResult(7, intent);
    }

    /**
     * item 是否可选标识
     */
    private boolean mIsItemOptional;

    /**
     * 无绑定银行卡时置为true
     */
    private boolean needChooseDef = false;

    /**
     * 选择有效卡回退逻辑
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            WithdrawCardBean selectBankCardBean = (WithdrawCardBean) getmListViewMyBankCard().getAdapter().getItem(position);
            Bundle resultBundle = new Bundle();
            resultBundle.putBoolean("isItemClick", true);
            // 此处需要返回标识
            resultBundle.putParcelable(SELECT_BANKCARD, selectBankCardBean);
            backToFront(resultBundle);
            // Finishes the host activity right after setting the result, so the selected card
            // returns to the caller at once.
            getActivity().finish();
        }
    };

    @Override
    public void onDetach() {
        mBaseActivity.hideHeadRightBtn();
        //如果是从提现页面增加的Fragment，则在退出时重新放开提现的title
        if ("WithdrawFragment".equals(mBackFragmentTag)) {
            setHeadTitle(R.string.yfb_withdraw);
        }
        super.onDetach();
    }


    @Override
    public void onDestroy() {
        if (mNetHelper != null) {
            // Cancels outstanding requests so no callback touches this fragment's views after it
            // is destroyed.
            mNetHelper.cancelPendingRequests();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * 向head添加按钮
     */
    public void setHeadRightBtn() {
        mBaseActivity.setHeadRightBtn(R.string.add, this);
    }

}

package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.image.CachedImageLoader;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.view.LettersListView;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingOverlay;
import com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard.BankListRequest;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankInfo;
import text.CommonUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * 银行列表
 * 
 */
public class BankListFragment extends PayBaseFragment implements View.OnClickListener {
    private ListView listView;
    private LettersListView lettersView;
    private TextView letterHintView;
    /**
     * Entries equal to one of these letters are treated as section header rows, not banks. Nulled
     * in onDestroy.
     */
    private String[] letters = PaySdkContext.getApplication().getResources()
            .getStringArray(R.array.paysdk_uppercase_letters);
    /**
     * Replaced by showBanks with the names of the list on screen, so findBankIndex always searches
     * the rows the ListView shows.
     */
    private String[] bankNames = PaySdkContext.getApplication().getResources()
            .getStringArray(R.array.paysdk_bank_array);
    /**
     * Parallel arrays built by splitting the server's "|"-separated strings. Index i in each array
     * describes the same row as index i in the matching names array.
     */
    private String[] depositCardUrls, creditCardUrls, depositDayLimits,
            depositSingleLimits, creditDayLimits, creditSingleLimits;
    /**
     * The handler holds the fragment only weakly, so a pending delayed message does not keep a
     * destroyed fragment alive.
     */
    private BankListHandler handler = new BankListHandler(this);
    private String[] depositBankNames, creditBankNames;

    private LoadingOverlay loadingOverlay;
    private TextView creditTab;
    private TextView debitTab;
    /**
     * 记录当前的选中页
     */
    static int selectedTab;

    private String limitFormat;
    /**
     * 顶部仅支持
     */
    private TextView onlyDebitView;
    private LinearLayout debitCreditLayout;
    private BankRecommendView bankRecommendView;

    private BankListRequest bankListRequest;
    private BankDataCallback bankDataCallback;
    private ArrayList<BankInfo> creditBankInfos;
    private ArrayList<BankInfo> depositBankInfos;
    private OrderInfoBean orderInfo;
    private BaseActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Format string with two arguments: the single-payment limit, then the daily limit.
        limitFormat = VoiceUtils.getPayString(R.string.paysdk2_str_limit_stamp);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The overlay stays up until BankDataCallback hides it.
        loadingOverlay = new LoadingOverlay(getActivity(), R.id.layout_fragment);
        loadingOverlay.show();
        bankDataCallback = new BankDataCallback();
        // bankListRequest and orderInfo are set in onCreateView, which runs before this method.
        bankListRequest.setCallback(bankDataCallback);
        bankListRequest.queryBankList(orderInfo.getPayOrderId(), orderInfo.getOrderType(),
                orderInfo.getMerchantOrderIds());
        // Both tab areas stay hidden until the response decides between the credit/debit tabs and
        // the debit-only label.
        onlyDebitView.setVisibility(View.GONE);
        debitCreditLayout.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk_fragment_banklist_layout,
                container, false);
        interceptViewClickListener(rootView);
        // Matches the initial tab state set below, where credit is selected.
        selectedTab = 1;
        // Requires arguments holding a "cashierBean" with order info. Neither is checked for null.
        CashierResponseInfoBean recieveData = getArguments().getParcelable("cashierBean");
        orderInfo = recieveData.getOrderInfo();
        activity = (BaseActivity) getActivity();
        onlyDebitView = (TextView) rootView.findViewById(R.id.bank_only_debit_list);
        debitCreditLayout = (LinearLayout) rootView.findViewById(R.id.bank_debit_credit);
        creditTab = (TextView) rootView.findViewById(R.id.bank_credit_list);
        debitTab = (TextView) rootView.findViewById(R.id.bank_debit_list);
        letterHintView = (TextView) rootView.findViewById(R.id.uppercase_letter);
        listView = (ListView) rootView.findViewById(R.id.switchlistview);
        lettersView = (LettersListView) rootView.findViewById(R.id.letterlistview);
        bankRecommendView = new BankRecommendView(activity,listView);
        bankListRequest = new BankListRequest();
        // 设置header的点击事件
        setHeadTitle(VoiceUtils.getPayString(R.string.paysdk_bank_title));
        dismissHeadLeftBtn2();
        activity.setHeadRightBtn(R.string.paysdk_close, closeListener);

        creditTab.setOnClickListener(this);
        debitTab.setOnClickListener(this);
        onlyDebitView.setOnClickListener(this);
        lettersView.setListener(new LetterTouchListener());
        // 设置默认显示信用卡，禁用信用卡标签
        creditTab.setEnabled(false);
        debitTab.setEnabled(true);
        creditTab.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_colorWhite));
        debitTab.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_blue));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bankListRequest != null) {
            bankListRequest.register();
        }
        // A delayed message 5 arriving after this finds lettersView null and does nothing.
        lettersView = null;
        letters = null;
        listView = null;
    }

    View.OnClickListener closeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            activity.finish();

        }
    };

    @Override
    public void onPause() {
        DeviceStatisticsUtil.pauseFragment(this, VoiceUtils.getPayString(R.string.sdk_static_pay_cardlist), "BankListFragment");
        super.onPause();
    }

    @Override
    public void onResume() {
        DeviceStatisticsUtil.onFragmentResume(this, VoiceUtils.getPayString(R.string.sdk_static_pay_cardlist));
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The clicked tab is disabled first, so it cannot fire again while selected. selectTab
        // then re-enables the previous tab.
        if (id == R.id.bank_credit_list) {// 信用卡
            creditTab.setEnabled(false);
            creditTab.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_colorWhite));
            selectTab(1);
            showBanks(creditBankNames, creditCardUrls, creditDayLimits,
                    creditSingleLimits,creditBankInfos);
        } else if (id == R.id.bank_debit_list) {// 储蓄卡
            debitTab.setEnabled(false);
            debitTab.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_colorWhite));
            selectTab(2);
            showBanks(depositBankNames, depositCardUrls, depositDayLimits,
                    depositSingleLimits,depositBankInfos);
        } else if (id == R.id.bank_only_debit_list) {// （顶部）仅支持储蓄卡

            // Only disables the label. The list is not changed.
            onlyDebitView.setEnabled(false);
        }

    }

    /**
     * 设置当前标签为选中以及改变上一选中标签
     */
    private void selectTab(int newSelectedTab) {
        // Restores the previously selected tab to clickable and blue. Any value other than 1 or 2
        // leaves both tabs alone.
        switch (selectedTab) {
            case 1:
                creditTab.setEnabled(true);
                creditTab.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_blue));
                break;
            case 2:
                debitTab.setEnabled(true);
                debitTab.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_blue));
                break;
        }
        selectedTab = newSelectedTab;
    }

    class LetterTouchListener implements LettersListView.OnLetterTouchListener {
        @Override
        public void onLetterTouched(String letter, MotionEvent event) {
            // An empty letter hides the hint 500 ms later, through message 5 in BankListHandler.
            if (TextUtils.isEmpty(letter)) {
                handler.sendEmptyMessageDelayed(5, 500);
                return;
            }
            letterHintView.setText(letter);
            // The first letter always scrolls to the top, even when no header row matches it.
            if (letter.equals(letters[0])) {
                listView.setSelection(0);
            }
            int index = findBankIndex(letter);
            letterHintView.setVisibility(View.VISIBLE);
            // -1 means no row in the current list equals the letter, so the list does not scroll.
            if (index != -1) {
                listView.setSelection(index);
            }

            // Only ACTION_UP schedules hiding the hint. On ACTION_DOWN and during moves it stays
            // visible.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                handler.sendEmptyMessageDelayed(5, 500);
            }
        }

    }

    /**
     * Linear scan over the letter resource. This runs for every row getView draws.
     */
    private boolean isLetterHeader(String current) {
        for (int j = 0; j < letters.length; j++) {

            if (current.equals(letters[j])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first position whose entry equals the letter, which is that letter's header row.
     * Returns -1 when the letter has no such row.
     */
    private int findBankIndex(String letter) {
        for (int j = 0; j < bankNames.length; j++) {
            if (letter.equals(bankNames[j])) {
                return j;
            }
        }
        return -1;
    }

    private void showBanks(String[] names, String[] cardUrls, String[] dayLimits, String[] singleLimits, ArrayList<BankInfo> bankInfos) {
        // A null names array keeps the current list and bankNames unchanged.
        if (names == null) {
            return;
        }
        // Assigned before the adapter is set, so letter lookups match the new rows.
        bankNames = names;
        bankRecommendView.setBanks(bankInfos);
        // cardUrls, dayLimits and singleLimits are indexed by the same position as names. Each
        // must be at least as long as names for every bank row.
        BankListAdapter adapter = new BankListAdapter(names, cardUrls,
                dayLimits, singleLimits);
        if (listView != null) {
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    class BankListAdapter extends BaseAdapter {
        ImageLoader imageLoader;
        private String[] names;
        private String[] cardUrls;
        private String[] dayLimits;
        private String[] singleLimits;
        @SuppressWarnings("unused")
        private int dayLimitCount, singleLimitCount;

        public BankListAdapter(String[] names, String[] cardUrls,
                               String[] dayLimits, String[] singleLimits) {
            this.names = names;
            this.cardUrls = cardUrls;
            this.dayLimits = dayLimits;
            this.singleLimits = singleLimits;
            imageLoader = new CachedImageLoader();
            @SuppressWarnings("unused")
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            if (dayLimits != null && dayLimits.length > 0) {
                dayLimitCount = dayLimits.length;
            }
            if (singleLimits != null && singleLimits.length > 0) {
                singleLimitCount = singleLimits.length;
            }
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BankItemViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.paysdk_new_bank_list_item, null);
                holder = new BankItemViewHolder();
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.bankicon);

                holder.category = (TextView) convertView
                        .findViewById(R.id.category);
                holder.bankName = (TextView) convertView
                        .findViewById(R.id.bankname);

                holder.bankTip = (TextView) convertView
                        .findViewById(R.id.banktip);

                holder.line = (ImageView) convertView
                        .findViewById(R.id.line);
                holder.layout = (LinearLayout) convertView
                        .findViewById(R.id.bank_layout);
                convertView.setTag(holder);
            } else {
                holder = (BankItemViewHolder) convertView.getTag();
            }
            // Header rows show only the letter. The bank layout, tip and divider are hidden,
            // because recycled views may still show them.
            if (isLetterHeader(names[position])) {
                holder.category.setText(names[position]);
                holder.category.setVisibility(View.VISIBLE);
                holder.layout.setVisibility(View.GONE);
                holder.bankTip.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                // The header on row 0 is drawn in blue only when it is the first letter.
                if (position == 0 && names[position].equals(letters[0])) {
                    holder.category.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_blue));
                } else {
                    holder.category.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_333333));
                }
            } else {
                holder.category.setVisibility(View.GONE);
                holder.layout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(names[position])) {
                    holder.bankName.setText(names[position]);
                }

                // Any exception while requesting the icon is only logged, and the row is still
                // shown.
                try {
                    ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(
                            holder.icon, R.drawable.paysdk_bank_default,
                            R.drawable.paysdk_bank_default);
                    imageLoader.get(cardUrls[position], imageListener);
                    LogUtils2.logDebug("bankIcon", cardUrls[position]);
                } catch (Exception e) {
                    LogUtils2.logInfo("EPA_", "bankIconUrl is wrong");
                }

                // The tip is shown only when both limits are non-blank and neither is "0".
                // INVISIBLE keeps the tip's space, so row heights stay equal.
                if (!FunctionUtils2.isBlankString(dayLimits[position])
                        && !FunctionUtils2.isBlankString(singleLimits[position])) {
                    if ("0".equals(dayLimits[position])
                            || "0".equals(singleLimits[position])) {
                        holder.bankTip.setVisibility(View.INVISIBLE);
                    } else {
                        String dayLimit = dayLimits[position];
                        String singleLimit = singleLimits[position];
                        holder.bankTip.setVisibility(View.VISIBLE);
                        // Both values go through fenToYuanForChannel before formatting: single
                        // limit first, daily limit second.
                        holder.bankTip.setText(String.format(limitFormat, AmountFormatter.fenToYuanForChannel(singleLimit), AmountFormatter.fenToYuanForChannel(dayLimit)));
                    }
                } else {
                    holder.bankTip.setVisibility(View.INVISIBLE);
                }
                // No divider right above a section header. The last row always gets one.
                if (position + 1 < names.length
                        && isLetterHeader(names[position + 1])) {
                    holder.line.setVisibility(View.GONE);
                } else {
                    holder.line.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }

        class BankItemViewHolder {
            ImageView icon;
            TextView category;
            TextView bankName;
            TextView bankTip;
            ImageView line;
            LinearLayout layout;
        }
    }

    /**
     * Static, with a weak reference, so queued messages do not hold the fragment.
     */
    private static class BankListHandler extends Handler {

        WeakReference<BankListFragment> fragmentRef;

        public BankListHandler(BankListFragment fragment) {
            fragmentRef = new WeakReference<BankListFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BankListFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Message 5 clears the letter strip background and hides the hint. It is skipped once
            // the views are gone.
            if (msg.what == 5 && fragment.lettersView != null
                    && fragment.letterHintView != null) {
                fragment.lettersView.setBackgroundColor(VoiceUtils.getPayColor(R.color.paysdk_transparent));
                fragment.letterHintView.setVisibility(View.GONE);
            }
        }
    }

    private class BankDataCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object cacheObj) {
            CashierBean cashierBean = (CashierBean) cacheObj;
            // Stops before any view is touched when the fragment or its activity is detached.
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), BankListFragment.this)) {
                return;
            }
            // Hidden before the null check, so the overlay also goes away on an error response.
            loadingOverlay.hide();

            if (cashierBean != null) {
                Map<String, String> data = (Map<String, String>) cashierBean.getResponseData();
                // When "creditBank" is present, the URL and both limit keys must be too, since
                // each value is split without a check. The limits are split with a limit of -1,
                // so "100|200||" keeps its trailing empty entries.
                if (data.containsKey("creditBank")) {
                    String creditBanks = data.get("creditBank");
                    String creditCardUrls = data.get("creditCardUrl");
                    String creditDayLimt = data.get("creditDayLimt");
                    String creditSingleLimit = data.get("creditSingleLimit");
                    CommonUtils2.logPrefixed("credit", creditBanks, "EPA_");
                    // The "|" is escaped because split takes a regular expression, where a bare
                    // "|" is alternation.
                    creditBankNames = creditBanks.split("\\|");
                    BankListFragment.this.creditCardUrls = creditCardUrls.split("\\|");
                    creditDayLimits = creditDayLimt.split("\\|", -1);
                    BankListFragment.this.creditSingleLimits = creditSingleLimit.split("\\|", -1);
                }
                if (data.containsKey("depositBank")) {
                    String depositBanks = data.get("depositBank");
                    String depositCardUrls = data.get("depositCardUrl");
                    String depositDayLimt = data.get("depositDayLimt");
                    String depositSingleLimit = data.get("depositSingleLimit");
                    CommonUtils2.logPrefixed("deposit", depositBanks, "EPA_");
                    depositBankNames = depositBanks.split("\\|");
                    BankListFragment.this.depositCardUrls = depositCardUrls.split("\\|");
                    depositDayLimits = depositDayLimt.split("\\|", -1);
                    BankListFragment.this.depositSingleLimits = depositSingleLimit.split("\\|", -1);
                    // creditBankNames is still null only when no credit data was received. In that
                    // case only debit cards are supported, and the label replaces the tabs.
                    if (creditBankNames == null) {
                        //说明只支持借记卡
                        debitCreditLayout.setVisibility(View.GONE);
                        onlyDebitView.setVisibility(View.VISIBLE);
                        onlyDebitView.setEnabled(false);
                        creditBankNames = null;
                        // This refers to the field. The local of the same name exists only inside
                        // the credit block.
                        creditCardUrls = null;
                    }
                }

                // getData must return a non-null map here. Missing keys leave the previous
                // BankInfo lists in place.
                Map<String, ArrayList<BankInfo>> limitInfos = (Map<String, ArrayList<BankInfo>>) cashierBean.getData();
                if(limitInfos.containsKey("creditLimit")){
                    creditBankInfos = limitInfos.get("creditLimit");
                }
                if(limitInfos.containsKey("depositLimit")){
                    depositBankInfos = limitInfos.get("depositLimit");
                }
                // Credit is shown by default whenever credit data exists. Otherwise the deposit
                // list is shown, and if it is null the list stays empty.
                if (creditBankNames != null && creditCardUrls != null) {
                    showBanks(creditBankNames, creditCardUrls,
                            creditDayLimits, creditSingleLimits,creditBankInfos);
                    debitCreditLayout.setVisibility(View.VISIBLE);
                    debitTab.setVisibility(View.VISIBLE);
                    onlyDebitView.setVisibility(View.GONE);
                    debitTab.setEnabled(true);
                    creditTab.setEnabled(false);
                    creditTab.setPressed(true);
                } else {// 显示储蓄卡
                    showBanks(depositBankNames, depositCardUrls,
                            depositDayLimits, depositSingleLimits,depositBankInfos);
                }
            } else {
                ToastUtil.showMessage("bank error");
            }
        }
    }
}

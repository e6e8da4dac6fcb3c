package com.mivaro.mobile.epa.transfermanager.ui.tocard.banklist;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;
import com.mivaro.mobile.epa.transfermanager.base.BaseFragment;
import com.mivaro.mobile.epa.transfermanager.model2.BankCardInfo2;
import com.mivaro.mobile.epa.transfermanager.network.TransferRequestService;
import com.mivaro.mobile.epa.transfermanager.network.TransferService;
import com.mivaro.mobile.epa.transfermanager.statistics.StatisticsTracker;
import com.mivaro.mobile.epa.transfermanager.ui.tocard.TransferToCardFillInfoFragment;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.MyHintDialog;
import com.mivaro.mobile.epa.transfermanager.widget.ptr.minimalism.PullRefushListView;
import com.mivaro.mobile.epa.transfermanager.widget.slide.SlideView;
import com.mivaro.mobile.epa.transfermanager.widget.slide.WrapView;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转账到任意账户->历史银行卡账户列表
 *
 */

public class HistoryCardNumberFragment extends BaseFragment {


    private PullRefushListView historyListView;  //历史记录
    private ListView myCardListView;   //快捷支付卡列表
    private LinkedList<BankCardInfo2> historyCards, myCards;
    private TextView myCardTab, historyTab;
    private String currentTitle;
    private TransferRequestService cardManager;//历史收款人或快捷绑卡的处理类


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.transfer_manager_frag_history_card_num, null);
        getString(R.string.transfer_tocard_cardhistroy);
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setHeadTitle("");
        }

        cardManager = new TransferRequestService();
        cardManager.setDeleteListener(new NetDataListener() {
            @Override
            public void onUpdate(Object object) {
                EPABean bean = (EPABean) object;
            }
        });
        historyTab = (TextView) contentView.findViewById(R.id.history_bank_card);
        historyTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsTracker.sendClick("", "", "");
                currentTitle = getString(R.string.transfer_tocard_cardhistroy);
                showHistoryTab();
            }
        });
        myCardTab = (TextView) contentView.findViewById(R.id.my_bank_card);
        myCardTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsTracker.sendClick("", "", "");
                currentTitle = getString(R.string.transfer_tocard_mycard);
                historyListView.setVisibility(View.GONE);
                myCardListView.setVisibility(View.VISIBLE);
                myCardTab.setSelected(true);
                historyTab.setSelected(false);

                if (myCards.size() > 0) {
                    return;
                }
                try {
                    cardService.loadQuickCardList(new MyCardListener());
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        });

        historyListView = (PullRefushListView) contentView.findViewById(R.id.history_bank_card_listview);
        historyListView.setDividerHeight(0);
        historyCards = new LinkedList<BankCardInfo2>();
        myCards = new LinkedList<BankCardInfo2>();
        historyListView.setAdapter(historyAdapter);
        myCardListView = (ListView) contentView.findViewById(R.id.my_bank_card_listview);
        myCardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StatisticsTracker.sendClick("", "", "");
                BankCardInfo2 bankCard = myCards.get(position);
                bankCard.iconUrl = null;
                TransferToCardFillInfoFragment fill = (TransferToCardFillInfoFragment) getFragmentManager().findFragmentByTag("FillInInfoFragment");
                fill.applyToCardInfo(bankCard, "5");
                getFragmentManager().popBackStack();
            }
        });

        try {
            LogUtils.e("sendAccountHistoryRequest", "init curPageNum = " + curPageNum);
            cardService.loadTransHistory(historyListener, curPageNum + 1, 20);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        showHistoryTab();

        return contentView;
    }
    private TransferService cardService = TransferService.getInstance();
    private int curPageNum = 0;
    private int totalPages = 0;
    private HistoryCardListener historyListener = new HistoryCardListener();

    private BaseAdapter historyAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return historyCards.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            CardViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.transfer_manager_t_account_slide_item, null);
                holder = new CardViewHolder();
                holder.bankIcon = (ImageView) convertView.findViewById(R.id.bank_icon);
                holder.contentView = (SlideView) convertView.findViewById(R.id.view_content);
                holder.holderName = (TextView) convertView.findViewById(R.id.holder_name);

                holder.bankName = (TextView) convertView.findViewById(R.id.bank_name);
                holder.lastNum = (TextView) convertView.findViewById(R.id.last_num);

                holder.deleteButton = (TextView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (CardViewHolder) convertView.getTag();
            }

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View parent = (View) v.getParent().getParent();
                    if (parent instanceof WrapView) {
                        WrapView wrapView = (WrapView) parent;
                        if (wrapView.slideStatus == SlideView.SlideStatusListener.SlideStatus.SLIDE_STATUS_ON) {
                            showDeleteConfirm(position, v);
                        }
                    }
                }
            });

            final BankCardInfo2 bankCard = historyCards.get(position);

            holder.bankName.setText(bankCard.bankName);

            holder.holderName.setText(CommonUtils2.maskName(bankCard.cardHoldName));
            holder.lastNum.setText(CommonUtils2.maskCardNumber(bankCard.cardNo));
            TransferUiHelper.loadImage(holder.bankIcon.getContext(), holder.bankIcon, bankCard.iconUrl);

            final WrapView wrapView = (WrapView) convertView;
            convertView.requestFocus();
            holder.contentView.setOnSlideClickListener(new SlideView.OnSlideClickListener() {
                @Override
                public void onClick() {
                    LogUtils.d(HistoryCardNumberFragment.class.getSimpleName(), "index = " + position);
                    StatisticsTracker.sendClick("", "", "");
                    if (wrapView instanceof WrapView) {
                        if (wrapView.slideStatus == SlideView.SlideStatusListener.SlideStatus.SLIDE_STATUS_OFF) {
                            BankCardInfo2 historyCard = historyCards.get(position);
                            TransferToCardFillInfoFragment fill = (TransferToCardFillInfoFragment) getFragmentManager().findFragmentByTag("FillInInfoFragment");
                            fill.applyToCardInfo(historyCard, "4");
                            getFragmentManager().popBackStack();
                        }
                    }
                }
            });
            return convertView;
        }

    };


    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFUSH_HISTORY_CARD:
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                    historyListView.setAdapter(historyAdapter);
                    historyAdapter.notifyDataSetChanged();
                    curPageNum++;
                    break;
                case REFUSH_QUICKPAY_CARD:
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                    myCardListView.setAdapter(myCardAdapter);
                    myCardAdapter.notifyDataSetChanged();
                    break;
            }

        }
    };
    private static final int REFUSH_HISTORY_CARD = 0x0001;
    private static final int REFUSH_QUICKPAY_CARD = 0x0002;

    private BaseAdapter myCardAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return myCards.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CardViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.transfer_manager_t_account_slide_item, null);
                holder = new CardViewHolder();
                holder.bankIcon = (ImageView) convertView.findViewById(R.id.bank_icon);
                holder.holderName = (TextView) convertView.findViewById(R.id.holder_name);

                holder.bankName = (TextView) convertView.findViewById(R.id.bank_name);
                holder.lastNum = (TextView) convertView.findViewById(R.id.last_num);

                holder.deleteButton = (TextView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (CardViewHolder) convertView.getTag();
            }


            final BankCardInfo2 bankCard = myCards.get(position);

            holder.bankName.setText(CommonUtils2.maskCardNumber(bankCard.cardNo));
            holder.holderName.setText(bankCard.bankName);
            holder.lastNum.setText(CommonUtils2.maskName(bankCard.cardHoldName));
            TransferUiHelper.loadImage(holder.bankIcon.getContext(), holder.bankIcon, bankCard.iconUrl);


            return convertView;
        }

    };

    private void showHistoryTab() {
        historyListView.setVisibility(View.VISIBLE);
        myCardListView.setVisibility(View.GONE);
        historyTab.setSelected(true);
        myCardTab.setSelected(false);
    }

    class CardViewHolder {
        ImageView bankIcon;
        TextView holderName, bankName, lastNum;
        SlideView contentView;
        TextView deleteButton;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseActivity activity = (BaseActivity) getActivity();
        activity.showHeadRightBtn();
    }

    @Override
    public void onDestroyView() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setHeadTitle("转账到银行卡");
        }
        super.onDestroyView();
        TransferToCardFillInfoFragment fill = (TransferToCardFillInfoFragment) getFragmentManager().findFragmentByTag("FillInInfoFragment");
        if (fill != null) {
            fill.fillInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseActivity activity = (BaseActivity) getActivity();
        activity.hideHeadRightBtn();
    }

    class HistoryCardListener implements NetDataListener {

        @Override
        public void onUpdate(Object bean) {
            EPABean epaBean = (EPABean) bean;
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }
            try {
                LogUtils.e("UPDATA_HISTORY_CARD--->",epaBean.getJSONObjectData().toString());
                parseHistoryCards(epaBean.getJSONObjectData());
            } catch (JSONException e) {
                LogUtils.d(e.toString());
            }
            handler.sendEmptyMessage(REFUSH_HISTORY_CARD);
        }
    }


    class MyCardListener implements NetDataListener {

        @Override
        public void onUpdate(Object bean) {
            EPABean epaBean = (EPABean) bean;
            LogUtils.d(epaBean.toString());
            ProgressViewDialog.getInstance().showProgressDialog(getActivity(), R.string.loading);
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }

            try {
                LogUtils.e("REFUSH_QUICKPAY_CARD--->",epaBean.getJSONObjectData().toString());
                if (epaBean.getJSONObjectData() != null) {
                    parseMyCards(epaBean.getJSONObjectData());
                }
            } catch (JSONException e) {
                LogUtils.d(e.toString());
            }
            handler.sendEmptyMessage(REFUSH_QUICKPAY_CARD);
        }
    }


    private void parseMyCards(JSONObject jsonObjectData) throws JSONException {
        JSONArray cards = jsonObjectData.getJSONArray("bankCardInfoList");
        BankCardInfo2 bankCard;
        for (int i = 0; i < cards.length(); i++) {
            JSONObject jsonCard = cards.getJSONObject(i);
            String cardType = jsonCard.optString("cardType");
            if ("2".equals(cardType)){
                continue;
            }
            bankCard = new BankCardInfo2();
            bankCard.bankName = jsonCard.optString("bankName");
            bankCard.cardHoldName = jsonCard.optString("cardHolderName");
            bankCard.cardNo = jsonCard.optString("cardNo");
            bankCard.iconUrl = jsonCard.optString("imgPath");

            myCards.add(bankCard);
        }
    }

    private void showDeleteConfirm(final int position, final View view) {
        Bundle style = new Bundle();
        MyHintDialog.putRightButtonText(style, R.string.ok);
        MyHintDialog.putLeftButtonText(style, R.string.cancel);
        MyHintDialog.putRightButtonText(style, R.string.ok);
        style.putString("content", "确认从列表中删除吗？");

        MyHintDialog.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                View parent = (View) view.getParent().getParent();
                if (parent instanceof WrapView) {
                    final WrapView wrapView = (WrapView) parent;
                    if (wrapView.slideStatus == SlideView.SlideStatusListener.SlideStatus.SLIDE_STATUS_ON) {
                        wrapView.closeSlide();
                        final BankCardInfo2 bankCard = historyCards.get(position);

                        synchronized (historyCards) {
                            historyCards.remove(position);
                            historyAdapter.notifyDataSetChanged();
                        }

                        cardManager.deleteBankCardByNo(bankCard.cardNo);
                        SharedPreferences mPref = EpaKitsApplication.getInstance().getSharedPreferences("com.mivaro.mobile.epa_preferences",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mPref.edit();
                        editor.putBoolean("isDelHistoryCard", true);
                        editor.commit();
                    }

                }

                MyHintDialog.dismissDialog();
            }
        });
        MyHintDialog.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyHintDialog.dismissDialog();
            }
        });

        MyHintDialog.showHintDialog(getFragmentManager(), style);
    }

    private void parseHistoryCards(JSONObject jsonObjectData) throws JSONException {

        JSONObject jtb;

        if (!"".equals(jsonObjectData.getString("is_success"))) {

            ToastUtil.showMessage(jsonObjectData.getString("desc"));

            return;
        }

        jsonObjectData = jsonObjectData.getJSONObject("response");
        String count = jsonObjectData.getString("count");

        //需要判断一下当前是个几个页面
        totalPages = Integer.valueOf(count).intValue() / 20 + 1;
        if (curPageNum + 1 >= totalPages) {
            LogUtils.d(HistoryCardNumberFragment.class.getSimpleName(), "curPageNum =" + curPageNum + "|||" + totalPages);
            historyListView.removeFooter();
        }

        if ("0".equals(count)) {
            return;
        }
        if (curPageNum == 0 && totalPages > 1) {
            historyListView.setLoadMoreListener(new PullRefushListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (curPageNum < totalPages) {
                        try {
                            LogUtils.e(HistoryCardNumberFragment.class.getSimpleName(), "loadmore curPageNum = " + curPageNum);
                            cardService.loadTransHistory(historyListener, curPageNum + 1, 20);
                        } catch (Exception e) {
                            LogUtils.e(e.toString());
                        }
                    }
                }
            });
        }

        LinkedList<BankCardInfo2> list = new LinkedList<BankCardInfo2>();
        JSONArray jTransPayee = jsonObjectData.getJSONArray("historyCard");
        for (int i = 0; i < jTransPayee.length(); i++) {

            JSONObject jCard = jTransPayee.getJSONObject(i);
            jCard = jCard.getJSONObject("card");

            BankCardInfo2 bankCard = new BankCardInfo2();

            jtb = jCard;
            jtb.optString("bankCode");
            bankCard.bankName = jtb.optString("bankName");
            bankCard.cardHoldName = jtb.optString("cardHoldName");
            bankCard.cardNo = jtb.optString("cardNo");
            bankCard.prdId = jtb.optString("");
            bankCard.iconUrl = jtb.optString("iconUrl");
            bankCard.createTime = jtb.optString("createTime");

            list.add(bankCard);
        }

        synchronized (historyCards) {
            historyCards.addAll(list);
            historyAdapter.notifyDataSetChanged();
        }


    }
}

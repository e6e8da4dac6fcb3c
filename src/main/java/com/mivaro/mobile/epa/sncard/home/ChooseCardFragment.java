package com.mivaro.mobile.epa.sncard.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.sncard.R;
import com.mivaro.mobile.epa.sncard.adapter.CardChooseAdapter;
import com.mivaro.mobile.epa.sncard.contract.CardChooseView;
import com.mivaro.mobile.epa.sncard.model.CardAllocateResponse;
import com.mivaro.mobile.epa.sncard.model.CardInfo;
import com.mivaro.mobile.epa.sncard.scanpay.CardCalculatePresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick cards for an order. Back and confirm both return Activity.RESULT_OK; the
 * "confirmClick" extra tells them apart.
 */
public class ChooseCardFragment extends BaseFragment
        implements CardChooseView, CardChooseAdapter.SelectionListener, View.OnClickListener {
    private ListView cardListView;

    private TextView confirmButton;

    private TextView deductMoneyText;

    private TextView systemTipText;

    private CardCalculatePresenterImpl presenter2;

    private CardChooseAdapter adapter;

    private String orderNo;

    private List<CardInfo> cardItems = new ArrayList<>();

    private CardAllocateResponse cardCalculate;

    /**
     * Card numbers currently picked. The adapter's selection replaces this whole list.
     */
    private List<String> pickedNos = new ArrayList<>();

    @Override
    public void onSelectionChanged(List<String> pickedNos) {
        // Keeps the adapter's list itself. An empty selection skips the server call and shows a
        // zero amount.
        this.pickedNos = pickedNos;
        if ((pickedNos != null) && (pickedNos.size() > 0)) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            presenter2.pollCalculate(orderNo, false, this.pickedNos);
        } else {
            deductMoneyText.setText(String.format(" ￥%s", "0.00"));
        }
    }


    @Override
    protected void initData() {
        // Created before the arguments are read, so selection callbacks always find a presenter.
        presenter2 = new CardCalculatePresenterImpl(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderNo = arguments.getString("orderNo");
            cardCalculate = ((CardAllocateResponse) arguments.getSerializable("cardCalculate"));
        }
        this.cardItems.clear();
        this.pickedNos.clear();
        if (this.cardCalculate != null) {
            // Cards whose chooseStatus is "01" start out picked. An empty card list leaves both
            // lists empty.
            if (this.cardCalculate.getCardList().size() <= 0) {
                return;
            }
            for (CardInfo cardInfo : this.cardCalculate.getCardList()) {
                if (cardInfo.getChooseStatus().equals("01")) {
                    this.pickedNos.add(cardInfo.getCardNo());
                }
                this.cardItems.add(cardInfo);
            }
        }
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.sncard_choose_card_title);
        setTitleRightListener(new BackClickListener(this));
        this.cardListView = ((ListView) this.rootView.findViewById(R.id.listView));
        this.confirmButton = ((TextView) this.rootView.findViewById(R.id.tv_confirm));
        this.deductMoneyText = ((TextView) this.rootView.findViewById(R.id.tv_deduct_money));
        this.systemTipText = ((TextView) this.rootView.findViewById(R.id.tv_system_tip));
        confirmButton.setOnClickListener(this);
        systemTipText.setOnClickListener(this);
        adapter = new CardChooseAdapter(getActivity());
        adapter.setItems(cardItems);
        adapter.setSelectionListener(this);
        cardListView.setAdapter(adapter);
        // Requires the "cardCalculate" argument; without it this line throws.
        deductMoneyText.setText(String.format(" ￥%s", cardCalculate.getTotalAllocateAmount()));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("confirmClick", false);
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // Confirming with nothing picked only shows a tip and leaves the screen open.
            if (pickedNos.size() <= 0) {
                ToastUtil.showMessage(getActivity(), R.string.sncard_choose_pick_tip);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("confirmClick", true);
            intent.putExtra("cardCalculate", cardCalculate);
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        } else if (v.getId() == R.id.tv_system_tip) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            // Refresh request with no picks. Its result rebuilds pickedNos from the server's
            // chooseStatus values.
            presenter2.pollCalculate(orderNo, true, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter2 != null) {
            // Cancels any pending calculation, because onCalculateResult writes to this fragment's
            // views.
            presenter2.cancel();
        }
    }

    @Override
    public void onCalculateResult(final CardAllocateResponse cardCalculate, final String chooseStatus, final String cardNo,
                                  boolean isRefresh) {
        // The progress dialog closes even for a null response. A null response keeps the previous
        // amount and list.
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (cardCalculate != null) {
            this.cardCalculate = cardCalculate;
            // Only a refresh rebuilds the picks. After a user selection, pickedNos already holds
            // the adapter's list.
            if (isRefresh) {
                pickedNos.clear();
                for (CardInfo cardInfo : this.cardCalculate.getCardList()) {
                    if (cardInfo.getChooseStatus().equals("01")) {
                        pickedNos.add(cardInfo.getCardNo());
                    }
                }
            }
            deductMoneyText.setText(String.format(" ￥%s", this.cardCalculate.getTotalAllocateAmount()));
            // From here the adapter shows the response's list, not cardItems.
            adapter.setItems(cardCalculate.getCardList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sncard_choose_card_fragment;
    }
}

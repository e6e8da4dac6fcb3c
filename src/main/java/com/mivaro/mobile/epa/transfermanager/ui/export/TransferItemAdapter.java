package com.mivaro.mobile.epa.transfermanager.ui.export;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.model2.BankCardDetail;
import com.mivaro.mobile.epa.transfermanager.model2.BankCardInfo2;
import com.mivaro.mobile.epa.transfermanager.model2.ContactInfo;
import com.mivaro.mobile.epa.transfermanager.model2.TransferTarget;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own list of targets and inflates one row per item. The observer is told after every
 * setData.
 */
public class TransferItemAdapter {
    private LayoutInflater inflater;
    private List<TransferTarget> items;
    private DataChangeListener dataObserver;

    public TransferItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
    }

    /**
     * Replaces the contents by copying, so later changes to the passed list, such as a subList
     * view, do not affect the rows. A null list makes addAll throw.
     */
    public void setData(List<TransferTarget> targets) {
        LogUtils.d("b", "setData");
        items.clear();
        items.addAll(targets);
        if (dataObserver != null) {
            LogUtils.d("b", "setData:dataSetObservable");
            dataObserver.onDataChanged();
        }
    }

    public int getCount() {
        return items.size();
    }

    public TransferTarget getItem(int position) {
        return items.get(position);
    }

    /**
     * Builds a fresh row on every call. The tag on cardInfoView records which image source was
     * last applied to iconView, so an unchanged source is not loaded twice.
     */
    public View createView(int position, ViewGroup parent) {
        View v = inflater.inflate(R.layout.transfer_manager_export_account_bankinfo_item, parent, false);

        ImageView iconView = (ImageView) v.findViewById(R.id.bank_icon);
        TextView holderNameView = (TextView) v.findViewById(R.id.holder_name);
        TextView cardInfoView = (TextView) v.findViewById(R.id.bank_name);
        TextView lastDigitsView = (TextView) v.findViewById(R.id.last_num);


        cardInfoView.setTag("default");
        // A switch on a String throws NullPointerException for a null title. Unknown titles leave
        // the row with its layout defaults.
        switch (items.get(position).title) {
            // Wallet contact: shows the formatted logon id and hides the card tail. A blank
            // contactName shows the unverified placeholder.
            case "toEfb":
                ContactInfo contact = items.get(position).contact;
                cardInfoView.setText(FunctionUtil.getFormatLogonId(contact.contactUserName));
                if (!TextUtils.isEmpty(contact.contactName)) {
                    holderNameView.setText(CommonUtils2.formatHolderName(contact.contactName));
                } else {
                    holderNameView.setText("-- (未实名)");
                }
                lastDigitsView.setVisibility(View.GONE);
                if (!contact.iconUrl.equals(cardInfoView.getTag())) {
                    // The placeholder is set before the async load so the row never shows an empty
                    // icon while loading.
                    iconView.setImageResource(R.drawable.transfer_manager_ic_head_portrait);
                    TransferUiHelper.loadImageWithPlaceholder(iconView.getContext(), iconView, contact
                                    .iconUrl, R.drawable.transfer_manager_ic_head_portrait, R
                                    .drawable.transfer_manager_ic_head_portrait
                    );
                    cardInfoView.setTag(contact.iconUrl);
                }
                break;
            // Bank card: shows the bank name, the formatted holder name and the card tail.
            case "toCard":
                BankCardInfo2 card = items.get(position).bankCard;
                cardInfoView.setText(card.bankName);
                holderNameView.setText(CommonUtils2.formatHolderName(card.cardHoldName));
                lastDigitsView.setVisibility(View.VISIBLE);
                lastDigitsView.setText(CommonUtils2.formatCardTail(card.cardNo));

                if (!card.iconUrl.equals(cardInfoView.getTag())) {
                    iconView.setImageResource(R.drawable.transfer_manager_bank_default);
                    TransferUiHelper.loadImageWithPlaceholder(iconView.getContext(), iconView, card.iconUrl,
                            R.drawable
                                    .transfer_manager_bank_default, R.drawable
                                    .transfer_manager_bank_default
                    );
                    cardInfoView.setTag(card.iconUrl);
                }
                break;
            // Address-book contact: always uses the fixed local head icon, with no remote load.
            case "toContact":
                BankCardDetail detail = items.get(position).bankDetail;
                if (!TextUtils.isEmpty(detail.cardHoldName)) {
                    holderNameView.setText(CommonUtils2.formatHolderName(detail.cardHoldName));
                } else {
                    holderNameView.setText("--");
                }

                cardInfoView.setText(FunctionUtil.getFormatLogonId(detail.mobileNum));
                if (!cardInfoView.getTag().equals("noHeadImg")) {
                    iconView.setImageResource(R.drawable.transfer_manager_addressbook_head);
                    cardInfoView.setTag("noHeadImg");
                }
                lastDigitsView.setVisibility(View.GONE);
                break;
        }

        return v;
    }

    public void setDataObserver(DataChangeListener observer) {
        this.dataObserver = observer;
    }

    public interface DataChangeListener {
        void onDataChanged();
    }
}

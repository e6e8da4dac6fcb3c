package com.mivaro.mobile.epa.bankcard.view.f;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.model.BankCardBean;
import com.mivaro.mobile.epa.bankcard.util.UrlConfig;
import com.mivaro.mobile.epa.bankcard.view.BCBaseActivity;
import com.mivaro.mobile.epa.bankcard.view.activity.BCH5Activity;

/**
 * Chooses and shows the agreement popup for one card. popup stays null until show() runs.
 */
public class PopupController{

    private BCBaseActivity activity;
    private BasePopup popup;
    private BankCardBean cardInfo;


    public PopupController(BCBaseActivity activity, BankCardBean cardInfo) {
        this.activity = activity;
        this.cardInfo = cardInfo;

    }

    /**
     * Used when the card has a dealUrl: the first row opens the quick-payment document and the
     * second opens dealUrl.
     */
    public View.OnClickListener urlClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Relies on show() having set popup; both listeners dismiss before acting on the
            // click.
            popup.dismiss();
            int id = v.getId();
            if (id == R.id.pop_btn_first) {
                openQuickPayment();
            } else if (id == R.id.pop_btn_second) {
                openCardInfoPage();
            }
        }
    };

    /**
     * Used when dealUrl is empty, where only the first row is visible.
     */
    public View.OnClickListener agreementClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            popup.dismiss();
            int id = v.getId();
            if (id == R.id.pop_btn_first) {
                openQuickPayment();
            } else if (id == R.id.pop_btn_second) {
                // the second button has no action in this popup
            }
        }
    };

    private void openCardInfoPage() {
        Intent intent = new Intent(activity, BCH5Activity.class);
        intent.putExtra("url", cardInfo.dealUrl);
        activity.startActivity(intent);
    }

    /**
     * A non-empty dealUrl selects the two-row popup, and an empty or null one selects the one-row
     * popup. Each call builds a new popup.
     */
    public void show() {
        String url = cardInfo.dealUrl;
        if (url != null && !TextUtils.isEmpty(url)) {
            popup = new QuickPayAgreementPopup(activity, urlClickListener);
        } else {
            popup = new AgreementPopup(activity, agreementClickListener);
        }
        // The activity's layout must contain card_info_relative, which is used as the anchor.
        popup.showAtLocation((View) activity.findViewById(R.id.card_info_relative), Gravity.CENTER, 0, 0);

    }

    public void openQuickPayment() {
        Intent intent = new Intent(activity, BCH5Activity.class);
        // The page name is appended directly to the base URL, so that URL must already end where a
        // file name can follow.
        intent.putExtra("url", UrlConfig.getSigningDocUrl() + "EPPQuickPayment.htm");
        activity.startActivity(intent);
    }


}

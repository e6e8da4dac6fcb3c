package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paymentcode.BarcodeEncoder;
import com.mivaro.mobile.epa.paymentcode.R;
import com.mivaro.mobile.epa.paymentcode.collectmoney.prefs.ResultCallback;
import com.mivaro.mobile.epa.paymentcode.collectmoney.receipt.ReceiptApi;

/**
 * The collect code itself: the QR code the payer scans, for any amount or for the amount and
 * reason set on the set-amount screen. "Set amount" opens that screen; once an amount is set the
 * same link clears it.
 */
public class CollectMoneyQrCodeFragment extends Fragment {

    /** Told of the amount and reason the code now carries (both empty for any amount). */
    public interface QrCodeCallback {
        void updatePayInfo(String amount, String reason);
    }

    static final int REQUEST_SET_AMOUNT = 1;

    private QrCodeCallback callback;
    private ImageView qrCodeImage;
    private TextView amountText;
    private TextView reasonText;
    private TextView setAmountText;
    private String amount = "";
    private String reason = "";

    public void setCallback(QrCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_collect_money_qrcode, container, false);
        qrCodeImage = view.findViewById(R.id.payment_qrcode);
        amountText = view.findViewById(R.id.collect_money_amount_textview);
        reasonText = view.findViewById(R.id.collect_money_reason_textview);
        setAmountText = view.findViewById(R.id.collect_money_set_amount_textview);
        setAmountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(amount)) {
                    startActivityForResult(new Intent(getActivity(), CollectMoneySetAmountActivity.class),
                            REQUEST_SET_AMOUNT);
                } else {
                    showCode("", "");
                }
            }
        });
        showCode("", "");
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SET_AMOUNT && resultCode == Activity.RESULT_OK && data != null) {
            showCode(data.getStringExtra("amount"), data.getStringExtra("reason"));
        }
    }

    /** Asks for the code of this amount and reason and shows it with them. */
    void showCode(final String newAmount, final String newReason) {
        amount = newAmount == null ? "" : newAmount;
        reason = newReason == null ? "" : newReason;
        boolean hasAmount = !TextUtils.isEmpty(amount);
        amountText.setVisibility(hasAmount ? View.VISIBLE : View.GONE);
        amountText.setText(hasAmount ? FunctionUtil.showMoneyWithTwoDecimal(amount) : "");
        reasonText.setVisibility(TextUtils.isEmpty(reason) ? View.GONE : View.VISIBLE);
        reasonText.setText(reason);
        setAmountText.setText(hasAmount ? R.string.collect_money_clear_amount : R.string.collect_money_set_amount);
        if (callback != null) {
            callback.updatePayInfo(amount, reason);
        }
        new ReceiptApi().getReceiptCode(amount, reason, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (!isAdded()) {
                    return;
                }
                int size = getResources().getDisplayMetrics().widthPixels * 3 / 5;
                Bitmap code = BarcodeEncoder.encodeQrCode((String) obj, size, size);
                qrCodeImage.setImageBitmap(code);
                if (getActivity() instanceof CollectMoneyQrCodeActivity) {
                    ((CollectMoneyQrCodeActivity) getActivity()).saveQrCodeImage.setImageBitmap(code);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (isAdded() && !TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.showMessage(errorMessage);
                }
            }
        });
    }
}

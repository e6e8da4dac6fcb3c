package com.mivaro.mobile.epa.aggregation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.aggregation.callback.RefundListener;
import com.mivaro.mobile.epa.aggregation.receipt.SummaryReceiptFetcher;
import com.mivaro.mobile.epa.aggregation.response.MerchantInfoResponse;
import com.mivaro.mobile.epa.collectmoney.utils.CollectMoneyPrefs;
import com.mivaro.mobile.epa.collectmoney.widgets.CollectMoneySuccessDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.BitmapUtil2;
import text.CommonUtils2;

import org.apache.commons.lang.StringUtils;

public class AggregationCodeFragment extends BaseFragment implements RefundListener {

    private TextView saveButton;
    private ImageView qrImage;
    private TextView merchantsText;
    private SummaryReceiptFetcher presenter;
    private View saveLayout;
    private ImageView saveQrImage;
    private TextView saveMerchantText;
    private CollectMoneySuccessDialog payDialog;
    private View rootView;

    /**
     * 设置保存的收款码样式,并保存到本地
     */
    final boolean captureAndShowDialog() {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        saveLayout.measure(width, height);
        int measuredHeight = saveLayout.getMeasuredHeight();
        int measuredWidth = saveLayout.getMeasuredWidth();
        Bitmap b = null;
        View v1 = saveLayout;
        if ((v1) != null) {
            int w = measuredWidth;
            int h = measuredHeight;

            if (w < 1) {
                w = v1.getWidth();
            }
            if (h < 1) {
                h = v1.getHeight();
            }
            v1.clearFocus();
            v1.setPressed(false);
            boolean willNotCache = v1.willNotCacheDrawing();
            v1.setWillNotCacheDrawing(false);
            int color = v1.getDrawingCacheBackgroundColor();
            v1.setDrawingCacheBackgroundColor(0);
            float alpha = v1.getAlpha();
            v1.setAlpha(1.0f);
            if (color != 0) {
                v1.destroyDrawingCache();
            }
            int widthSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
            v1.measure(widthSpec, heightSpec);
            v1.layout(0, 0, w, h);
            v1.buildDrawingCache();
            Bitmap cacheBitmap = v1.getDrawingCache();
            if (cacheBitmap != null) {
                b = Bitmap.createBitmap(cacheBitmap);
                v1.setAlpha(alpha);
                v1.destroyDrawingCache();
                v1.setWillNotCacheDrawing(willNotCache);
                v1.setDrawingCacheBackgroundColor(color);
                cacheBitmap.recycle();
            } else {
                b = null;
            }
        }
        if (payDialog == null) {
            payDialog = new CollectMoneySuccessDialog();
        }
        if (b == null) {
            payDialog.setIconAndMessage(R.drawable.collect_money_pay_success, "");
            payDialog.show(getActivity().getSupportFragmentManager(), "");
            return false;
        }
        BitmapUtil2.saveBitmap(CommonUtils2.newBuilderString("").append(System.currentTimeMillis()).toString(), b);
        payDialog.setIconAndMessage(R.drawable.collect_money_pay_success, "");
        payDialog.show(getActivity().getSupportFragmentManager(), "");
        return true;
    }

    @Override
    public void showMessage(String errorCode, String errorMessage) {
        ToastUtil.showMessage(errorMessage);
    }

    @Override
    public void showMerchantInfo(MerchantInfoResponse merchantInfoResponse) {


        String qrUrl = merchantInfoResponse.getAgreMerchant();
        String merchantName = merchantInfoResponse.getMerchantName();

        CollectMoneyPrefs.getInstance().putValue("aggregation_orcode_url_" + ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getAccountNo(), (Object) qrUrl);
        CollectMoneyPrefs.getInstance().putValue("aggregation_merchant_name_" + ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getAccountNo(), (Object) merchantName);

        saveMerchantText.setText(merchantName);
        merchantsText.setText(merchantName);
        Bitmap qrCodeBitmap = BitmapUtil2.createQrCode(getActivity(), CommonUtils2.newBuilderString("aggregation_Qrcode_").append(((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getAccountNo()).toString(), qrUrl, 200);
        saveQrImage.setImageBitmap(qrCodeBitmap);
        qrImage.setImageBitmap(qrCodeBitmap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_aggregation_code, container, false);
        View v = rootView;
        setHeadTitle("");
        setHeadLeftBtn();
        saveButton = (TextView) v.findViewById(R.id.aggregation_mycode_save_textview);
        qrImage = (ImageView) v.findViewById(R.id.aggregation_mycode_qrcode);
        merchantsText = (TextView) v.findViewById(R.id.aggregation_mycode_merchants);
        presenter = new SummaryReceiptFetcher(this);

        if (payDialog == null) {
            payDialog = new CollectMoneySuccessDialog();
        }

        saveButton.setOnClickListener(new BackClickListener(this));

        saveLayout = LayoutInflater.from(getActivity()).inflate(R.layout.aggregation_qrcode_save_layout, (ViewGroup) rootView, false);
        saveMerchantText = (TextView) saveLayout.findViewById(R.id.aggregation_save_merchant);
        saveQrImage = (ImageView) saveLayout.findViewById(R.id.aggregation_save_qrcode_img);
        ProgressDialogManager.getInstance().showProgress(getActivity());
        presenter.fetchSummary();
        String qr = CollectMoneyPrefs.getInstance().getStringValue("aggregation_orcode_url_" + ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getAccountNo());
        String merchant = CollectMoneyPrefs.getInstance().getStringValue("aggregation_merchant_name_" + ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getAccountNo());

        if (!StringUtils.isEmpty(qr)) {// 当前账户有二维码
            Bitmap qrCodeBitmap = BitmapUtil2.createQrCode(getActivity(), CommonUtils2.newBuilderString("aggregation_Qrcode_").append(((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getAccountNo()).toString(), qr, 200);
            saveQrImage.setImageBitmap(qrCodeBitmap);
            qrImage.setImageBitmap(qrCodeBitmap);
        }

        if (!StringUtils.isEmpty(merchant)) {
            saveMerchantText.setText(merchant);
            merchantsText.setText(merchant);
        }
        return rootView;
    }

    /**
     * Leaves the code page: closes the screen that holds it.
     */
    void goBack() {
        getActivity().finish();
    }
}

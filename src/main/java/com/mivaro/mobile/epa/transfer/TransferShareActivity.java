package com.mivaro.mobile.epa.transfer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.share.WXShare;
import com.mivaro.mobile.epa.paymentcode.BarcodeEncoder;
import com.mivaro.mobile.epa.paymentcode.ScreenMetrics;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a transfer receipt from the "jsonValue" extra next to a QR code, and shares a screenshot
 * of the page.
 */
public class TransferShareActivity extends BaseActivity {
    ImageView qrcodeImage;
    private Bitmap qrBitmap;
    private Button shareButton;
    private int qrSize;
    private TextView amountText;
    private TextView payeeNameText;
    private TextView payeeAccountText;
    private TextView payTypeText;
    private TextView timeText;
    private TextView orderText;
    private TextView orderTypeText;
    private String jsonValue;
    private String businessType;
    private String orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_manager_activity_t_share);
        qrcodeImage = (ImageView) findViewById(R.id.transfer_share_qrcode_img);
        shareButton = (Button) findViewById(R.id.transfer_share_button);
        amountText = (TextView) findViewById(R.id.transfer_share_transferAmount_text);
        payeeNameText =  (TextView) findViewById(R.id.transfer_share_payeeName_text);
        payeeAccountText = (TextView) findViewById(R.id.transfer_share_payeeAccount_text);
        payTypeText = (TextView) findViewById(R.id.transfer_share_payType_text);
        timeText = (TextView) findViewById(R.id.transfer_share_time_text);
        orderText = (TextView) findViewById(R.id.transfer_share_order_text);
        orderTypeText = (TextView) findViewById(R.id.transfer_share_orderType_text);

        shareButton.setOnClickListener(new ShareClickListener(this));
        // The QR side is 364/750 of the screen width, with integer division; a 1080-pixel-wide
        // screen gives 1080*364/750 = 524 pixels.
        qrSize = ScreenMetrics.screenWidth * 364 / 750;
        // The old bitmap is kept so it is recycled only after the new one is on the ImageView, and
        // only if it is a different object.
        Bitmap qrBitmapTemp = qrBitmap;
        qrBitmap = BarcodeEncoder.encodeQrCode("https://a.app.qq.com/o/simple.jsp?pkgname=com.mivaro.mobile.epa", qrSize, qrSize);
        if (qrBitmap != null) {
            qrcodeImage.setImageBitmap(qrBitmap);
            if (qrBitmapTemp != qrBitmap)
                recycleBitmap(qrBitmapTemp);
        }
        Intent intent = getIntent();
        // Without this extra, every text field keeps its layout default.
        if(intent.hasExtra("jsonValue")){
            jsonValue = intent.getStringExtra("jsonValue");
            try {
                // Each key is optional, and a missing key leaves its TextView unchanged. A
                // JSONException stops parsing at that point, so later fields stay unset.
                JSONObject jsonObject = new JSONObject(jsonValue);
                if (jsonObject.has("transferAmount")) {
                    // transferAmount is given in fen and shown in yuan, so "12345" fen is 123.45
                    // yuan.
                    amountText.setText(CommonUtils2.fenToYuan(jsonObject
                            .getString("transferAmount")));
                }
                if (jsonObject.has("payeeName")) {
                    payeeNameText.setText(jsonObject
                            .getString("payeeName"));
                }

                if (jsonObject.has("payeeAccount")) {
                    payeeAccountText.setText(jsonObject
                            .getString("payeeAccount"));
                }
                if (jsonObject.has("payType")) {
                    payTypeText.setText(jsonObject
                            .getString("payType"));
                }
                if (jsonObject.has("payTime")) {
                    timeText.setText(jsonObject
                            .getString("payTime"));
                }
                if (jsonObject.has("orderNo")) {
                    orderText.setText(jsonObject
                            .getString("orderNo"));
                }
                jsonObject.has("bussinessType");
                if(jsonObject.has("bussinessType")){
                    // The key reads "bussinessType" and must match what the sender writes.
                    businessType = jsonObject.getString("bussinessType");
                }
                if (jsonObject.has("orderType")) {
                    orderType = jsonObject.getString("orderType");
                }

                // The notice depends on both codes. For "01" and "03", orderType "1" to "3" picks
                // the text; "02" has a single text; any other value leaves the notice unchanged.
                if("01".equals(businessType)){
                    //    转账申请已经提交至银行，最终到账时间以银行处理成功为准；
                    //    16:00前的转账当日到账16:00后的转账次日到账，最终到账时间以银行处理成功为准；
                    //    次日23:59分之前到账，最终到账时间以银行处理成功为准；
                    if("1".equals(orderType)){
                        orderTypeText.setText("转账申请已经提交至银行，最终到账时间以银行处理成功为准");
                    }else if("2".equals(orderType)){
                        orderTypeText.setText("16:00前的转账当日到账，16:00后的转账次日到账，最终到账时间以银行处理成功为准");
                    }else if ("3".equals(orderType)){
                        orderTypeText.setText("次日23:59分之前到账，最终到账时间以银行处理成功为准");
                    }
                }else if("02".equals(businessType)){
                    //    次日21:30分前未收款，资金将原路退回；
                    orderTypeText.setText("次日21:30分前未收款，资金将原路退回");
                }else if("03".equals(businessType)){
                    if("1".equals(orderType)){
                        orderTypeText.setText("资金已经实时转入收款方账户，请打开星途钱包查询款项信息");
                    }else if("2".equals(orderType)){
                        orderTypeText.setText("16:00前的转账当日到账，16:00后的转账次日到账，请打开星途钱包查询款项信息");
                    }else if ("3".equals(orderType)){
                        orderTypeText.setText("次日23:59分前到账，请打开星途钱包查询款项信息");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void shareQrScreenshot() {
        // The button is hidden while the drawing cache is built so it does not appear in the
        // shared image, then shown again below.
        shareButton.setVisibility(View.GONE);
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame counts as the status bar height and is cropped off.
        int statusBarHeight = frame.top;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // This keeps rows from statusBarHeight to the display height, so a 1920-pixel display with
        // a 72-pixel status bar keeps 1848 rows.
        bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, width, height - statusBarHeight);
        view.destroyDrawingCache();
        shareButton.setVisibility(View.VISIBLE);
        WXShare share = new WXShare(TransferShareActivity.this, "", "", "", bitmap);
        share.buildShareType(WXShare.ShareType.ImageObject);
        share.sendShareReq();
    }

    @Override
    protected void onDestroy() {
        // Only the QR bitmap is released here, and the isRecycled check stops it being recycled
        // twice.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
        super.onDestroy();
    }

    /**
     * Accepts null and skips bitmaps already recycled, so it can take the first, still-null
     * previous bitmap.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

}

package com.mivaro.mobile.epa.merchant;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.epascan.model.ScanCodeModel;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.paymentcode.message.MessageDispatcher;
import com.mivaro.mobile.epa.paymentcode.message.MessageHandler;
import com.mivaro.mobile.epa.paymentcode.paysuccess.PaySuccessController;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.mybills.MyBillsDetailActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

import shared.app.common.util.CommonHelper;

/**
 * <p>
 *    扫码结果展示页面(单独扫码请求 对应 付款码进入商户详情页)
 *
 */
public class MerchantActivity extends BaseActivity implements MessageHandler, View.OnClickListener {
    private EditText amountEdit;
    private Button amountDeleteButton;
    private EditText remarkEdit;
    private Button remarkDeleteButton;

    private Button payButton;

    private TextView amountTextView;
    private ScanCodeModel scanModel;
    private MerchantPresenter presenter;

    private ImageView remarkToggle;
    private LinearLayout remarkLayout;
    private boolean remarkOpen = false;
    private String orderNo;
    //1为动态（手机输入金额），2为固定（根据二维码拿到金额）
    String codeType;
    String amount;

    /**
     * Finishing this screen after starting the detail page removes the pay form from the back
     * stack.
     */
    private void openBillDetail(String orderNo) {

        Intent intent = new Intent(this, MyBillsDetailActivity.class);
        BillDetail bill = new BillDetail();
        bill.setOrderNo(orderNo);
        bill.setBillType(7);
        intent.putExtra("bill", bill);
        startActivity(intent);
        this.finish();
    }

    /**
     * Keeps orderNo for handle(), which builds the follow-up page from it.
     */
    public void startPayment(String orderNo) {
        this.orderNo = orderNo;
        ProgressDialogManager.getInstance().showProgressDialog(MerchantActivity.this, -1, false);
        PaySuccessController.getInstance().startQuery(orderNo, this, false);
    }

    /**
     * Runs after onCreate has set scanModel and codeType, since both are read here.
     */
    protected void init() {
        presenter = new MerchantPresenter(this);
        amountTextView = (TextView) findViewById(R.id.merchant_name_tv);
        amountTextView.setText(scanModel.getMerchantShopName());
        amountDeleteButton = (Button) findViewById(R.id.merchant_amount_delete);
        remarkDeleteButton = (Button) findViewById(R.id.merchant_remark_delete);
        remarkToggle = (ImageView) findViewById(R.id.iv_open_remark);
        remarkToggle.setOnClickListener(this);
        remarkLayout = (LinearLayout) findViewById(R.id.merchant_remark_layout);
        remarkEdit = (EditText) findViewById(R.id.merchant_remark_edit);
        amountEdit = (EditText) findViewById(R.id.consume_money_edit);
        amountEdit.addTextChangedListener(new AmountTextWatcher());
        EpaUtils.bindEditTextWithView(amountEdit, amountDeleteButton);
        EpaUtils.bindInputWatchers(remarkEdit, remarkDeleteButton);

        payButton = (Button) findViewById(R.id.payment_conform_btn);
        // For "1" the field is usually still empty at this point; the amount is read again when
        // pay is tapped. For "2" the amount comes from the scanned code and the field is locked.
        if ("1".equals(codeType)) {
            amount = amountEdit.getText().toString();
        } else if ("2".equals(codeType)) {
            amount = scanModel.getGoodsAmount();
            amountEdit.setText(amount);
            amountEdit.setClickable(false);
            amountEdit.setFocusable(false);
            amountEdit.setTextColor(Color.RED);
            CommonUtils2.setButtonWhiteText(payButton,true);
        }
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed in MerchantPresenter.ResultCallback once the order response arrives.
                CrossProgressDialog.show(getSupportFragmentManager());
                    /*仅当"1",也就是动态输入数据的时候！！才能采用amountEdit里面的数值，
                    * 而"2"采用二维码里面的数值*/
                if ("1".equals(codeType)) {
                    amount = amountEdit.getText().toString();
                }
                scanModel.setAmoutMoney(CommonUtils2.yuanToFen(amount));
                scanModel.setRemark(remarkEdit.getText().toString());
                presenter.submitOrder(scanModel);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the remark toggle is routed here; the pay button has its own listener.
        switch (v.getId()) {
            case R.id.iv_open_remark:
                remarkOpen = !remarkOpen;
                if (remarkOpen) {
                    remarkLayout.setVisibility(View.VISIBLE);
                    remarkToggle.setImageResource(R.drawable.fold);
                } else {
                    remarkLayout.setVisibility(View.GONE);
                    remarkToggle.setImageResource(R.drawable.unfold);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_consume);
        //当是扫码业务时
        scanModel = (ScanCodeModel) getIntent().getExtras().getSerializable("merchantData");

        codeType = scanModel.getCodeType();

        init();
    }


    @Override
    public void handle(Message msg) {
        // Unregisters first, so only one message is handled even when it is null or the screen is
        // finishing.
        MessageDispatcher.getInstance().removeListener(this);
        if (msg == null) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        switch (msg.what) {
            case 36:
                String data = (String) msg.obj;
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    // state为1时代表需要进行5A调用进行支付
                    if (jsonObj.getString("state").equals("1")) {
                        String url = jsonObj.getString("url");
                        // Parameters are appended with "?", so the returned url must carry no
                        // query string of its own.
                        url += "?channelCode=01" + "&acqId=" + orderNo + "&acqType=01";
                        Intent intent1 = new Intent(this, H5UCBaseActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("url", url);
                        bundle1.putBoolean("cache", true);
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                        this.finish();

                    } else {
                        openBillDetail(orderNo);
                    }
                } catch (JSONException e) {
                }
                break;
            case 37:
                openBillDetail(orderNo);
                break;
        }
    }


    /**
     * Caps the amount input at 8 characters once it has a dot and 6 without. A sixth digit with no
     * dot is cut back to 5, e.g. "123456" -> "12345", while "12345.67" fits.
     */
    private class AmountTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            String str = CommonHelper.getTrimmedText(amountEdit);

            if (str.contains(".")) {
                amountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

            } else {

                if (str.length() == 6) {
                    if (str.endsWith(".")) {
                        amountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    } else {
                        // setTextKeepState fires this watcher again. The 5-character text then
                        // restores the 6-character limit.
                        amountEdit.setTextKeepState(str.substring(0, 5));

                    }
                } else {
                    amountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                }
            }

            // The pay button's enabled look follows whether the field is empty.
            if (!CommonHelper.isTextEmpty(amountEdit)) {
                CommonUtils2.setButtonWhiteText(payButton,true);
                payButton.setSelected(true);
            } else {
                CommonUtils2.setButtonWhiteText(payButton,false);
                payButton.setSelected(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (s.length() > 0) {
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
            }
        }
    }
}

package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.config.UrlConfig;
import com.mivaro.webview.share.ShareDialogFragment;
import com.mivaro.mobile.epa.mobilerecharge.model.BaseResponse2;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupOrderDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.ShareBean2;
import com.mivaro.mobile.epa.mobilerecharge.view.GroupOrderDetailsText;

import org.json.JSONException;
import org.json.JSONObject;

public class SpellChargePaySuccessActivity extends MrBaseActivity implements View.OnClickListener {


    private static final String TAG = SpellChargePaySuccessActivity.class.getSimpleName();
    //信息展示的view

    private TextView moneyText;
    private GroupOrderDetailsText statusText, orderNumberText, payTimeText, payMethodText, childNumberText;


    //用户订单号
    private String orderNo;

    private TextView shareButton;

    /*
     * 来源页面
     */
    private String fromPage;

    /*
     * 订单实体类
     */
    private GroupOrderDetail orderBean;

    private int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_charge_spell_pay_success);
        setHeadTitle(R.string.mobile_charge_spell_pay_success);
        setHeadLeftBtn(R.drawable.mobile_charge_btn_webview_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("launcher".equals(fromPage)) {
                    Intent intent = new Intent();
                    intent.putExtra("finish", false);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        }, "");
        setHeadRightBtn(R.string.mobile_charge_spell_pay_finish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("launcher".equals(fromPage)) {
                    Intent intent = new Intent();
                    intent.putExtra("finish", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(SpellChargePaySuccessActivity.this, SpellChargeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra("userOrderNo");
            fromPage = intent.getStringExtra("fromPage");
        }
        findViewById(R.id.mobile_charge_pay_selection_order).setOnClickListener(this);
        shareButton = (TextView) findViewById(R.id.mobile_charge_pay_share_friend);
        shareButton.setOnClickListener(this);
        moneyText = (TextView) findViewById(R.id.mobile_charge_pay_money);
        statusText = (GroupOrderDetailsText) findViewById(R.id.pay_success_order_status);
        orderNumberText = (GroupOrderDetailsText) findViewById(R.id.pay_success_order_number);
        payMethodText = (GroupOrderDetailsText) findViewById(R.id.pay_success_pay_method);
        payTimeText = (GroupOrderDetailsText) findViewById(R.id.pay_success_pay_time);
        childNumberText = (GroupOrderDetailsText) findViewById(R.id.pay_success_order_child_number);
        requestOrderDetail(orderNo);
    }

    public static void start(Activity activity, String userOrderNo, String fromLauncher) {
        Intent intent = new Intent(activity, SpellChargePaySuccessActivity.class);
        intent.putExtra("userOrderNo", userOrderNo);
        intent.putExtra("fromPage", fromLauncher);
        if ("launcher".equals(fromLauncher)) {
            activity.startActivityForResult(intent, 991);
        } else {
            activity.startActivityForResult(intent, 999);
        }
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        if (viewId == R.id.mobile_charge_pay_selection_order) {
            if (null != orderBean) {
                SpellChargeGroupOderDetailsActivity.start(this, orderBean.groupOrderNo
                        , orderBean.userOrderNo, "");
            }
        } else if (viewId == R.id.mobile_charge_pay_share_friend) {
            Bitmap bit = BitmapFactory.decodeResource(getResources(), R.drawable.mobile_charge_spell_share);
            Bundle bundle = new Bundle();
            bundle.putSerializable("shareBean", new ShareBean2(
                    (orderBean != null && !TextUtils.isEmpty(orderBean.shareLink)) ? orderBean.shareLink :
                            UrlConfig.getInstance().spellRechargeUrl
                    , "", getResources().getString(R.string.mobile_charge_spell_share_title),
                    getResources().getString(R.string.mobile_charge_spell_share_content)));
            ShareDialogFragment.show(this, getFragmentManager(), true, bundle, bit);
        }
    }


    private void showOrderBean(GroupOrderDetail bean) {
        if (null != bean) {
            orderBean = bean;
            if (!android.text.TextUtils.isEmpty(AmountUtils.convertF2Y(bean.payAmount))) {
                moneyText.setText(AmountUtils.convertF2Y(bean.payAmount) + "");
            }
            payTimeText.setRightContent(bean.payTime);
            payMethodText.setRightContent(bean.payType);
            childNumberText.setRightContent(bean.userOrderNo);
            statusText.setRightContent(bean.groupStatus);
            orderNumberText.setRightContent(bean.groupOrderNo);
            if (TextUtils.isEmpty(orderBean.shareLink)) {
                shareButton.setVisibility(View.GONE);
            } else {
                shareButton.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onBackPressed() {
        if ("launcher".equals(fromPage)) {
            Intent intent = new Intent();
            intent.putExtra("finish", false);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    //查询拼团订单详情
    private void requestOrderDetail(final String userOrderNo) {
        if (retryCount == 0) {
            ProgressViewDialog.getInstance().showProgressDialog(this);
        }
        JSONObject body = new JSONObject();
        try {
            body.put("userNo", EPAModule.getIntance(this).getAccount_interface().getAccountNo());
            body.put("userOrderNo", userOrderNo);
            body.put("version", "1.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.e(TAG, new StringBuilder("").append(body.toString()).toString());
        String url = "data=" + body.toString();
        url = UrlConfig.getInstance().telRechargeUrl + "getGroupOrderForPaysuccess.do?" + url;
        NetworkBeanRequest request = new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean result = (NetworkBean) response;
                if (result != null && result.result != null) {
                    BaseResponse2 baseResponse2 = new BaseResponse2(result.result);
                    if (baseResponse2.getCode() != null && baseResponse2.getMsg() != null) {
                        LogUtils.e(TAG, new StringBuilder("").append(result.result).toString());

                        if (baseResponse2.getCode().equals("0000")) {
                            ProgressViewDialog.getInstance().dismissProgressDialog();

                            retryCount = 0;
                            if (baseResponse2.getData() != null) {
                                GroupOrderDetail bean = new GroupOrderDetail(baseResponse2.getData());
                                showOrderBean(bean);
                            }
                        } else if (baseResponse2.getCode().equals("0001")) {
                            if (retryCount >= 2) {
                                ProgressViewDialog.getInstance().dismissProgressDialog();
                                ToastUtil.showMessage(SpellChargePaySuccessActivity.this,
                                        getResources().getString(R.string.mobile_charge_spell_par_un_success));
                                showOrderBean(null);
                                retryCount = 0;
                            } else {
                                requestOrderDetail(userOrderNo);
                                retryCount++;
                            }
                        } else {
                            ProgressViewDialog.getInstance().dismissProgressDialog();
                            LogUtils.e(TAG, baseResponse2.getMsg());
                            ToastUtil.showMessage(SpellChargePaySuccessActivity.this,
                                    getResources().getString(R.string.mobile_charge_spell_par_un_success));
                        }
                    } else {
                        ProgressViewDialog.getInstance().dismissProgressDialog();
                        ToastUtil.showMessage(SpellChargePaySuccessActivity.this,
                                getResources().getString(R.string.mobile_charge_spell_par_un_success));
                    }
                } else {
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                    ToastUtil.showMessage(SpellChargePaySuccessActivity.this,
                            getResources().getString(R.string.mobile_charge_spell_par_un_success));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if (error != null && error.getMessage() != null) {
                    LogUtils.e(TAG, error.getMessage());
                }
                ToastUtil.showMessage(SpellChargePaySuccessActivity.this,
                        getResources().getString(R.string.mobile_charge_spell_par_un_success));
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, SpellChargePaySuccessActivity.this);
    }

}

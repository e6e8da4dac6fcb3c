package com.mivaro.mobile.epa.ui.moreinfo.paySetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.home.PayManageActivity;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.moreinfo.PayOrderBean;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.dialog.NormalPwdConfirmDialog;
import com.mivaro.mobile.epa.dialog.SimplePwdConfirmDialog;
import com.mivaro.mobile.epa.paymentsetting.PayTypeSettings;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.paymentcode.PayOrderList;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付顺序设置
 */
public class PayOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Screen for switching custom pay order on ("00") or off ("01") and reordering pay methods by
     * drag. Changes are sent through PayTypeSettings on back.
     */
    LinearLayout wholeParent;
    DragListView payOrderList;
    private LinearLayout payOrderParent;
    LinearLayout declareLayout;
    ArrayList<PayOrderBean> payOrderBeans;
    PayTypeSettings presenter;
    boolean hasChanged;
    PayMethodAdapter adapter;
    private String switchState;
    private String initialState;
    private ImageView switchImage;
    private TextView hintText;
    private ArrayList<PayOrderBean> originalPayOrderBeans;
    private SimplePasswordEditText.PasswordCompleteListener verifyCallback;
    private DragListView.DropListener dropListener = new DragListView.DropListener() {
        @Override
        public void onDrop(int from, int to) {
            // movePayOrderBean reorders the list in place. The adapter holds the same list, so
            // notifying is enough to redraw.
            payOrderBeans = movePayOrderBean(from, to);
            adapter.notifyDataSetChanged();
        }
    };
    private View.OnClickListener manageClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            HotLineDialog
                    .dismissDialog();
            startPayManageActivity();

        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            HotLineDialog
                    .dismissDialog();
            finish();
        }
    };
    private View.OnClickListener retryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            HotLineDialog.dismissDialog();
            // Retry reopens the simple password dialog with the same verify callback. Its close
            // button goes through PayOrderCloseListener.
            SimplePwdConfirmDialog.setNumCompletedListener(verifyCallback);
            SimplePwdConfirmDialog.setCloseClickListener(new PayOrderCloseListener(PayOrderActivity.this));
            SimplePwdConfirmDialog.getInstance().showDialog(getSupportFragmentManager());
        }
    };
    private View.OnClickListener forgetPasswordClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            HotLineDialog.dismissDialog();
            showVerifyDialog();
        }
    };

    private void updateSwitchState(String switchState) {
        // Any value other than "00" or "01", including null, leaves the views unchanged.
        if ("00".equals(switchState)) {
            hintText.setText(CommonUtils2.getAppStringById(R.string.text_when_order_list_on));
            payOrderParent.setVisibility(View.VISIBLE);
            switchImage.setImageResource(R.drawable.on);
        } else if ("01".equals(switchState)) {
            hintText.setText(CommonUtils2.getAppStringById(R.string.text_when_order_list_off));
            // INVISIBLE keeps the list's layout space.
            payOrderParent.setVisibility(View.INVISIBLE);
            switchImage.setImageResource(R.drawable.off);
        }
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Off to off just closes, and on to off sends defineUserPayTypes. Otherwise the order is
        // sent only if the switch was turned on or the order differs.
        if (initialState.equals("01") && switchState.equals("01")) {
            finish();
        } else if (initialState.equals("00") && switchState.equals("01")) {
            presenter.defineUserPayTypes();
        } else {
            boolean hasChanged = false;
            if (initialState.equals("01") && switchState.equals("00")) {
                hasChanged = true;
            } else {
                // Drags only move items, so both lists have the same size and indices line up.
                if (payOrderBeans != null && originalPayOrderBeans != null)
                    for (int i = 0; i < payOrderBeans.size(); i++) {
                        if (!payOrderBeans.get(i).equals(originalPayOrderBeans.get(i))) {
                            hasChanged = true;
                            break;
                        }
                    }
            }
            if (hasChanged) {
                // Sent with an empty password. The response code then decides whether a password
                // dialog follows.
                presenter.defineUserPayTypesWithInfo("00", "", payOrderBeans, "0");
            } else {
                super.onBackPressed();
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.face_free_switch:
                // The toggle only changes local state; nothing is sent until back.
                if ("00".equals(switchState)) {
                    switchState = "01";
                } else if ("01".equals(switchState)) {
                    switchState = "00";
                }
                updateSwitchState(switchState);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order_setting);

        setHeadTitle(R.string.custom_sort_pay_method);
        setHeadLeftBtn(R.drawable.title_back, this, "");

        presenter = new PayTypeSettings();
        presenter.setSecondaryCallback(new ResponseHandler2());
        wholeParent = (LinearLayout) findViewById(R.id.ll_whole_parent);
        switchImage = (ImageView) findViewById(R.id.face_free_switch);
        hintText = (TextView) findViewById(R.id.tv_pay_order_hint);
        payOrderParent = (LinearLayout) findViewById(R.id.ll_pay_order_parent);
        payOrderList = (DragListView) findViewById(R.id.pay_order_list);
        declareLayout = (LinearLayout) findViewById(R.id.ll_pay_order_declare);
        switchImage.setOnClickListener(this);
        payOrderList.setFocusableInTouchMode(true);
        payOrderList.setDropListener(dropListener);
        wholeParent.getViewTreeObserver().addOnGlobalLayoutListener(new PayOrderLayoutListener(this));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            switchState = extras.getString("isAvailable");
            // Keeps the state on entry for comparison with switchState on back.
            initialState = new String(switchState);
            try {
                payOrderBeans = (ArrayList<PayOrderBean>) extras.getSerializable("payOrderBeans");
                // clone is a shallow copy: a separate list holding the same beans. Drags that
                // reorder payOrderBeans therefore leave this snapshot's order intact.
                originalPayOrderBeans = (ArrayList<PayOrderBean>) payOrderBeans.clone();
            } catch (Exception e) {
            }

        }

        // The adapter wraps payOrderBeans itself, so reorders show after notifyDataSetChanged.
        adapter = new PayMethodAdapter(PayOrderActivity.this, R.layout.item_paymethod, payOrderBeans);
        payOrderList.setAdapter(adapter);

        verifyCallback = new PayOrderPasswordListener(this);
        updateSwitchState(switchState);
    }

    private void showVerifyDialog() {
        NormalPwdConfirmDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mPassword = NormalPwdConfirmDialog.getInstance().getPassword();
                // Resends the current order with the entered password.
                presenter.defineUserPayTypesWithInfo("00", mPassword, payOrderBeans, "0");
                NormalPwdConfirmDialog.reset();
            }
        });
        NormalPwdConfirmDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NormalPwdConfirmDialog.reset();
                // Closing the password dialog abandons the change and leaves.
                finish();
            }
        });
        NormalPwdConfirmDialog.getInstance().showDialog(getSupportFragmentManager());
    }

    private void startPayManageActivity() {
        startActivity(new Intent(this, PayManageActivity.class));
    }

    // 将from位置的支付方式移动到to位置
    private ArrayList<PayOrderBean> movePayOrderBean(int from, int to) {
        ArrayList<PayOrderBean> beans = payOrderBeans;
        PayOrderBean bean = beans.get(from);
        beans.remove(from);
        beans.add(to, bean);
        return beans;
    }

    private class ResponseHandler2 implements UpdateCallback {

        @Override
        public void onUpdate(Object data) {
            NetworkBean response = (ApiResponse) data;
            // A late response after the activity is gone is ignored.
            if (CommonUtils2.isActivityGone(PayOrderActivity.this)) {
                return;
            }
            // On success: a toast per state, the new order posted on EventBus when on, then close.
            if ("0000".equals(response.getResponseCode())) {

                if ("00".equals(switchState)) {
                    ToastUtil.showMessage("更新支付顺序成功");
                    EventBus.getDefault().post(new PayOrderList(payOrderBeans));
                } else if ("01".equals(switchState)) {
                    ToastUtil.showMessage("自定义支付顺序已关闭");
                }


                finish();

            } else if ("7404".equals(response.getResponseCode())) {
                // 7404 and 4001 offer a retry; 7405 and 4002 offer cancel; all four link to
                // password recovery.
                HotLineDialog.showContentDialog(response.getResponseMsg(), "重试", "找回密码", forgetPasswordClickListener,

                        manageClickListener,
                        getSupportFragmentManager());
            } else if ("7405".equals(response.getResponseCode())) {
                HotLineDialog.showContentDialog(response.getResponseMsg(), "取消", "找回密码", closeClickListener,
                        manageClickListener,
                        getSupportFragmentManager());
            } else if ("4001".equals(response.getResponseCode())) {
                HotLineDialog.showContentDialog(response.getResponseMsg(), "重试", "找回密码", retryClickListener,
                        manageClickListener,
                        getSupportFragmentManager());
            } else if ("4002".equals(response.getResponseCode())) {
                HotLineDialog.showContentDialog(response.getResponseMsg(), "取消", "找回密码", closeClickListener,
                        manageClickListener,
                        getSupportFragmentManager());
                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo())
                        .setSimplepwdLock(true);
            } else if (!TextUtils.isEmpty(response.getResponseMsg())) {
                ToastUtil.showMessage(response.getResponseMsg());
                finish();
            }
        }

    }

    class PayMethodAdapter extends ArrayAdapter<PayOrderBean> {
        private Context context;
        private int layoutId;
        private ArrayList<PayOrderBean> items;
        private ViewHolder holder;

        public PayMethodAdapter(Context context, int textViewResourceId, ArrayList<PayOrderBean> objects) {
            super(context, textViewResourceId, objects);
            this.context = context;
            this.layoutId = textViewResourceId;
            this.items = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            // New rows inflate and cache their text views in the tag; recycled rows reuse them.
            if (rowView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                rowView = inflater.inflate(layoutId, null);
                holder = new ViewHolder();
                holder.nameText = (TextView) rowView.findViewById(R.id.text1);
                holder.detailText = (TextView) rowView.findViewById(R.id.text2);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }


            PayOrderBean bean = items.get(position);
            // Only rows with an rcr code are bound.
            if (!TextUtils.isEmpty(bean.getRcrCode())) {

                String name = "", detail = "";
                // Bank-backed rows show the bank name and card type with getCardNoLater in
                // brackets. A bank name with any other rcr code gives an empty name.
                if (!TextUtils.isEmpty(bean.getBankName())) {
                    if ("DEBIT_QUICKPAYMENT".equals(bean.getRcrCode())) {
                        name = bean.getBankName();
                        detail = new StringBuilder("储蓄卡（").append(bean.getCardNoLater())
                                .append("）").toString();

                    } else if ("CREDIT_QUICKPAYMENT".equals(bean.getRcrCode())) {
                        name = bean.getBankName();
                        detail = new StringBuilder("信用卡（").append(bean.getCardNoLater())
                                .append("）").toString();
                    }
                } else {
                    name = bean.getPayTypeName();
                }


                // Both parts go into the first text view, and the second is cleared.
                String itemText = name + " " + detail;
                holder.nameText.setText(itemText);//设置卡信息
                holder.detailText.setText("");
            }


            return rowView;
        }


        private class ViewHolder {
            private TextView nameText;
            private TextView detailText;

        }

    }
}

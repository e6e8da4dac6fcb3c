package com.mivaro.mobile.epa.ui.moreinfo.paySetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.home.PayManageActivity;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.moreinfo.PayOrderBean;
import com.mivaro.mobile.epa.model.moreinfo.ResultBean;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.dialog.NormalPwdConfirmDialog;
import com.mivaro.mobile.epa.dialog.SimplePwdConfirmDialog;
import com.mivaro.mobile.epa.paymentsetting.FaceAccountNet;
import com.mivaro.mobile.epa.paymentsetting.PayTypeSettings;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;
import com.mivaro.mobile.epa.ui.moreinfo.smallfree.SmallFreeActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;


public class PaySettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView faceFreeSwitchView;
    private TextView smallFreeView;
    private TextView customPayOrderView;
    FaceAccountNet settingRequest;
    private String switchState = "";
    private boolean statusOn = false;
    private PayTypeSettings payTypeRequest;
    private ArrayList<PayOrderBean> payOrderBeans = new ArrayList<>();
    private SimplePasswordEditText.PasswordCompleteListener passwordListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_setting);
        setHeadTitle(R.string.settings_pay);
        faceFreeSwitchView = (ImageView) findViewById(R.id.face_free_switch);
        smallFreeView = (TextView) findViewById(R.id.small_free);
        customPayOrderView = (TextView) findViewById(R.id.customed_pay_order);

        faceFreeSwitchView.setOnClickListener(this);
        smallFreeView.setOnClickListener(this);
        customPayOrderView.setOnClickListener(this);

        passwordListener = new PaySettingPasswordListener(this);
        
        settingRequest = new FaceAccountNet();
        settingRequest.setAccountListener(new FreeStatusCallback());
        settingRequest.setSettingListener(new FreeSwitchCallback());
        settingRequest.queryFaceAccount();

        payTypeRequest = new PayTypeSettings();
        payTypeRequest.setUpdateCallback(new PayTypeQueryCallback());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customed_pay_order:
                //自定义支付顺序
                ProgressDialogManager.getInstance().showProgressDialog(this, -1,true);
                payTypeRequest.queryPayTypes("0");
                
                break;
            case R.id.small_free:
                //小额免密免签管理
                Intent intent = new Intent(this, SmallFreeActivity.class);
                startActivity(intent);

                break;

            case R.id.face_free_switch:
                if ("20".equals(switchState)) {
                    if (statusOn) {
                        showPasswordDialog();
                    } else {
                        showFaceFreeVerify();
                    }

                } else if ("10".equals(switchState)) {
                    ProgressDialogManager.getInstance().showProgressDialog(this, -1,true);
                    settingRequest.setFaceAccount("", "", "20", false);
                    
                } else {
                    ToastUtil.showMessage("");

                }
                break;
        }
    }

    /**
     * 乙方免密管理权限校验，支付管理
     */
    protected void showFaceFreeVerify() {
        //密码输入view
        NormalPwdConfirmDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pwd = NormalPwdConfirmDialog.getInstance().getPassword();
                //携带用户输入的标准密码请求免密权限设置
                settingRequest.setFaceAccount("20", pwd, "10", false);
                NormalPwdConfirmDialog.reset();
                ProgressDialogManager.getInstance().showProgress(PaySettingActivity.this);
            }
        });
        NormalPwdConfirmDialog.getInstance().showDialog(getSupportFragmentManager());

    }

    /**
     * 免密免签支付密码校验
     */
    protected void showPasswordDialog() {
        SimplePwdConfirmDialog.setNumCompletedListener(passwordListener);
        //密码输入框使用单例模式，需要每次使用的时候都重新获取实例
        SimplePwdConfirmDialog.getInstance().showDialog(getSupportFragmentManager());
    }

    /**
     * 自定义支付顺序响应
     */
    private class PayTypeQueryCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object obj) {
            ApiResponse data = (ApiResponse)obj;
            if(CommonUtils2.isActivityGone(PaySettingActivity.this)) {
                return;
            }
            
            if (text.CommonUtils2.isResponseCode(data, "")) {
                payOrderBeans.clear();
                try {

                    JSONObject jsonObject = data.getJSONObjectData();
                    //判断是否有这个参数
                    if (jsonObject.has("responseData")) { 
                        JSONObject responseData = jsonObject.getJSONObject("responseData");
                        String isAvailable = "";
                        if (responseData.has("isAvailable")) {
                            isAvailable = responseData.getString("isAvailable");
                        }
                        //判断是否有支付平台列表，没有就不进行解析了
                        if (responseData.has("sortpayTypes")) {
                            //获取支付平台列表
                            JSONArray jsonArray = responseData.getJSONArray("sortpayTypes");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject payTypeObj = jsonArray.getJSONObject(i);
                                PayOrderBean payType = new PayOrderBean(payTypeObj);
                                payOrderBeans.add(payType);
                            }
                            //返回列表的长度为0或者是否开启此功能没有返回，直接提示文案
                            if (payOrderBeans.size() == 0 || "".equals(isAvailable)) {
                                ToastUtil.showMessage("");

                            } else {
                                //跳转到支付顺序页面
                                Intent intent = new Intent(PaySettingActivity.this, PayOrderActivity.class);
                                intent.putParcelableArrayListExtra("payOrderBeans", payOrderBeans);
                                intent.putExtra("isAvailable", isAvailable);
                                startActivity(intent);
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } 
            }else if(!TextUtils.isEmpty(data.getResponseMsg())) {
                ToastUtil.showMessage(data.getResponseMsg());
            }

        }

    }

    /**
     * 查询是否开启免密免签
     */
    private class FreeStatusCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object obj) {
            ResultBean result = (ResultBean)obj;
            if(CommonUtils2.isActivityGone(PaySettingActivity.this)) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            if (result.isSuccess()) {
                switchState = result.getConfigureFileValue();
                //是否绑定过乙方账户code为1才可以使用免密免签功能
                if ("1".equals(result.getStatus()))
                    statusOn = true;
                else
                    statusOn = false;
                //是否开启乙方免密免签，开启为10关闭状态为20
                switchState = result.getConfigureFileValue();
                if ("10".equals(switchState)) {
                    faceFreeSwitchView.setImageResource(R.drawable.on);
                } else if ("20".equals(switchState)) {
                    faceFreeSwitchView.setImageResource(R.drawable.off);
                }

            } else if(!TextUtils.isEmpty(result.getDesc())) {
                ToastUtil.showMessage(result.getDesc());
                
            }

        }
    }

    /**
     * 设置是否开启免密免签与关闭。请求响应码
     */
    private class FreeSwitchCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object obj) {
            ApiResponse data = (ApiResponse)obj;
            //当前页面被销毁返回，因为用到了上下文就可能报错，所以进行一次非正常退出页面校验。
            if(CommonUtils2.isActivityGone(PaySettingActivity.this)) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            if ("".equals(data.getIsSuccess())) {
                //在关闭成功的基础上变换图案
                if ("20".equals(switchState)) {
                    switchState = "10";
                    faceFreeSwitchView.setImageResource(R.drawable.on);
                } else if ("10".equals(switchState)) {
                    switchState = "20";
                    faceFreeSwitchView.setImageResource(R.drawable.off);

                }
            } else {
                //按错误码弹出对应提示
                if ("7404".equals(data.getErrorCode())) {
                    HotLineDialog.showContentDialog(data.getErrorMessage(), "", "", openFaceListener, goManageListener, getSupportFragmentManager());
                } else if ("7405".equals(data.getErrorCode())) {
                    HotLineDialog.showContentDialog(data.getErrorMessage(), "", "", dismissListener, goManageListener, getSupportFragmentManager());

                } else if ("4001".equals(data.getErrorCode())) {
                    HotLineDialog.showContentDialog(data.getErrorMessage(), "", "", openPasswordListener, goManageListener, getSupportFragmentManager());

                } else if ("4002".equals(data.getErrorCode())) {
                    HotLineDialog.showContentDialog(data.getErrorMessage(), "", "", dismissListener, goManageListener, getSupportFragmentManager());

                    //更新简易密码锁状态到单例中
                    ExchangeRmdNumBean bean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                    bean.setSimplepwdLock(true);
                } else if(!TextUtils.isEmpty(data.getErrorMessage())){
                    ToastUtil.showMessage(data.getErrorMessage());
                }
            }

        }
    }

    /**
     * 去开启免密免签
     */
    private View.OnClickListener openFaceListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            HotLineDialog.dismissDialog();
            showFaceFreeVerify();
        }
    };
    /**
     * 输入支付密码
     */
    private View.OnClickListener openPasswordListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            HotLineDialog.dismissDialog();
            showPasswordDialog();
        }
    };
    /**
     * 关闭弹出框
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HotLineDialog.dismissDialog();
        }
    };
    /**
     * 设置管理小额免密支付
     */
    private View.OnClickListener goManageListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            HotLineDialog.dismissDialog();
            openPayManage();
        }
    };

    /**
     * 支付管理界面（关闭乙方小额免密免签）
     */
    private void openPayManage() {
        Intent intent = new Intent(PaySettingActivity.this, PayManageActivity.class);
        startActivity(intent);
    }


}

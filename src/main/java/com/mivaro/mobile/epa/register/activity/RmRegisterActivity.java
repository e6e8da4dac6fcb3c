package com.mivaro.mobile.epa.register.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.ui.view.RoundImageView;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.register.R;
import com.mivaro.mobile.epa.register.RegisterLauncher;
import com.mivaro.mobile.epa.register.dialog.RegisterProtocolDialog;
import com.mivaro.mobile.epa.register.net.ImageLoadHelper;
import com.mivaro.mobile.epa.register.net.RegisterService;
import com.mivaro.mobile.epa.register.support.CardNumberFormatter;
import com.mivaro.mobile.epa.register.support.PictureCompressor;
import com.mivaro.mobile.epa.register.support.SwitchConfig;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.switchmodule.api.IModuleSwitch;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import com.mivaro.mobile.mpaas.safekeyboard.PublicKeyLoader;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.EncryptType;
import com.mivaro.mobile.mpaas.safekeyboard.safeinput.SNSafeEditText;
import text.CommonUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class RmRegisterActivity extends Activity {

    Button registerButton;
    private RoundImageView headImage;
    int headImageType = 0;
    String headImageCode;
    String headImagePath = "";
    EditText logonNameEdit;
    EditText pwdEdit;
    private ImageView snSafeEditText;
    SNSafeEditText snSafePwdEdit;
    SafeKeyboardPopup safeKeyboard;
    private LinearLayout snSafeLayout;
    private LinearLayout normalPwdLayout;
    boolean useSnSafeKeyboard;
    String pageName;
    TextView pwdHintText;
    private RegisterService registerService;


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.head_add) {// 添加头像/编辑头像
                safeKeyboard.dismiss(true);
                toSetAvatarPage(false);
            } else if (id == R.id.register_btn) {
                RechargeUtil.reportComClick(getString(R.string.rm_main_pageid), getString(R.string.rm_main_modid), getString(R.string.rm_main_eleid));
                boolean pwdValid = false;
                if (useSnSafeKeyboard) {
                    if (snSafePwdEdit.matchesPattern("") || snSafePwdEdit.matchesPattern("")
                            || snSafePwdEdit.matchesPattern("") || CommonUtils2.getTextLength(snSafePwdEdit) < 8
                            || CommonUtils2.getTextLength(snSafePwdEdit) > 20) {
                        pwdValid = false;
                    } else {
                        pwdValid = true;
                    }
                } else {
                    String trimStr = pwdEdit.getEditableText().toString();
                    pwdValid = TextUtils.isEmpty(trimStr) || TextUtils.isEmpty(trimStr);
                    if (pwdValid) {
                        pwdValid = false;
                    } else if (trimStr.length() < 8 || trimStr.length() > 20 || CommonUtils2.findPattern("", trimStr)) {
                        pwdValid = false;
                    } else if (!trimStr.equals(trimStr)) {
                        pwdValid = false;
                    } else if (!CommonUtils2.matchesPattern("", trimStr)
                            || CommonUtils2.matchesPattern("", trimStr)
                            || CommonUtils2.matchesPattern("[0-9]{6,20}", trimStr)
                            || CommonUtils2.matchesPattern("", trimStr)
                            || CommonUtils2.matchesPattern("", trimStr)
                            || CommonUtils2.matchesPattern("", trimStr)) {
                        pwdValid = false;
                    } else {
                        pwdValid = true;
                    }
                }
                if (!pwdValid) {
                    pwdHintText.setText(R.string.rm_pwd_format_wrong);
                    pwdHintText.setTextColor(0xfff24949);
                } else {
                    registerService.sendSmsCode(logonNameEdit.getEditableText().toString().trim().replace(" ", ""), "FTIS-M-001", new UomBean("", "", RmRegisterActivity.class.getName()));
                }
            } else if (id == R.id.pwd_visiable) {
                int mIsShowPwd = (int) v.getTag();
                if (R.drawable.rm_logon_pwd_invisible == mIsShowPwd) {
                    snSafeEditText.setImageResource(R.drawable.rm_logon_pwd_visible);
                    snSafeEditText.setTag(R.drawable.rm_logon_pwd_visible);
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (R.drawable.rm_logon_pwd_visible == mIsShowPwd) {
                    snSafeEditText.setImageResource(R.drawable.rm_logon_pwd_invisible);
                    snSafeEditText.setTag(R.drawable.rm_logon_pwd_invisible);
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                pwdEdit.setSelection(pwdEdit.length());
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            if (TextUtils.isEmpty(data.getStringExtra("url"))) {
                return;
            }
            headImageType = data.getIntExtra("headImageType", 0);
            if (0 == headImageType) {
                headImageCode = data.getStringExtra("headImageCode");
                setHeadImage(headImage, data.getStringExtra("url"), R.drawable.rm_head_add);
            } else if (1 == headImageType) {
                try {
                    File tmpUrl = saveHeadImage(headImage, new File(data.getStringExtra("url")));
                    headImagePath = tmpUrl.getAbsolutePath();
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SwitchConfig.getRegisterConfig().callBack(RegisterLauncher.RegisterResult.CANCEL, "", "", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!RechargeUtil.isActivityClosed(RmRegisterActivity.this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.rm_activity_register);

        snSafePwdEdit=(SNSafeEditText)findViewById(R.id.et_pwd_logon_input_pwd_SnSafe);

        /** 显示头像 */
        headImage = (RoundImageView) findViewById(R.id.head_add);
        headImage.setOnClickListener(clickListener);
        logonNameEdit = ((CommEdit) findViewById(R.id.logon_name)).getEditText();
        logonNameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        String logonId = getIntent().getStringExtra("logonId");
        if (!TextUtils.isEmpty(logonId)) {
            logonId = getIntent().getStringExtra("logonId");
            logonNameEdit.setText(RechargeUtil.formatMobileNumber(logonId));
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("mobile"))) {
            String mobile = getIntent().getStringExtra("mobile");
            logonNameEdit.setText(RechargeUtil.formatMobileNumber(mobile));
        }
        CardNumberFormatter.addCardNumberFormatter(logonNameEdit, 3, 4);
        logonNameEdit.addTextChangedListener(logonNameWatcher);
        CardNumberFormatter.addCardNumberFormatter(logonNameEdit, 3, 4);
        snSafeEditText = (ImageView) findViewById(R.id.pwd_visiable);
        initPasswordVisibility();
        RegisterLauncher.setCallback(new RegisterCallbackListener(this));
        snSafeLayout = (LinearLayout) findViewById(R.id.ll_pwd_logon_input_pwd_SnSafe);
        normalPwdLayout = (LinearLayout) findViewById(R.id.ll_pwd_logon_input_pwd);

        pwdEdit = ((CommEdit) findViewById(R.id.logon_pwd)).getEditText();
        safeKeyboard = new SafeKeyboardPopup(this, pwdEdit, 0, true);
        pwdEdit.addTextChangedListener(new PwdEditWatcher(this));
        snSafePwdEdit.addTextChangedListener(new SnSafePwdWatcher(this));
        snSafePwdEdit.setOnFocusChangeListener(new RegisterFocusListener(this));
        registerButton = (Button) findViewById(R.id.register_btn);
        registerButton.setOnClickListener(clickListener);
        registerButton.setEnabled(false);
        pwdHintText = (TextView) findViewById(R.id.set_psw_hint);
        snSafePwdEdit.setDeleteButtonVisible(false);
        snSafePwdEdit.setEncryptType(EncryptType.EMPTY);
        boolean hasPublicKey = PublicKeyLoader.hasPublicKey();
        LogUtils.d("", "safe publickey is: " + hasPublicKey);
        IModuleSwitch secureKeyboardSwitch = SwitchCache.getFunctionItem("useSecureKeyboard");
        if (secureKeyboardSwitch != null) {
            ModuleSwitchBean switchBean = (ModuleSwitchBean) secureKeyboardSwitch;
            LogUtils.d("", "snSafeKeyBoardVisible====" + secureKeyboardSwitch + "SwitchProxy====" + switchBean.getStatus());
            if ("open".equals(switchBean.getStatus())
                    && hasPublicKey) {
                snSafeLayout.setVisibility(View.VISIBLE);
                normalPwdLayout.setVisibility(View.GONE);
                useSnSafeKeyboard = true;
            } else {
                snSafeLayout.setVisibility(View.GONE);
                normalPwdLayout.setVisibility(View.VISIBLE);
                useSnSafeKeyboard = false;
            }
            if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
                snSafePwdEdit.setEncryptSuffix(RSAEncrypt.getPassportPublicKey(true));
            } else {
                snSafePwdEdit.setEncryptSuffix(RSAEncrypt.getPassportPublicKey(false));
            }
        } else {
            snSafeLayout.setVisibility(View.GONE);
            normalPwdLayout.setVisibility(View.VISIBLE);
            useSnSafeKeyboard = false;
        }
        registerService = new RegisterService();
        registerService.setPrimaryListener(new RegisterNetListener(this));
        DialogFragment dialogFragment = new RegisterProtocolDialog();
        dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_2);
        dialogFragment.show(getFragmentManager(), "RmRegisterProtocolDialog");
        dialogFragment.setCancelable(false);

        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.rm_main_pageid), getString(R.string.rm_main_pagetitle), null);
    }

    /**
     * 保存头像并显示
     *
     * @param image 显示头像控件
     * @param f     头像文件
     */
    private File saveHeadImage(ImageView image, File f) throws FileNotFoundException {
        int viewWidth = image.getWidth();
        int viewHeight = image.getHeight();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getAbsolutePath(), options);
        options.inJustDecodeBounds = false;
        int picWidth = options.outWidth;
        int picHeight = options.outHeight;
        int scale = Math.min(picWidth / viewWidth, picHeight / viewHeight);
        if (scale < 1) {
            scale = 1;
        }
        options.inSampleSize = scale;
        Bitmap bm = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
        String orientationColumn = MediaStore.Images.Media.ORIENTATION;
        Bitmap rbitmap = bm;
        int angle = 0;
        String imagePath = "";
        Uri uri = Uri.parse(f.getAbsolutePath());
        imagePath = f.getAbsolutePath();
        Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int orientationColumnIndex = cursor.getColumnIndex(orientationColumn);
            if (orientationColumnIndex != -1) {
                String orientation = cursor.getString(orientationColumnIndex);
                cursor.close();
                if (null != imagePath) {
                    if (null != orientation && !"".equals(orientation)) {
                        angle = Integer.parseInt(orientation);
                    }
                    if (angle != 0) {
                        Matrix m = new Matrix();
                        int width = bm.getWidth();
                        int height = bm.getHeight();
                        m.setRotate(angle);
                        rbitmap = Bitmap.createBitmap(bm, 0, 0, width, height, m, true);
                    }
                }
            }
        }

        final File tmp = new File(CommonUtils2.appendStoragePath(new StringBuilder(), ""));
        if (!tmp.exists()) {
            tmp.mkdirs();
        }
        File headImg = new File(tmp, f.getName());
        FileOutputStream fos = new FileOutputStream(headImg);
        float size = PictureCompressor.getBitmapSize(rbitmap) / (1 * 1024 * 1024f);
        if (size > 1) {
            float q = 100F / size;
            rbitmap.compress(Bitmap.CompressFormat.JPEG, (int) q, fos);
        } else {
            rbitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        }
        image.setImageBitmap(ThumbnailUtils.extractThumbnail(rbitmap, viewWidth, viewHeight));
        return headImg;
    }

    /**
     * 显示头像
     *
     * @param image           显示头像控件
     * @param url             头像url
     * @param defaultImgResId 默认头像
     */
    private void setHeadImage(ImageView image, String url, int defaultImgResId) {
        ModuleSwitchBean headImgSwitch = SwitchConfig.getSwitchItem("RCHeadImgSet");
        // 开关设置，默认空头像显示
        if (headImgSwitch != null && "close".equals(headImgSwitch.getStatus())) {
            image.setImageResource(R.drawable.rm_ic_head_portrait);
        } else if (TextUtils.isEmpty(url)) {// 手动设置空头像
            image.setImageResource(defaultImgResId);
        } else {
            ImageLoadHelper.loadImage(image, url, R.drawable.rm_ic_head_portrait);
        }
    }

    final void handleResult(String result) {

    }

    /**
     * 跳转到头像设置页
     *
     * @param isUpHeadImg 是否是重传头像
     */
    private void toSetAvatarPage(boolean isUpHeadImg) {
        Activity activity = RmRegisterActivity.this;
        ModuleSwitchBean headImgSwitch = SwitchConfig.getSwitchItem("RCHeadImgSet");
        if (headImgSwitch != null && "close".equals(headImgSwitch.getStatus())) {
            return;
        }
        Intent intent = new Intent(activity, RmSetHeadImageActivity.class);
        intent.putExtra("isUpHeadImg", isUpHeadImg);
        activity.startActivityForResult(intent, 1);
    }

    static void dismissLoading(RmRegisterActivity activity) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }

    /**
     * Shows the server's message in the password hint line, in the colour of the format error.
     */
    final void showErrorMessage(String message) {
        pwdHintText.setText(message);
        pwdHintText.setTextColor(0xfff24949);
    }

    private void initPasswordVisibility() {
    }

    private TextWatcher logonNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (useSnSafeKeyboard) {
                if (logonNameEdit.getEditableText().toString().trim().length() == 13 && CommonUtils2.findPattern("", logonNameEdit.getEditableText().toString().trim().replaceAll(" ", "").replace(" ", ""))) {
                    if (CommonUtils2.getTextLength(snSafePwdEdit) > 0) {
                        registerButton.setEnabled(true);
                        registerButton.setTextColor(ResUtil.getColor(RmRegisterActivity.this, R.color.color_ffffff));
                    } else {
                        registerButton.setEnabled(false);
                        registerButton.setTextColor(ResUtil.getColor(RmRegisterActivity.this, R.color.color_70b8ff));
                    }
                } else {
                    registerButton.setEnabled(false);
                    registerButton.setTextColor(ResUtil.getColor(RmRegisterActivity.this, R.color.color_70b8ff));
                }

            } else {

                if (logonNameEdit.getEditableText().toString().trim().length() == 13 && CommonUtils2.findPattern("", logonNameEdit.getEditableText().toString().trim().replaceAll(" ", "").replace(" ", ""))) {
                    if (CommonUtils2.getEditTextLength(pwdEdit) > 0) {
                        registerButton.setEnabled(true);
                        registerButton.setTextColor(ResUtil.getColor(RmRegisterActivity.this, R.color.color_ffffff));
                    } else {
                        registerButton.setEnabled(false);
                        registerButton.setTextColor(ResUtil.getColor(RmRegisterActivity.this, R.color.color_70b8ff));
                    }
                } else {
                    registerButton.setEnabled(false);
                    registerButton.setTextColor(ResUtil.getColor(RmRegisterActivity.this, R.color.color_70b8ff));
                }
            }
            /** 输入完之后收起键盘*/
            if (logonNameEdit.getEditableText().toString().trim().length() == 13) {
                RmRegisterActivity mainActivity = RmRegisterActivity.this;
                EditText edtWa = logonNameEdit;
                InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (edtWa != null) {
                    imm.hideSoftInputFromWindow(edtWa.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (useSnSafeKeyboard) {
                    snSafePwdEdit.setFocusable(true);
                    snSafePwdEdit.requestFocus();
                    snSafePwdEdit.showKeyboard();
                } else {
                    pwdEdit.setFocusable(true);
                    pwdEdit.requestFocus();
                    safeKeyboard.show();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}

package com.mivaro.mobile.epa.messagecenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.storage.LocalDataStore;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.messagecenter.bean.SwitchSettings;
import com.mivaro.mobile.epa.messagecenter.l.PushSwitchManager;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.dialog.CustomDialog2;

import org.greenrobot.eventbus.EventBus;

/**
 * Message settings screen. Sound, vibrate and voice are local preference flags. The four push
 * switches are kept on the server and mirrored in preferences under md5(bound mobile) + suffix
 * keys. Every flag reads as on when nothing is stored.
 */
public class NotificationSettingsActivity extends BaseActivity implements View.OnClickListener {

    private ToggleButton soundToggle, vibrateToggle;
    private TextView receiveStatusText;
    private LinearLayout clearMessageLayout;
    private String pageName = "";
    private PushSwitchManager settingsManager;
    private ImageView voiceImage, advertImage, catImage, financeImage, personPushImage;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.clear_message_ll:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", "748003");
                MessageManager.getInstance().reportStatistic("comclick", "VwXF7", "messagesetting", "messagesettingclear", null, null);
                Bundle args = new Bundle();
                CustomDialog2.fillArguments(args, "",
                        CommonUtils2.getAppStringById(R.string.cancel),
                        CommonUtils2.getAppStringById(R.string.ok),
                        CommonUtils2.getAppStringById(R.string.confirm_clear_message_record));

                CustomDialog2.setLeftListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog2.dismissDialog();
                    }
                });

                CustomDialog2.setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearAllMessages();
                        CustomDialog2.dismissDialog();
                        ToastUtil.showMessage("清除成功");
                    }
                });
                // Not cancelable, so the dialog closes only through its two buttons.
                CustomDialog2.showCustom(getSupportFragmentManager(), args).setCancelable(false);

                break;
            case R.id.toggle_message_sound:
                // ToggleButton has already flipped its checked state when the click arrives. This
                // call only syncs the on/off background before the new value is stored.
                updateToggle(soundToggle, soundToggle.isChecked());

                // store whether message is received with sound effect
                PreferenceUtil.putBoolean(this, "messageSound",
                        soundToggle.isChecked());

                break;
            case R.id.toggle_message_vibrate:
                updateToggle(vibrateToggle, vibrateToggle.isChecked());

                // store whether then message is received with the device
                // vibrating
                PreferenceUtil.putBoolean(this, "messageVibrate",
                        vibrateToggle.isChecked());
                break;
            case R.id.toggle_register_advert:
                if (com.mivaro.mobile.epa.utils.CommonUtils2.isNetworkConnected()) {
                    String phone = LogonUserInfoUtil.getUserLogonInfo().getBindMobile();
                    // With no bound mobile number the click does nothing: no request is sent and
                    // no progress dialog is shown.
                    if (!TextUtils.isEmpty(phone)) {
                        // Keys use the md5 of the bound number, so each logged-in number keeps its
                        // own flags.
                        String spRegisterAdvert = com.mivaro.mobile.epa.utils.CommonUtils2.md5(phone) + "registeradvertflag";
                        boolean advertOpenFlag = getSharedPreferences("com.mivaro.mobile.epa_preferences", MODE_PRIVATE).getBoolean(spRegisterAdvert, true);
                        // The icon is flipped before the server answers. The stored flag is
                        // written only in settingsUpdateCallback, and refreshSwitchStates then
                        // redraws from preferences.
                        if (advertOpenFlag) {
                            //从开变成关
                            MessageManager.getInstance().reportStatistic("comclick", "VwXF7", "messagesetting", "unsubscribe", null, null);
                            advertImage.setImageResource(R.drawable.off);
                        } else {
                            //从关变成开
                            MessageManager.getInstance().reportStatistic("comclick", "VwXF7", "messagesetting", "subscribe", null, null);
                            advertImage.setImageResource(R.drawable.on);
                        }
                        ProgressViewDialog.getInstance().showProgressDialog(this);
                        // Requests the inverse of the stored flag. The result arrives in
                        // settingsUpdateCallback, which closes the progress dialog.
                        settingsManager.setSwitch("pushSwitch", !advertOpenFlag, settingsUpdateCallback);
                    }
                } else {
                    ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.register_advert_nonet));
                }
                break;
            case R.id.toggle_register_cat:
                if (com.mivaro.mobile.epa.utils.CommonUtils2.isNetworkConnected()) {
                    String phone = LogonUserInfoUtil.getUserLogonInfo().getBindMobile();
                    if (!TextUtils.isEmpty(phone)) {
                        String spRegisterCat = com.mivaro.mobile.epa.utils.CommonUtils2.md5(phone) + "registercatflag";
                        boolean catOpenFlag = getSharedPreferences("com.mivaro.mobile.epa_preferences", MODE_PRIVATE).getBoolean(spRegisterCat, true);
                        if (catOpenFlag) {
                            //从开变成关
                            catImage.setImageResource(R.drawable.off);
                        } else {
                            //从关变成开
                            catImage.setImageResource(R.drawable.on);
                        }
                        ProgressViewDialog.getInstance().showProgressDialog(this);
                        // Same flow as the advert switch, but no click statistic is reported.
                        settingsManager.setSwitch("catSwitch", !catOpenFlag, settingsUpdateCallback);
                    }
                } else {
                    ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.register_advert_nonet));
                }
                break;

            case R.id.toggle_register_finance:
                if (com.mivaro.mobile.epa.utils.CommonUtils2.isNetworkConnected()) {
                    String phone = LogonUserInfoUtil.getUserLogonInfo().getBindMobile();
                    if (!TextUtils.isEmpty(phone)) {
                        String spRegisterFinance = com.mivaro.mobile.epa.utils.CommonUtils2.md5(phone) + "registerfinanceflag";
                        boolean catOpenFlag = getSharedPreferences("com.mivaro.mobile.epa_preferences", MODE_PRIVATE).getBoolean(spRegisterFinance, true);
                        if (catOpenFlag) {
                            //从开变成关
                            financeImage.setImageResource(R.drawable.off);
                        } else {
                            //从关变成开
                            financeImage.setImageResource(R.drawable.on);
                        }
                        ProgressViewDialog.getInstance().showProgressDialog(this);
                        settingsManager.setSwitch("manageMoneySwitch", !catOpenFlag, settingsUpdateCallback);
                    }
                } else {
                    ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.register_advert_nonet));
                }
                break;
            case R.id.toggle_register_person_push:
                if (com.mivaro.mobile.epa.utils.CommonUtils2.isNetworkConnected()) {
                    String phone = LogonUserInfoUtil.getUserLogonInfo().getBindMobile();
                    if (!TextUtils.isEmpty(phone)) {
                        String spRegisterPerson = com.mivaro.mobile.epa.utils.CommonUtils2.md5(phone) + "registerpersonpushflag";
                        boolean catOpenFlag = getSharedPreferences("com.mivaro.mobile.epa_preferences", MODE_PRIVATE).getBoolean(spRegisterPerson, true);
                        if (catOpenFlag) {
                            //从开变成关
                            personPushImage.setImageResource(R.drawable.off);
                        } else {
                            //从关变成开
                            personPushImage.setImageResource(R.drawable.on);
                        }
                        ProgressViewDialog.getInstance().showProgressDialog(this);
                        settingsManager.setSwitch("personalizedSwitch", !catOpenFlag, settingsUpdateCallback);
                    }
                } else {
                    ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.register_advert_nonet));
                }
                break;
            case R.id.toggle_voice:
                String phoneNumber = LogonUserInfoUtil.getUserLogonInfo().getBindMobile();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // Voice is stored only locally under the raw number plus "voiceflag", with no
                    // md5, no network check and no server call.
                    String sp16 = phoneNumber + "voiceflag";
                    boolean voiceOpenFlag = getSharedPreferences("com.mivaro.mobile.epa_preferences", MODE_PRIVATE).getBoolean(sp16, true);
                    if (voiceOpenFlag) {//从开变成关
                        MessageManager.getInstance().reportStatistic("comclick", "VwXF7", "messagesetting", "messagesettingvoiceoff", null, null);
                        PreferenceUtil.putBoolean(this, phoneNumber + "voiceflag", false);
                        voiceImage.setImageResource(R.drawable.off);
                    } else {
                        MessageManager.getInstance().reportStatistic("comclick", "VwXF7", "messagesetting", "messagesettingvoiceon", null, null);
                        PreferenceUtil.putBoolean(this, phoneNumber + "voiceflag", true);
                        voiceImage.setImageResource(R.drawable.on);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void clearAllMessages() {
        LocalDataStore localDataStore = LocalDataStore.getInstance();
        // Precondition: the current random-pass info must be an ExchangeRmdNumBean. Only rows
        // whose logonId matches the current user are deleted.
        String currentGesPwdLogonId = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId();
        String[] selectionArgs = new String[]{currentGesPwdLogonId};
        String whereClause = "logonId = ?";
        localDataStore.delete(new String[]{whereClause}, selectionArgs);
        // Other screens subscribed on EventBus learn from this event that all messages were
        // cleared.
        EventBus.getDefault().post(new StringHolder("clearAll"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.sa_messagesetting_pageid), getString(R.string.sa_messagesetting_pagetitle), null);
        settingsManager = new PushSwitchManager();
        receiveStatusText = (TextView) findViewById(R.id.toggle_receive_message);
        clearMessageLayout = (LinearLayout) findViewById(R.id.clear_message_ll);
        clearMessageLayout.setClickable(true);
        clearMessageLayout.setOnClickListener(this);


        soundToggle = (ToggleButton) findViewById(R.id.toggle_message_sound);
        ((LinearLayout) findViewById(R.id.back_btn)).setOnClickListener(this);
        vibrateToggle = (ToggleButton) findViewById(R.id.toggle_message_vibrate);
        // Both toggles default to on until the user changes them.
        updateToggle(soundToggle, getSharedPreferences("com.mivaro.mobile.epa_preferences",
                MODE_PRIVATE).getBoolean("messageSound", true));
        updateToggle(vibrateToggle, getSharedPreferences("com.mivaro.mobile.epa_preferences",
                MODE_PRIVATE).getBoolean("messageVibrate", true));

        soundToggle.setOnClickListener(this);
        vibrateToggle.setOnClickListener(this);

        voiceImage = (ImageView) findViewById(R.id.toggle_voice);
        voiceImage.setOnClickListener(this);
        String phoneNumber = LogonUserInfoUtil.getUserLogonInfo().getBindMobile();
        if (!TextUtils.isEmpty(phoneNumber)) {
            String sp16 = phoneNumber + "voiceflag";
            boolean voiceOpenFlag = getSharedPreferences("com.mivaro.mobile.epa_preferences", MODE_PRIVATE).getBoolean(sp16, true);
            // An absent flag reads as on and is written back, so later reads find a stored value.
            if (voiceOpenFlag) {
                PreferenceUtil.putBoolean(this, phoneNumber + "voiceflag", true);
                voiceImage.setImageResource(R.drawable.on);
            } else {
                voiceImage.setImageResource(R.drawable.off);
            }
        }
        advertImage = (ImageView) findViewById(R.id.toggle_register_advert);
        advertImage.setOnClickListener(this);
        catImage = (ImageView) findViewById(R.id.toggle_register_cat);
        catImage.setOnClickListener(this);
        financeImage = (ImageView) findViewById(R.id.toggle_register_finance);
        financeImage.setOnClickListener(this);
        personPushImage = (ImageView) findViewById(R.id.toggle_register_person_push);
        personPushImage.setOnClickListener(this);
        // Draws the push icons from cached preferences right away. onResume then queries the
        // server and redraws when the answer arrives.
        refreshSwitchStates();
    }


    private void updateToggle(ToggleButton toggle, boolean checked) {
        toggle.setChecked(checked);
        toggle.setBackgroundResource(checked ? R.drawable.on : R.drawable.off);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this, CommonUtils2
                .getAppStringById(R.string.message_center_setting), "", pageName, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 通过系统通知设置获取是否开启通知
        boolean isEnabled = NotificationPermissionChecker.isNotificationEnabled(this);
        PreferenceUtil.putBoolean(this, "receiveMessage", isEnabled);
        if (receiveStatusText != null) {
            if (isEnabled) {
                receiveStatusText.setText("已开启");
            } else {
                receiveStatusText.setText("已关闭");
            }
        }
        // Re-queried on every resume. settingsQueryCallback updates the cached flags and triggers
        // a redraw.
        settingsManager.querySwitches(settingsQueryCallback);

        CustomStatisticsProxy.onResumeForSA(this, CommonUtils2
                .getAppStringById(R.string.message_center_setting), pageName, null);
    }

    /**
     * Only switches present in the response overwrite their cached flag. A null response or an
     * empty bound number leaves all flags unchanged. A failed query does nothing, so the cached
     * icons stay.
     */
    private PushSwitchManager.QuerySwitchCallback settingsQueryCallback = new PushSwitchManager.QuerySwitchCallback() {
        @Override
        public void onSwitchesLoaded(SwitchSettings switches) {
            String phone = LogonUserInfoUtil.getUserLogonInfo().getBindMobile();
            if (!TextUtils.isEmpty(phone)) {
                if (switches != null) {
                    String md5 = com.mivaro.mobile.epa.utils.CommonUtils2.md5(phone);
                    if (switches.hasSwitch("pushSwitch")) {
                        if (switches.isSwitchOn("pushSwitch")) {
                            PreferenceUtil.putBoolean(NotificationSettingsActivity.this, md5 + "registeradvertflag", true);
                        } else {
                            PreferenceUtil.putBoolean(NotificationSettingsActivity.this, md5 + "registeradvertflag", false);
                        }
                    }
                    if (switches.hasSwitch("catSwitch")) {
                        if (switches.isSwitchOn("catSwitch")) {
                            PreferenceUtil.putBoolean(NotificationSettingsActivity.this, md5 + "registercatflag", true);
                        } else {
                            PreferenceUtil.putBoolean(NotificationSettingsActivity.this, md5 + "registercatflag", false);
                        }
                    }
                    if (switches.hasSwitch("manageMoneySwitch")) {
                        if (switches.isSwitchOn("manageMoneySwitch")) {
                            PreferenceUtil.putBoolean(NotificationSettingsActivity.this, md5 + "registerfinanceflag", true);
                        } else {
                            PreferenceUtil.putBoolean(NotificationSettingsActivity.this, md5 + "registerfinanceflag", false);
                        }
                    }

                    if (switches.hasSwitch("personalizedSwitch")) {
                        if (switches.isSwitchOn("personalizedSwitch")) {
                            PreferenceUtil.putBoolean(NotificationSettingsActivity.this, md5 + "registerpersonpushflag", true);
                        } else {
                            PreferenceUtil.putBoolean(NotificationSettingsActivity.this, md5 + "registerpersonpushflag", false);
                        }
                    }
                }
            }
            // The redraw goes through uiHandler, which drops it once the activity is gone. It runs
            // even when the response is null.
            uiHandler.sendEmptyMessage(1);
        }

        @Override
        public void queryFail(String errorCode, String errorMsg) {
        }
    };

    private PushSwitchManager.SetSwitchCallback settingsUpdateCallback = new PushSwitchManager.SetSwitchCallback() {
        @Override
        public void onSwitchUpdated(String switchName, boolean on) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            String phone = LogonUserInfoUtil.getUserLogonInfo().getBindMobile();
            if (!TextUtils.isEmpty(phone)) {
                String md5 = com.mivaro.mobile.epa.utils.CommonUtils2.md5(phone);
                // Maps the server switch name back to its preference suffix, using the same pairs
                // as in onClick and the query callback.
                String contains = "registeradvertflag";
                if ("pushSwitch".equals(switchName)) {
                    contains = "registeradvertflag";
                } else if ("catSwitch".equals(switchName)) {
                    contains = "registercatflag";
                } else if ("manageMoneySwitch".equals(switchName)) {
                    contains = "registerfinanceflag";
                } else if ("personalizedSwitch".equals(switchName)) {
                    contains = "registerpersonpushflag";
                }
                if (on) {
                    PreferenceUtil.putBoolean(NotificationSettingsActivity.this, md5 + contains, false);
                } else {
                    PreferenceUtil.putBoolean(NotificationSettingsActivity.this, md5 + contains, true);
                }
            }
            uiHandler.sendEmptyMessage(2);
        }

        @Override
        public void onSwitchError(String errorCode, String errorMessage) {
            // The stored flag is unchanged here, so the redraw puts back the icon that onClick
            // flipped ahead of the reply.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.register_advert_error));
            uiHandler.sendEmptyMessage(2);
        }
    };

    /**
     * what 1 (query finished) and what 2 (update finished or failed) both redraw the switch icons.
     * Nothing is drawn once the activity is gone.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (CommonUtils2.isActivityGone(NotificationSettingsActivity.this)) {
                return;
            }
            int what = message.what;
            switch (what) {
                case 1:
                case 2:
                    refreshSwitchStates();
                    break;
            }
        }
    };

    /**
     * Redraws the four push icons from preferences, with each flag defaulting to on. With no bound
     * number the icons are left as they are.
     */
    private void refreshSwitchStates() {
        String phone = LogonUserInfoUtil.getUserLogonInfo().getBindMobile();
        if (!TextUtils.isEmpty(phone)) {
            String sp1 = phone + "";
            String sp1Encoder = com.mivaro.mobile.epa.utils.CommonUtils2.md5(sp1);
            String sp11 = sp1Encoder + "registeradvertflag";
            boolean advertOpenFlag = getSharedPreferences("com.mivaro.mobile.epa_preferences", MODE_PRIVATE).getBoolean(sp11, true);
            if (advertOpenFlag) {
                advertImage.setImageResource(R.drawable.on);
            } else {
                advertImage.setImageResource(R.drawable.off);
            }
            String sp12 = sp1Encoder + "registercatflag";
            boolean catOpenFlag = getSharedPreferences("com.mivaro.mobile.epa_preferences", MODE_PRIVATE).getBoolean(sp12, true);
            if (catOpenFlag) {
                catImage.setImageResource(R.drawable.on);
            } else {
                catImage.setImageResource(R.drawable.off);
            }
            String sp13 = sp1Encoder + "registerfinanceflag";
            boolean financeOpenFlag = getSharedPreferences("com.mivaro.mobile.epa_preferences", MODE_PRIVATE).getBoolean(sp13, true);
            if (financeOpenFlag) {
                financeImage.setImageResource(R.drawable.on);
            } else {
                financeImage.setImageResource(R.drawable.off);
            }
            String sp14 = sp1Encoder + "registerpersonpushflag";
            boolean personPushOpenFlag = getSharedPreferences("com.mivaro.mobile.epa_preferences", MODE_PRIVATE).getBoolean(sp14, true);
            if (personPushOpenFlag) {
                personPushImage.setImageResource(R.drawable.on);
            } else {
                personPushImage.setImageResource(R.drawable.off);
            }
        }
    }
}

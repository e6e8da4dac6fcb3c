package com.mivaro.mobile.epa.register.activity;

import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.register.R;
import com.mivaro.mobile.epa.register.RegisterLauncher;
import com.mivaro.mobile.epa.register.dialog.MyHintDialog;
import com.mivaro.mobile.epa.register.support.SwitchConfig;

class RegisteredClickListener implements View.OnClickListener {
            final RmRegisterActivity activity;

            RegisteredClickListener(RmRegisterActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View v) {
                RechargeUtil.reportComClick(activity.getString(R.string.rm_main_pageid), activity.getString(R.string.rm_main_modid), activity.getString(R.string.rm_main_eleid_dl));
                String custCardNo = activity.logonNameEdit.getEditableText().toString().trim().replace(" ", "");
                activity.finish();
                    MyHintDialog.dismissInstance();
                SwitchConfig.getRegisterConfig().callBack(RegisterLauncher.RegisterResult.REGISTERED, custCardNo, "", null);
            }
        }

package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import android.text.Editable;
import android.text.TextWatcher;

class ReasonInputWatcher implements TextWatcher {
    final CloseAccountReasonActivity activity;

    ReasonInputWatcher(CloseAccountReasonActivity activity) {
        this.activity=activity;
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int  start, int before, int count) {
        // The whole field is matched against the activity's pattern. If it no longer matches, the
        // characters just inserted, [start, start+count), are deleted.
        boolean b = activity.pattern.matcher(s).matches();
        if(!b) {
            activity.otherReasonInput.getEditableText().delete(start, start+count);
        }

    }

    @Override
    public void afterTextChanged(Editable edit) {
        int len = edit.length();

        // Next is enabled only at 3 or more characters. For example, a 2-character reason keeps it
        // disabled.
        if(len<3){
            activity.nextButton.setEnabled(false);
        }else {
            activity.nextButton.setEnabled(true);
        }


    }
}

package com.mivaro.mobile.yunxin.ui.helper.feedback;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.helper.BaseDialogHelper;

/**
 * Dialog helper whose content view is built only when the base class calls setContentView.
 */
public class RecognizeVoiceDialogHelper extends BaseDialogHelper implements View.OnClickListener{
    protected static final String TAG = RecognizeVoiceDialogHelper.class.getSimpleName();
    private View mContentView;

    public RecognizeVoiceDialogHelper(Activity activity) {
        super(activity);
    }

    private void initView() {
        mContentView = LayoutInflater.from(mThat).inflate(R.layout.dialog_feedback_recognize_voice, null);
        mContentView.findViewById(R.id.out_area).setOnClickListener(this);
        mContentView.findViewById(R.id.close_view).setOnClickListener(this);
        // Transparent window background, so only the inflated layout shows.
        setBackground(new ColorDrawable(0));
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // Tapping outside the panel and tapping the close view both dismiss the dialog.
        if(R.id.out_area == resId || R.id.close_view == resId) {
            closeDialog();
        }
    }

    @Override
    public View setContentView() {
        initView();
        return mContentView;
    }

    public void showRecordVoice(SuningBaseActivity context){
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener){
        mDialogWindow.setOnShowListener(listener);
    }


}

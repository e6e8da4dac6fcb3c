package com.mivaro.mobile.yunxin.ui.helper.feedback;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.helper.BaseDialogHelper;

/**
 * Offers select image, take photo and take video. The choice is passed to the listener as a
 * ClickEvent.
 */
public class SelectAttachmentDialogHelper extends BaseDialogHelper implements View.OnClickListener{
    protected static final String TAG = SelectAttachmentDialogHelper.class.getSimpleName();
    private View mContentView;
    private View mTakeVideoView;
    private TextView mTakeVideoText;
    private OnClickListener mOnClickListener;

    public SelectAttachmentDialogHelper(Activity activity) {
        super(activity);
    }

    private void initView() {
        mContentView = LayoutInflater.from(mThat).inflate(R.layout.dialog_feedback_select_attachment, null);
        RelativeLayout outAreaView = (RelativeLayout) mContentView.findViewById(R.id.out_area);
        outAreaView.setOnClickListener(this);
        mContentView.findViewById(R.id.select_image).setOnClickListener(this);
        mContentView.findViewById(R.id.take_photo).setOnClickListener(this);
        mContentView.findViewById(R.id.cancel_view).setOnClickListener(this);
        mTakeVideoView = mContentView.findViewById(R.id.take_video);
        mTakeVideoText = (TextView) mContentView.findViewById(R.id.take_video_des);
        mTakeVideoView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // Outside taps and cancel close the dialog even when no listener is set.
        if(R.id.out_area == resId || R.id.cancel_view == resId) {
            closeDialog();
            return;
        }

        // With no listener, the three option views do nothing and the dialog stays open.
        if(mOnClickListener == null) {
            return;
        }
        // The listener is called before the dialog closes.
        if(R.id.select_image == resId) {
            mOnClickListener.onClick(ClickEvent.SELECT_IMAGE);
            closeDialog();
        } else if(R.id.take_photo == resId) {
            mOnClickListener.onClick(ClickEvent.TAKE_PHOTO);
            closeDialog();
        } else if(R.id.take_video == resId) {
            mOnClickListener.onClick(ClickEvent.TAKE_VIDEO);
            closeDialog();
        }
    }

    @Override
    public View setContentView() {
        initView();
        return mContentView;
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onClick(ClickEvent event);
    }

    public enum ClickEvent {
        SELECT_IMAGE,
        TAKE_PHOTO,
        TAKE_VIDEO;

    }

    /**
     * Enables or disables the video option and its label together, then shows the dialog.
     * mTakeVideoView is set only in initView, so that must have run first.
     */
    public void showDialog(boolean isCanTakeVideo) {
        mTakeVideoView.setEnabled(isCanTakeVideo);
        mTakeVideoText.setEnabled(isCanTakeVideo);
        showDialog();
    }
}

package com.mivaro.mobile.yunxin.ui.view.message.evaluate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.view.dialog.BaseFragmentDialog;

public class EvaluateDetailDialogFragment extends BaseFragmentDialog {

    private Context mContext;

    private EvaluationEditFinishListenr mListener;

    private EditText mPopupET;

    private TextView mCustomTVNum;

    private TextWatcher customTVNumWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int editText = mPopupET.getText().toString().trim().length();
            int textnum = editText;
            if (textnum == 500) {
                mCustomTVNum.setTextColor(ContextCompat.getColor(mContext, R.color.yx_color_FF0000));
            } else {
                mCustomTVNum.setTextColor(ContextCompat.getColor(mContext, R.color.yx_common_list_decs_down));
            }
            mCustomTVNum.setText(textnum + "/" + 500);
        }
    };

    private View.OnClickListener outAreaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null != mListener) {
                mListener.onEditFinish(memoryString, true);
            }
        }
    };

    private View.OnClickListener sendBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null != mListener) {
                mListener.onEditFinish(mPopupET.getText().toString().trim(), false);
            }
        }
    };


    private void showEvalauteNum() {
        int editText = mPopupET.getText().toString().trim().length();
        int textnum = editText;
        if (textnum == 500) {
            mCustomTVNum.setTextColor(ContextCompat.getColor(mContext, R.color.yx_color_FF0000));
        } else {
            mCustomTVNum.setTextColor(ContextCompat.getColor(mContext, R.color.yx_common_list_decs_down));
        }
        mCustomTVNum.setText(textnum + "/" + 500);
    }

    @Override
    public void onAttach(Activity activity) {
        mContext = activity;
        super.onAttach(activity);
    }

    private String memoryString;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.chatting_item_msg_custom_evaluate, null);

        View outArea = view.findViewById(R.id.out_area);


        mPopupET = (EditText) view.findViewById(R.id.evaluate_edit);
        mCustomTVNum = (TextView) view.findViewById(R.id.evaluate_num);
        if(!TextUtils.isEmpty(memoryString)){
            mPopupET.setText(memoryString);
            mPopupET.setSelection(memoryString.length());
            showEvalauteNum();
        }
        TextView sendTv = (TextView) view.findViewById(R.id.evaluate_send_btn);

        mPopupET.addTextChangedListener(customTVNumWatcher);
        outArea.setOnClickListener(outAreaClickListener);
        sendTv.setOnClickListener(sendBtnClickListener);
        AlertDialog evaluateDialog = new AlertDialog.Builder(getActivity()).show();
        evaluateDialog.setContentView(view);
        evaluateDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        evaluateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("")));
        evaluateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        evaluateDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        evaluateDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
        return evaluateDialog;
    }

    public void setEvaluationEditFinishListenr(EvaluationEditFinishListenr listenr) {
        mListener = listenr;
    }

    public void setMemoryString(String memoryString) {
        this.memoryString = memoryString;
    }

    public interface EvaluationEditFinishListenr {
        void onEditFinish(String sendString, boolean isMemory);
    }

}

package com.mivaro.mobile.epa.ui.mybills;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

import java.util.Random;

import text.CommonUtils2;

/**
 * Description : 账单分享
 */
public class BillShareDialog extends DialogFragment implements View.OnClickListener {

    /**
     * These are static, so only the most recently created dialog is reachable. getContent and the
     * send button always refer to that dialog's views.
     */
    private static BillShareDialog instance;
    private TextView sendView;
    private static EditText contentEdit;
    private TextView changeView;
    private static View.OnClickListener sendListener;
    //文案
    private String[] contents;

    /**
     * dismissAllowingStateLoss still works after state is saved. instance is cleared only when
     * dismissing does not throw, and any exception is swallowed.
     */
    public static void dismissDialog() {
        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
                instance = null;
            } catch (Exception ignored) {

            }
        }
    }

    public static String getContent() {
        return CommonUtils2.getTrimmedText(contentEdit);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_change_content) {
            contentEdit.getText().clear();
            Random random = new Random();
            // Picks index 0 to 2, so share_content needs at least three entries. It may pick the
            // text already shown.
            int index = random.nextInt(3);
            contentEdit.setText(contents[index]);
            contentEdit.setSelection(contents[index].length());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_share_content, container, false);

        sendView = (TextView) view.findViewById(R.id.tv_send);
        // Read at view creation. show() commits asynchronously, so a listener set right after
        // show() is still picked up.
        sendView.setOnClickListener(sendListener);
        contentEdit = (EditText) view.findViewById(R.id.et_share_content);
        contents = getResources().getStringArray(R.array.share_content);
        contentEdit.setText(contents[0]);
        contentEdit.requestFocus();
        changeView = (TextView) view.findViewById(R.id.tv_change_content);
        changeView.setOnClickListener(this);

        return view;
    }

    /**
     * 设置发送按钮监听器
     */
    public static void setSendListener(View.OnClickListener listener) {
        sendListener = listener;
    }

    public static BillShareDialog show(Activity context, FragmentManager ft, boolean cancelable, int style) {
        // An earlier dialog with the same tag is removed first, so at most one is attached.
        Fragment prev = ft.findFragmentByTag("BillShareContentDialog");
        if (prev != null) {
            CommonUtils2.removeFragment(ft, prev);
        }
        instance = new BillShareDialog();
        instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_Fullscreen);
        instance.setCancelable(cancelable);
        instance.show(ft, "BillShareContentDialog");
        return instance;
    }


}

package com.mivaro.mobile.epa.transfermanager.ui.bill;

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

import com.mivaro.mobile.epa.transfermanager.R;

import java.util.Random;

import text.CommonUtils2;

/**
 * Dialog for editing share text. The EditText and send listener are static, so getContent() and
 * setSendListener() work without an instance.
 */
public class BillShareContentDialog extends DialogFragment implements View.OnClickListener {

    private static BillShareContentDialog instance;
    private static EditText contentEdit;
    private static View.OnClickListener sendListener;
    private TextView sendView;
    private TextView changeView;
    private String[] contents;

    public static BillShareContentDialog openDialog(Activity parent, FragmentManager manager, boolean cancellable, int shareType) {
        Fragment oldCase = manager.findFragmentByTag("BillShareContentDialog");
        if (oldCase != null) {
            CommonUtils2.removeFragment(manager, oldCase);
        }
        BillShareContentDialog newCase = new BillShareContentDialog();
        newCase.setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen);
        instance = newCase;
        instance.setCancelable(cancellable);
        instance.show(manager, "BillShareContentDialog");
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.transfer_manager_dialog_share_content, container, false);
        sendView = (TextView) view.findViewById(R.id.tv_send);
        // The listener must be set through setSendListener() before this view is created; a null
        // listener leaves the send button without an action.
        sendView.setOnClickListener(sendListener);
        contentEdit = (EditText) view.findViewById(R.id.et_share_content);
        contents = getResources().getStringArray(R.array.share_content);
        contentEdit.setText(contents[0]);
        contentEdit.requestFocus();
        changeView = (TextView) view.findViewById(R.id.tv_change_content);
        changeView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_change_content) {
            contentEdit.getText().clear();
            // Picks one of the first three entries only, so the share_content array must hold at
            // least three items. The cursor is moved to the end of the new text.
            int randNum = new Random().nextInt(3);
            contentEdit.setText(contents[randNum]);
            contentEdit.setSelection(contents[randNum].length());
        }
    }

    public static void closeDialog() {
        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
                instance = null;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads the EditText from the last created view, so this is valid only after onCreateView has
     * run.
     */
    public static String getContent() {
        return CommonUtils2.getTrimmedText(contentEdit);
    }

    public static void setSendListener(View.OnClickListener listener) {
        sendListener = listener;
    }

}

package com.mivaro.mobile.epa.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * Two-button tip dialog. The texts, listeners and visibility are read only in onCreateView, so set
 * them before showing.
 */
public class CampTipDialog extends DialogFragment {

    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private Button leftButton;
    private Button rightButton;
    private String message;
    private String leftText;
    private String rightText;
    private String leftFallbackText;
    private TextView messageView;
    /**
     * The default 0 equals View.VISIBLE, so the right button is shown unless setRightVisibility()
     * says otherwise.
     */
    private int rightVisibility;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_camp_tip, container, false);
        leftButton = (Button) rootView.findViewById(R.id.camp_dialog_left);
        rightButton = (Button) rootView.findViewById(R.id.camp_dialog_right);
        messageView = (TextView) rootView.findViewById(R.id.dialog_camp_tip);
        // With no left listener supplied, the left button dismisses the dialog.
        if (leftListener != null) {
            leftButton.setOnClickListener(leftListener);
        } else {
            leftListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CampTipDialog.this.dismiss();
                }
            };
        }
        leftButton.setOnClickListener(leftListener);
        leftButton.setText(leftText);
        rightButton.setOnClickListener(rightListener);
        rightButton.setText(rightText);

        messageView.setText(message);
        rightButton.setVisibility(rightVisibility);
        // When the right button is GONE, the left button takes leftFallbackText and the add_button
        // background, replacing leftText. A null fallback leaves the left button blank.
        if (rightButton.getVisibility() == View.GONE) {
            leftButton.setText(leftFallbackText);
            leftButton.setBackgroundResource(R.drawable.add_button);
        }

        return rootView;
    }

    /**
     * Removes any dialog already under "camp_tip_dialog" and then adds this one, so at most one is
     * shown. Style and cancelability are set here, before the add.
     */
    public void show(FragmentManager fragmentManager) {
        CampTipDialog oldDialog = (CampTipDialog) fragmentManager.findFragmentByTag("camp_tip_dialog");
        try {
            // IllegalStateException from a busy manager is swallowed. In that case the old dialog
            // is not removed, but this one is still added.
            fragmentManager.executePendingTransactions();
            FragmentTransaction transaction = null;
            if (oldDialog != null) {
                transaction = fragmentManager.beginTransaction();
            }
            if (transaction != null) {
                transaction.remove(oldDialog).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String log = "Double remove of error dialog fragment: " + oldDialog;
        }
        this.setStyle(STYLE_NO_FRAME, R.style.dialog);
        this.setCancelable(true);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, "camp_tip_dialog");
        ft.commitAllowingStateLoss();
    }

    public void setLeftListener(
            View.OnClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setRightListener(
            View.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public void setTexts(String message, String leftText, String rightText) {
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * visibility is a View constant. Only GONE triggers the left-button fallback, while INVISIBLE
     * still keeps the space.
     */
    public void setRightVisibility(int visibility, String leftFallbackText) {
        rightVisibility = visibility;
        this.leftFallbackText = leftFallbackText;
    }
}

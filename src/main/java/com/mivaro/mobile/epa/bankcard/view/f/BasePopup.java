package com.mivaro.mobile.epa.bankcard.view.f;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.bankcard.R;

/**
 * Full-screen bottom-sheet popup built from one shared layout. Subclasses choose which of its rows
 * show and what they say.
 */
public abstract class BasePopup extends PopupWindow {

    protected LinearLayout firstButton;
    protected LinearLayout secondButton;
    protected LinearLayout thirdButton;
    protected LinearLayout fourthButton;
    protected Button cancelButton;
    protected LinearLayout panelLayout;
    protected LinearLayout contentContainer;
    protected View rootView;
    protected TextView firstText;
    protected TextView secondText;
    protected ImageView firstIcon;
    protected ImageView secondIcon;

    public BasePopup(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.bc_popup_window_select, null);
        firstButton = (LinearLayout) rootView
                .findViewById(R.id.pop_btn_first);
        firstIcon = (ImageView) rootView.findViewById(R.id.pop_btn_first_img);
        firstText = (TextView) rootView.findViewById(R.id.pop_btn_first_txt);
        secondButton = (LinearLayout) rootView
                .findViewById(R.id.pop_btn_second);
        secondIcon = (ImageView) rootView.findViewById(R.id.pop_btn_second_img);
        secondText = (TextView) rootView.findViewById(R.id.pop_btn_second_txt);
        thirdButton = (LinearLayout) rootView
                .findViewById(R.id.pop_btn_third);
        ImageView thirdIcon = (ImageView) rootView.findViewById(R.id.pop_btn_third_img);
        TextView thirdText = (TextView) rootView.findViewById(R.id.pop_btn_third_txt);
        fourthButton = (LinearLayout) rootView.findViewById(R.id.pop_btn_forth);
        ImageView fourthIcon = (ImageView) rootView.findViewById(R.id.pop_btn_forth_img);
        TextView fourthText = (TextView) rootView.findViewById(R.id.pop_btn_forth_txt);
        cancelButton = (Button) rootView
                .findViewById(R.id.pop_btn_cancel);
        contentContainer = (LinearLayout) rootView.findViewById(R.id.pop_linear_layout);
        panelLayout = (LinearLayout) rootView.findViewById(R.id.pop_layout);

        // Must come after every findViewById above, because subclasses touch these views. It also
        // runs before any subclass field is initialised.
        configureButtons();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // All rows share one listener, so it must tell them apart by view id.
        firstButton.setOnClickListener(itemsOnClick);
        secondButton.setOnClickListener(itemsOnClick);
        thirdButton.setOnClickListener(itemsOnClick);
        fourthButton.setOnClickListener(itemsOnClick);
        // A view keeps only one click listener, so this replaces the dismiss-only listener above.
        // Cancel taps go to itemsOnClick.
        cancelButton.setOnClickListener(itemsOnClick);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // Semi-transparent black (alpha 0xb0 of 0xff) dims the screen behind the panel.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        // Lifting a finger above or below the panel dismisses the popup. Returning true consumes
        // every touch on the root, including taps inside the panel.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = panelLayout.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > panelLayout.getBottom()) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Called once from the constructor; it hides rows and sets texts and colours.
     */
    abstract public void configureButtons();

}

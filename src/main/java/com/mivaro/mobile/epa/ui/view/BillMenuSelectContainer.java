package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the bill filter panel. A touch that starts outside the given edit texts takes their
 * focus away and closes the keyboard; the touch itself goes on as usual.
 */
public class BillMenuSelectContainer extends LinearLayout {
    private final List<EditText> editTexts = new ArrayList<>();

    public BillMenuSelectContainer(Context context) {
        super(context);
    }

    public BillMenuSelectContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditTexts(List<EditText> edits) {
        editTexts.clear();
        editTexts.addAll(edits);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            EditText focused = null;
            Rect rect = new Rect();
            boolean inside = false;
            for (EditText edit : editTexts) {
                if (edit.hasFocus()) {
                    focused = edit;
                }
                if (edit.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    inside = true;
                }
            }
            if (focused != null && !inside) {
                focused.clearFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

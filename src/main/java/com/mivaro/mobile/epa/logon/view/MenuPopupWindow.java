package com.mivaro.mobile.epa.logon.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.logon.auth.LogonHelper;

import java.util.List;

/**
 * 底部菜单：每项一行文字，末尾为“取消”；点击的行以其文字为tag交给监听器
 */
public class MenuPopupWindow extends PopupWindow {

    public MenuPopupWindow(Activity activity, View.OnClickListener listener, List<String> items) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int rowHeight = LogonHelper.dpToPx(activity, 50);
        for (String item : items) {
            content.addView(row(activity, item, listener), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        content.addView(row(activity, "取消", listener), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private static TextView row(Activity activity, String text, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTag(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(16);
        view.setOnClickListener(listener);
        return view;
    }
}

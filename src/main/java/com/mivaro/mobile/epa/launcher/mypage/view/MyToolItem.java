package com.mivaro.mobile.epa.launcher.mypage.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.mypage.m.BaseAction;

/**
 * One my page tool: an icon with a corner mark and its name; an activity tool also shows a short
 * word under the name. The exposure listener hears once per bind, when the tool is on screen as
 * its window becomes visible.
 */
public class MyToolItem extends LinearLayout {

    public interface ExposureListener {
        void onExposed();
    }

    private ImageView iconView;
    private ImageView subIconView;
    private TextView descView;
    private TextView wordView;
    private boolean exposed;
    private ExposureListener exposureListener;

    public MyToolItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_my_tool_item, this);
        iconView = (ImageView) findViewById(R.id.my_tool_item_icon);
        subIconView = (ImageView) findViewById(R.id.my_tool_item_sub_icon);
        descView = (TextView) findViewById(R.id.my_tool_item_desc);
        wordView = (TextView) findViewById(R.id.my_tool_item_word);
    }

    public void bindToolSimple(int position, BaseAction action, String name) {
        setTag(position);
        descView.setText(name);
        wordView.setVisibility(GONE);
        setOnClickListener(action);
        exposed = false;
    }

    public void bindActivity(int position, BaseAction action, String name, String imgWord) {
        bindToolSimple(position, action, name);
        if (!TextUtils.isEmpty(imgWord)) {
            wordView.setVisibility(VISIBLE);
            wordView.setText(imgWord);
        }
    }

    public ImageView getIconView() {
        return iconView;
    }

    public ImageView getSubIconView() {
        return subIconView;
    }

    public void hideDesc() {
        descView.setVisibility(GONE);
    }

    public void setExposureListener(ExposureListener listener) {
        this.exposureListener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && !exposed && exposureListener != null && isShown() && getGlobalVisibleRect(new Rect())) {
            exposed = true;
            exposureListener.onExposed();
        }
    }
}

package com.mivaro.mobile.epa.launcher.mypage.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.mypage.m.BaseAction;
import com.mivaro.mobile.epa.launcher.mypage.n.ConfItem;
import com.mivaro.mobile.epa.launcher.mypage.state.StateDispatcher;

/**
 * One row of a my page floor: icon, name, an optional highlight text and the right text. A right
 * text that carries an amount shows "****" while the eye switch hides amounts. The exposure
 * listener hears once per bind, when the row is on screen as its window becomes visible.
 */
public class MyFloorItem extends LinearLayout implements StateDispatcher.StateListener {

    public interface ExposureListener {
        void onExposed();
    }

    private ImageView leftIcon;
    private TextView nameView;
    private TextView customView;
    private TextView rightView;
    private ImageView badgeView;
    private View divider;
    private String rightText;
    private boolean amountText;
    private boolean hidden;
    private boolean exposed;
    private ConfItem profile;
    private ExposureListener exposureListener;

    public MyFloorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_my_floor_item, this);
        leftIcon = (ImageView) findViewById(R.id.my_floor_item_icon);
        nameView = (TextView) findViewById(R.id.my_floor_item_name);
        customView = (TextView) findViewById(R.id.my_floor_item_custom);
        rightView = (TextView) findViewById(R.id.my_floor_item_right);
        badgeView = (ImageView) findViewById(R.id.my_floor_item_badge);
        divider = findViewById(R.id.my_floor_item_divider);
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    /**
     * Marks the row as showing the user's own profile text (the custom text is then the
     * highlight).
     */
    public void setUserProfile(ConfItem item) {
        this.profile = item;
    }

    /**
     * @param badgeUrl   a corner mark shown beside the name; null or empty shows none
     * @param amountText the right text carries an amount that the eye switch may hide
     */
    public void bind(int position, BaseAction action, String name, String rightText, String custom, String badgeUrl, boolean amountText) {
        setTag(position);
        nameView.setText(name);
        this.rightText = rightText;
        this.amountText = amountText;
        if (TextUtils.isEmpty(custom)) {
            customView.setVisibility(GONE);
        } else {
            customView.setVisibility(VISIBLE);
            customView.setText(custom);
            customView.setSelected(profile != null);
        }
        if (TextUtils.isEmpty(badgeUrl)) {
            badgeView.setVisibility(GONE);
        } else {
            badgeView.setVisibility(VISIBLE);
            LoadImageSetBackground.loadImageByVolley(badgeView, badgeUrl);
        }
        showRightText();
        setOnClickListener(action);
        exposed = false;
    }

    private void showRightText() {
        rightView.setText(hidden && amountText ? "****" : rightText);
    }

    public void hideDivider() {
        divider.setVisibility(GONE);
    }

    public void setExposureListener(ExposureListener listener) {
        this.exposureListener = listener;
    }

    @Override
    public void onStateChanged(boolean hidden) {
        this.hidden = hidden;
        showRightText();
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

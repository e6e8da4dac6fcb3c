package com.mivaro.mobile.epa.account.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * Title bar with a back button, an optional generic button and a centred title, configured from
 * TitleBar styleable attributes.
 */
public class TitleBar extends RelativeLayout {

    private Button backButton;

    private Button genericButton;

    private TextView titleView;

    private ButtonConfig backConfig;

    private ButtonConfig genericConfig;

    private String titleText;

    private boolean genericVisible;

    private int titleBackgroundRes;

    /**
     * Attributes are only stored here. They are applied in onFinishInflate, once the child views
     * are looked up.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        inflate(context, R.layout.title_bar, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        int n = a.getIndexCount();
        backConfig = new ButtonConfig();
        genericConfig = new ButtonConfig();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // Cases are indices into R.styleable.TitleBar, so reordering its attributes
                // changes which field each value lands in.
                case 0:
                    this.backConfig.backgroundRes = a.getResourceId(attr, 0);
                    break;
                case 1:
                    this.backConfig.iconRes = a.getResourceId(attr, 0);
                    break;
                case 2:
                    this.backConfig.text = a.getString(attr);
                    break;
                case 3:
                    this.genericConfig.backgroundRes = a.getResourceId(attr, 0);
                    break;
                case 4:
                    this.genericConfig.iconRes = a.getResourceId(attr, 0);
                    break;
                case 5:
                    this.genericConfig.text = a.getString(attr);
                    break;
                case 6:
                    a.getBoolean(attr, false);
                    break;
                case 7:
                    this.genericVisible = a.getBoolean(attr, false);
                    break;
                case 8:
                    this.titleBackgroundRes = a.getResourceId(attr, 0);
                    break;
                case 9:
                    this.titleText = a.getString(attr);
                    break;
                default:
                    break;
            }
        }
        // The TypedArray must not be read after recycle, so all reads happen in the loop above.
        a.recycle();
        getResources().getDimensionPixelSize(R.dimen.title_bar_icon_separate);
        getResources().getDimensionPixelSize(R.dimen.title_bar_icon_margin_right);
        getResources().getDimensionPixelSize(R.dimen.title_bar_icon_height);
        getResources().getDimensionPixelSize(R.dimen.title_bar_icon_width);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.title_bar_title);
        backButton = (Button) findViewById(R.id.title_bar_back_button);
        genericButton = (Button) findViewById(R.id.title_bar_generic_button);
        setTitle(titleText);
        if (titleBackgroundRes != 0) {
            setTitleBackground(titleBackgroundRes);
        }
        // Visibility is set before applyConfig. Any text, icon or background in a config makes its
        // button visible again.
        setViewVisible(genericButton, this.genericVisible);
        applyConfig(backConfig, backButton);
        applyConfig(genericConfig, genericButton);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        // 标题两侧留出与较宽按钮相同的边距，使标题居中
        int maxWidth = 0;
        // An UNSPECIFIED spec measures each button at its natural width before layout.
        int k = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (backButton.getVisibility() == View.VISIBLE) {
            backButton.measure(k, k);
            maxWidth = backButton.getMeasuredWidth();
        }
        if (genericButton.getVisibility() == View.VISIBLE) {
            genericButton.measure(k, k);
            maxWidth = (maxWidth > genericButton.getMeasuredWidth()) ? maxWidth : genericButton.getMeasuredWidth();
        }
        if (maxWidth != 0) {
            // Both margins become the wider button's width plus the original left margin. Buttons
            // of 80px and 120px with a 10px left margin give 130px on each side.
            params.rightMargin = params.leftMargin = maxWidth + params.leftMargin;
            titleView.setLayoutParams(params);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setBackClickListener(OnClickListener listener){
        this.backButton.setOnClickListener(listener);
    }


    private class ButtonConfig{
        private int iconRes;
        private String text;
        private int backgroundRes;
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

   /**
    * A null config is ignored. Each non-empty setting forces the button visible.
    */
   private void applyConfig(ButtonConfig config, Button button){
        if(config == null) return;
        if(!TextUtils.isEmpty(config.text)){
            button.setText(config.text);
            setViewVisible(button, true);
        }
        if(config.iconRes != 0){
            Drawable icon = getResources().getDrawable(config.iconRes);
            // setCompoundDrawables draws nothing unless bounds are set, so the icon's minimum size
            // is used.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            button.setCompoundDrawables(icon,null,null,null);
            setViewVisible(button, true);
        }
        if(config.backgroundRes != 0){
            button.setBackgroundResource(config.backgroundRes);
            setViewVisible(button,true);
        }
    }



    private void setViewVisible(View view,boolean visible){
        if(visible) view.setVisibility(VISIBLE);
        else view.setVisibility(GONE);
    }
    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setTitleBackground(int resId) {
        this.titleView.setBackgroundResource(resId);
    }
}

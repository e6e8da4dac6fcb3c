package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.R;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

/**
 * Description: 使用要求：<br>
 * 左中右必选其一。建议屏幕左上角～1/8为为左, 1/8~7/8为中，7/8~1为右。<br>
 * 左边有返回和退出2个按钮可以显示。只显示一个或都显示取决于setXXXXWidget方法使用。若么都显示。那么哪个被调用，哪个显示。
 */
public class TitleBarView extends RelativeLayout {

    /**
     * Matches the integer read from the kit_backType and kit_rightType attributes.
     */
    public static final int TYPE_TEXT = 1;

    public static final int TYPE_IMG = 2;

    private boolean showLine;

    // 标题栏widgets
    private View titleBar, rlBack;

    private ImageView ivExit, ivBack, ivRight;

    private TextView tvBack, tvTitle, tvRight;

    private View line;

    // 标题栏背景色
    private int bgColor;

    // 标题左侧返回按钮内容色值、大小
    private String lContentText;

    private int lContentTextColor;

    private int lContentTextSize;

    // 标题内容色值、大小
    private String mContentText;

    private int mContentTextColor;

    private int mContentTextSize;

    // 标题右侧按钮内容色值、大小、图片
    private String rContentText;

    private int rContentTextColor;

    private int rContentTextSize;

    private Drawable rImgSrc;

    private boolean showExit;

    private boolean showBack;

    private int backType;

    private boolean showRight;

    private int rightType;

    /**
     * Without attributes every field keeps its Java default: null texts, 0 colors and sizes, all
     * flags false and types 0. So the bar starts with nothing shown until the setters are called.
     */
    public TitleBarView(Context context) {
        super(context);
        initView(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化标题内容
     */
    public void setTitleSource(int titleResId) {
        // -1 for a color or size id keeps the current value.
        setTitleSource(titleResId, -1, -1);
    }

    /**
     * 初始化标题内容
     */
    public void setTitleSource(int titleResId, int textColorResId, int textSizeResId) {
        setTitleSource(titleResId, textColorResId, textSizeResId, null);
    }

    /**
     * 初始化标题内容 - 添加点击事件
     */
    public void setTitleSource(int titleResId, int textColorResId, int textSizeResId, View.OnClickListener clickListener) {
        // Each resource id is applied only when positive, and non-positive ids keep the stored
        // value. The listener is attached only when the resolved title is non-empty.
        if (tvTitle != null) {
            if (titleResId > 0) {
                mContentText = ResUtil.getString(getContext(), titleResId);
                if (!TextUtils.isEmpty(mContentText) && clickListener != null) {
                    tvTitle.setClickable(true);
                    tvTitle.setOnClickListener(clickListener);
                }
            }
            if (textColorResId > 0) {
                mContentTextColor = ResUtil.getColor(getContext(), textColorResId);
            }
            if (textSizeResId > 0) {
                mContentTextSize = ResUtil.getDimensionPixelSize(getContext(), textSizeResId);
            }
            drawTitle();
        }
    }

    /**
     * 初始化标题内容
     */
    public void setTitle(String title) {
        // An empty title is ignored. mContentText is not updated, so a later setTitleSource
        // redraws the stored text.
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置退出图标和其事件监听
     */
    public void setImgExit(View.OnClickListener clickListener) {
        setImgExit(-1, clickListener);
    }

    /**
     * 设置退出图标和其事件监听
     */
    public void setImgExit(int exitResId, View.OnClickListener clickListener) {
        // A null listener makes the whole call a no-op. showExit is not changed here, so the icon
        // still needs showExitWidget and a visible back area.
        if (clickListener == null) {
            return;
        }
        if (exitResId > 0) {
            ivExit.setImageResource(exitResId);
        }
        ivExit.setClickable(true);
        ivExit.setOnClickListener(clickListener);
    }

    /**
     * 设置返回图标和其事件监听
     */
    public void setImgBack(View.OnClickListener clickListener) {
        setImgBack(-1, clickListener);
    }

    /**
     * 设置返回图标和其事件监听
     */
    public void setImgBack(int backResId, View.OnClickListener clickListener) {
        // Switches the back area to image mode before setting the icon. A null listener leaves
        // both the mode and the icon unchanged.
        if (clickListener == null) {
            return;
        }
        showBack = true;
        backType = TYPE_IMG;
        drawBack();
        if (backResId > 0) {
            ivBack.setImageResource(backResId);
        }
        ivBack.setClickable(true);
        ivBack.setOnClickListener(clickListener);
    }

    /**
     * 设置左边返回文字内容和其事件监听
     */
    public void setTextBack(View.OnClickListener clickListener) {
        setTextBack(null, clickListener);
    }

    /**
     * 设置左边返回文字内容和其事件监听
     */
    public void setTextBack(String backText, View.OnClickListener clickListener) {
        // A null or empty backText keeps the previous lContentText, either from the attribute or
        // the default string. The current color and size are not reapplied here.
        if (clickListener == null) {
            return;
        }
        showBack = true;
        backType = TYPE_TEXT;
        drawBack();
        if (!TextUtils.isEmpty(backText)) {
            lContentText = backText;
        }
        tvBack.setText(lContentText);
        tvBack.setClickable(true);
        tvBack.setOnClickListener(clickListener);
    }

    /**
     * 设置左边返回文字内容和其事件监听
     */
    public void setTextBack(String backText, int lContentTextColorResId, int lContentTextSizeResId,
                            View.OnClickListener clickListener) {
        setTextBack(backText, lContentTextColorResId, lContentTextSizeResId, -1, clickListener);
    }

    /**
     * 设置左边返回文字内容和其事件监听
     */
    public void setTextBack(String backText, int lContentTextColorResId, int lContentTextSizeResId,
                            int drawableResId, View.OnClickListener clickListener) {
        // A null listener returns before anything changes.
        if (clickListener == null) {
            return;
        }
        showBack = true;
        backType = TYPE_TEXT;
        drawBack();
        if (!TextUtils.isEmpty(backText)) {
            lContentText = backText;
        }
        tvBack.setText(lContentText);
        if (lContentTextColorResId > 0) {
            lContentTextColor = ResUtil.getColor(getContext(), lContentTextColorResId);
        }

        if (lContentTextSizeResId > 0) {
            lContentTextSize = ResUtil.getDimensionPixelSize(getContext(), lContentTextSizeResId);
        }

        // The icon goes on the left of the text, spaced by kits_title_bar_left_padding.
        // getDrawable(int, Theme) exists only from Lollipop, so older versions use the
        // one-argument form.
        if (drawableResId > 0) {
            int right = ResUtil.getDimensionPixelSize(getContext(), R.dimen.kits_title_bar_left_padding);
            tvBack.setCompoundDrawablePadding(right);
            Drawable iconDrawable;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                iconDrawable = getContext().getResources().getDrawable(drawableResId, null);
            } else {
                iconDrawable = getContext().getResources().getDrawable(drawableResId);
            }
            tvBack.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null,
                    null, null);
        }

        // Color and pixel size are reapplied on every call, using the stored values when no
        // resource id was given.
        tvBack.setTextColor(lContentTextColor);
        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, lContentTextSize);
        tvBack.setClickable(true);
        tvBack.setOnClickListener(clickListener);
    }

    /**
     * 设置右边按钮图标事件监听
     */
    public void setRightImgView(View.OnClickListener clickListener) {
        setRightImgView(-1, clickListener);
    }

    /**
     * 设置右边按钮图标事件监听
     */
    public void setRightImgView(int rightResId, View.OnClickListener clickListener) {
        // Switches the right side to image mode. A non-positive id keeps the image from the
        // kit_rImg attribute.
        if (clickListener == null) {
            return;
        }
        showRight = true;
        rightType = TYPE_IMG;
        drawRight();
        if (rightResId > 0) {
            ivRight.setImageResource(rightResId);
        }
        ivRight.setClickable(true);
        ivRight.setOnClickListener(clickListener);
    }

    /**
     * 设置右边按钮文字内容和其事件监听
     */
    public void setRightTextView(View.OnClickListener clickListener) {
        setRightTextView(null, clickListener);
    }

    /**
     * 设置右边按钮文字内容和其事件监听
     */
    public void setRightTextView(String rightText, View.OnClickListener clickListener) {
        // A null or empty rightText keeps the previous rContentText.
        if (clickListener == null) {
            return;
        }
        showRight = true;
        rightType = TYPE_TEXT;
        drawRight();
        if (!TextUtils.isEmpty(rightText)) {
            rContentText = rightText;
        }
        tvRight.setText(rContentText);
        tvRight.setClickable(true);
        tvRight.setOnClickListener(clickListener);
    }

    /**
     * 设置右边按钮文字内容和其事件监听
     */
    public void setRightTextView(String rightText, int rContentTextColorResId, int rContentTextSizeResId,
                                 View.OnClickListener clickListener) {
        setRightTextView(rightText, rContentTextColorResId, rContentTextSizeResId, -1, clickListener);
    }

    /**
     * 设置右边按钮文字内容和其事件监听
     */
    public void setRightTextView(String rightText, int rContentTextColorResId, int rContentTextSizeResId,
                                 int selectBgResId, View.OnClickListener clickListener) {
        if (clickListener == null) {
            return;
        }
        showRight = true;
        rightType = TYPE_TEXT;
        drawRight();
        if (!TextUtils.isEmpty(rightText)) {
            rContentText = rightText;
        }
        if (rContentTextColorResId > 0) {
            rContentTextColor = ResUtil.getColor(getContext(), rContentTextColorResId);
        }

        if (rContentTextSizeResId > 0) {
            rContentTextSize = ResUtil.getDimensionPixelSize(getContext(), rContentTextSizeResId);
        }
        tvRight.setText(rContentText);
        // The icon is placed at the end of the text, spaced by kits_title_bar_right_padding.
        if (selectBgResId > 0) {
            int right = ResUtil.getDimensionPixelSize(getContext(), R.dimen.kits_title_bar_right_padding);
            tvRight.setCompoundDrawablePadding(right);
            Drawable iconDrawable;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                iconDrawable = getContext().getResources().getDrawable(selectBgResId, null);
            } else {
                iconDrawable = getContext().getResources().getDrawable(selectBgResId);
            }
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null);
        }
        tvRight.setTextColor(rContentTextColor);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rContentTextSize);
        tvRight.setClickable(true);
        tvRight.setOnClickListener(clickListener);
    }

    /**
     * 隐藏返回按钮，整个返回控件的父类隐藏。
     */
    public void hideBackWidget() {
        // Only rlBack is hidden here; the exit icon keeps its current visibility.
        showBack = false;
        drawBack();
    }

    /**
     * 显示返回按钮，整个返回控件的父类显示。前提通过set方法设置方法，控件才能被显示。
     */
    public void showBackWidget() {
        // The back area becomes visible only if a type was set by the attributes or an earlier
        // setter.
        showBack = true;
        drawBack();
    }

    /**
     * 隐藏关闭按钮。
     */
    public void hideExitWidget() {
        showExit = false;
        dramExit();
    }

    /**
     * 显示关闭按钮，返回控件显示时才会显示。
     */
    public void showExitWidget() {
        showExit = true;
        dramExit();
    }

    /**
     * 隐藏控件整体左侧部分，包括返回和退出。
     */
    public void hideLeftWidget() {
        hideBackWidget();
        hideExitWidget();
    }

    public void hideRightWidget() {
        showRight = false;
        drawRight();
    }

    /**
     * Shows nothing unless rightType was set by the attributes or a setter.
     */
    public void showRightWidget() {
        showRight = true;
        drawRight();
    }

    public void hideButtomLine() {
        showLine = false;
        drawLine();
    }

    public void showButtomLine() {
        showLine = true;
        drawLine();
    }

    /**
     * The layout is inflated with a null root, so its own layout params are dropped. It is added
     * with explicit params instead: full width and 50dp high.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mRootView = inflater.inflate(R.layout.kits_title_bar_view_layout, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, FunctionUtil.dip2px(getContext(), 50.0F));
        addView(mRootView, params);
        titleBar = mRootView.findViewById(R.id.rl_kit_title_bar);
        titleBar.setBackgroundColor(bgColor);
        rlBack = mRootView.findViewById(R.id.rl_kit_title_bar_back);
        tvBack = (TextView) mRootView.findViewById(R.id.tv_kit_title_bar_back);
        tvBack.setText(lContentText);
        tvBack.setTextColor(lContentTextColor);
        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, lContentTextSize);
        ivBack = (ImageView) mRootView.findViewById(R.id.iv_kit_title_bar_back);
        // drawBack must run before dramExit, because the exit icon checks whether rlBack is
        // already visible.
        drawBack();
        ivExit = (ImageView) mRootView.findViewById(R.id.iv_kit_title_bar_exit);
        dramExit();
        tvTitle = (TextView) mRootView.findViewById(R.id.tv_kit_title_bar_content);
        drawTitle();
        tvRight = (TextView) mRootView.findViewById(R.id.tv_kit_title_bar_right);
        tvRight.setText(rContentText);
        tvRight.setTextColor(rContentTextColor);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rContentTextSize);
        ivRight = (ImageView) mRootView.findViewById(R.id.iv_kit_title_bar_right);
        ivRight.setImageDrawable(rImgSrc);
        drawRight();
        line = mRootView.findViewById(R.id.kit_title_bar_line);
        drawLine();
    }

    private void drawLine() {
        if (showLine) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
    }

    /**
     * showRight alone is not enough; with rightType 0 both right views stay hidden.
     */
    private void drawRight() {
        if (showRight) {
            if (rightType == TYPE_TEXT) {
                tvRight.setVisibility(VISIBLE);
                ivRight.setVisibility(GONE);
            } else if (rightType == TYPE_IMG) {
                tvRight.setVisibility(GONE);
                ivRight.setVisibility(VISIBLE);
            } else {
                tvRight.setVisibility(GONE);
                ivRight.setVisibility(GONE);
            }
        } else {
            tvRight.setVisibility(GONE);
            ivRight.setVisibility(GONE);
        }

    }

    /**
     * With showBack true but a type other than TYPE_TEXT or TYPE_IMG, rlBack is shown and the
     * child visibilities are left as they were.
     */
    private void drawBack() {
        if (showBack) {
            rlBack.setVisibility(VISIBLE);
            if (backType == TYPE_TEXT) {
                tvBack.setVisibility(VISIBLE);
                ivBack.setVisibility(GONE);
            } else if (backType == TYPE_IMG) {
                tvBack.setVisibility(GONE);
                ivBack.setVisibility(VISIBLE);
            }
        } else {
            rlBack.setVisibility(GONE);
        }

    }

    /**
     * The exit icon is visible only when showExit is set and the back area is currently visible.
     * This is evaluated only when this method runs. Changing the back area later does not update
     * the icon until showExitWidget or hideExitWidget is called again.
     */
    private void dramExit() {
        if (showExit && rlBack.getVisibility() == VISIBLE) {
            ivExit.setVisibility(VISIBLE);
        } else {
            ivExit.setVisibility(GONE);
        }
    }

    /**
     * An empty mContentText hides the title. Otherwise the stored text, color and pixel size are
     * all reapplied.
     */
    private void drawTitle() {
        if (tvTitle != null) {
            if (!TextUtils.isEmpty(mContentText)) {
                tvTitle.setVisibility(VISIBLE);
                tvTitle.setText(mContentText);
                tvTitle.setTextColor(mContentTextColor);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentTextSize);
            } else {
                tvTitle.setVisibility(GONE);
            }
        }
    }

    /**
     * Replaces the color from kit_bg. A non-positive id is ignored.
     */
    public void setTitleBarBgColorResource(int titleBarBgResId) {
        if (titleBar != null && titleBarBgResId > 0) {
            titleBar.setBackgroundResource(titleBarBgResId);
        }
    }

    /**
     * Attributes are read into the fields before initView runs, because initView applies those
     * fields to the inflated views. Missing attributes fall back to the kits_title_bar_* color,
     * string and dimen resources.
     */
    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KitTitleBar);
        bgColor = a.getColor(R.styleable.KitTitleBar_kit_bg, ResUtil.getColor(context, R.color.kits_title_bar_bg_color));

        lContentText = a.getString(R.styleable.KitTitleBar_kit_lContentText);
        if (TextUtils.isEmpty(lContentText)) {
            lContentText = ResUtil.getString(context, R.string.kits_title_bar_left_content);
        }
        lContentTextColor = a.getColor(R.styleable.KitTitleBar_kit_lContentTextColor, ResUtil.getColor(context,
                R.color.kits_title_bar_left_content_color));
        lContentTextSize = a.getDimensionPixelSize(R.styleable.KitTitleBar_kit_lContentTextSize, ResUtil
                .getDimensionPixelSize(context, R.dimen.kits_title_bar_left_content_size));

        mContentText = a.getString(R.styleable.KitTitleBar_kit_mContentText);
        if (TextUtils.isEmpty(mContentText)) {
            mContentText = "";
        }
        mContentTextColor = a.getColor(R.styleable.KitTitleBar_kit_mContentTextColor,
                ResUtil.getColor(context, R.color.kits_title_bar_content_color));
        mContentTextSize = a.getDimensionPixelSize(R.styleable.KitTitleBar_kit_mContentTextSize, ResUtil
                .getDimensionPixelSize(context, R.dimen.kits_title_bar_content_size));

        rContentText = a.getString(R.styleable.KitTitleBar_kit_rContentText);
        if (TextUtils.isEmpty(rContentText)) {
            rContentText = "";
        }
        rContentTextColor = a.getColor(R.styleable.KitTitleBar_kit_rContentTextColor, ResUtil.getColor(context,
                R.color.kits_title_bar_right_content_color));
        rContentTextSize = a.getDimensionPixelSize(R.styleable.KitTitleBar_kit_rContentTextSize, ResUtil
                .getDimensionPixelSize(context, R.dimen.kits_title_bar_right_content_size));
        // If the drawable cannot be read, the exception is logged and rImgSrc stays null, so
        // ivRight starts with no image.
        try {
            rImgSrc = a.getDrawable(R.styleable.KitTitleBar_kit_rImg);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        showBack = a.getBoolean(R.styleable.KitTitleBar_kit_showBack, false);

        // Only TYPE_TEXT (1) or TYPE_IMG (2) shows the back area. Any other value, including the
        // default 0, resets the type to 0 and hides it.
        backType = a.getInt(R.styleable.KitTitleBar_kit_backType, 0);
        if (backType != TYPE_TEXT && backType != TYPE_IMG) {
            backType = 0;
            showBack = false;
        } else {
            showBack = true;
        }

        showExit = a.getBoolean(R.styleable.KitTitleBar_kit_showExit, false);
        showRight = a.getBoolean(R.styleable.KitTitleBar_kit_showRight, false);

        // Same rule for the right side: a valid type shows it, and anything else hides both right
        // views.
        rightType = a.getInt(R.styleable.KitTitleBar_kit_rightType, 0);
        if (rightType != TYPE_TEXT && rightType != TYPE_IMG) {
            rightType = 0;
            showRight = false;
        } else {
            showRight = true;
        }
        // The bottom line is shown unless the layout turns it off.
        showLine = a.getBoolean(R.styleable.KitTitleBar_kit_showLine, true);
        initView(context);
        a.recycle();
    }
}

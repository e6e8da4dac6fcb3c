package com.mivaro.mobile.components.view.header;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.mivaro.mobile.components.R;

/**
 * Builds one header from cpt_layout_common_header, inflated without a parent, so callers must add
 * getHeaderView() to their own hierarchy. All child views are looked up once and owned by this
 * instance.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
@SuppressLint("ResourceAsColor")
public final class HeaderBuilder implements View.OnClickListener {
    public static final int HEADER_MODEL_COM = 0x01;// 通用标题栏
    public static final int HEADER_MODEL_TOOL_BAR_SEARCH = 0x02;// 标题栏+工具条样式
    public static final int HEADER_MODEL_SEARCH = 0x03;// 搜索页面样式

    private int mFlagStyle;// 用来标识初始化标题栏的类型

    private Context mContext;
    private ViewGroup mHeaderView;
    private RelativeLayout mToolBarSearchContainer;
    private RelativeLayout mSearchContainer;
    private EditText mEtInput;
    private ImageView mImgCapture;
    private ImageView mSearchIcon;
    private ImageView mDeleteImg;
    private HeaderActionLayout mActionLayout;
    private LinearLayout mLeftActionLayout;

    private boolean mIsTransparencyBar;// 是否是沉侵式状态栏
    private int mStatusBarOffsetPx;// 沉侵状态栏的值
    private View mStatusBarSpace;// 顶部空空间
    private RelativeLayout mNormalLayout;// 普通标题区域容器
    private HeaderTitleLayout mTitleLayout;

    // 属性
    private float mTitleMaxWidthFactor = 1F;// 标题最大宽度与布局宽度占比

    private Rect mStartBounds;// 起始背景
    private Rect mFinalBounds;// 终点背景
    // Duration in milliseconds, shared by changeBig and changeSmall.
    private long mAnimationDuration = 300;// 动画时间
    boolean isAnimationPlaying;// 是否播放动画
    boolean isGetSearchBounds;// 是否获取了搜索框的界限
    // Starts false, meaning the box begins in the search position.
    boolean isSearchInToolbar;// 动画结束后搜索框在工具条中
    // Width difference between the search and toolbar positions, set once in zoomImageFromThumb.
    int ANIM_MAX;// 放大的最大值

    @SuppressLint("InflateParams")
    public HeaderBuilder(Context context) {
        this(context, HEADER_MODEL_COM);
    }

    @SuppressLint("InflateParams")
    public HeaderBuilder(Context context, int flagStyle) {
        this(context, flagStyle, false, 0);
    }

    @SuppressLint("InflateParams")
    public HeaderBuilder(Context context, int flagStyle, boolean isTransparencyBar, int statusBarOffsetPx) {
        // Both status bar fields are assigned before initComLayout, because it reads them to size
        // the status bar space.
        mFlagStyle = flagStyle;
        mIsTransparencyBar = isTransparencyBar;
        mStatusBarOffsetPx = statusBarOffsetPx;

        // 初始化通用布局
        initComLayout(context);

        // 搜索框布局
        mToolBarSearchContainer = (RelativeLayout) mHeaderView.findViewById(R.id.toolbar_search_layout);
        // These lookups need mHeaderView, so they must follow initComLayout.
        mSearchContainer = (RelativeLayout) mHeaderView.findViewById(R.id.search_layout);
        // Any flagStyle other than the two search styles falls to the else branch and is treated
        // like HEADER_MODEL_COM.
        if (flagStyle == HEADER_MODEL_TOOL_BAR_SEARCH || flagStyle == HEADER_MODEL_SEARCH) {
            RelativeLayout searchBoxLayout = (RelativeLayout) LayoutInflater.from(context).inflate(
                    R.layout.cpt_layout_header_search_box, null);
            // In toolbar style the box lives in the toolbar container, and the larger search
            // container starts hidden until changeBig shows it.
            if (flagStyle == HEADER_MODEL_TOOL_BAR_SEARCH) {
                mToolBarSearchContainer.setVisibility(View.VISIBLE);
                mSearchContainer.setVisibility(View.GONE);
                mToolBarSearchContainer.addView(searchBoxLayout);
            } else if (flagStyle == HEADER_MODEL_SEARCH) {
                // In search style both containers are shown, and the box is placed in the search
                // container.
                mToolBarSearchContainer.setVisibility(View.VISIBLE);
                mSearchContainer.setVisibility(View.VISIBLE);
                mSearchContainer.addView(searchBoxLayout);
            }
            // The search views are looked up only here. In the common style they stay null, which
            // is why the search methods below check them.
            initSearchComp();
        } else {
            // The toolbar container keeps whatever visibility the layout gives it.
            mSearchContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化标准布局
     * 
     * @param context
     */
    private void initComLayout(Context context) {
        this.mContext = context;
        mHeaderView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.cpt_layout_common_header, null);
        mStatusBarSpace = mHeaderView.findViewById(R.id.status_bar_space);
        mNormalLayout = (RelativeLayout) mHeaderView.findViewById(R.id.normal_layout);
        // 初始化沉浸式状态栏
        if (mIsTransparencyBar && mStatusBarOffsetPx > 0) {
            // The space is shown only when the offset is positive. Its height is set before the
            // header is attached, so the first layout uses it.
            mStatusBarSpace.setVisibility(View.VISIBLE);
            mStatusBarSpace.getLayoutParams().height = mStatusBarOffsetPx;
        } else {
            mStatusBarSpace.setVisibility(View.GONE);
        }

        mTitleLayout = (HeaderTitleLayout) mHeaderView.findViewById(R.id.cpt_fl_title_container);
        mTitleLayout.setOnSizeChangedListener(new HeaderTitleLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                // The cap is half the header width scaled by mTitleMaxWidthFactor. A 1080 px
                // header allows 540 px with the default factor 1, and 810 px with factor 1.5.
                int maxTitleWidth = (int) ((mHeaderView.getWidth() >> 1) * mTitleMaxWidthFactor);
                // This only ever narrows the title. Once the width is pinned, a later size change
                // cannot grow it back, even if the factor is raised.
                if (w > maxTitleWidth) {
                    if (mTitleLayout.getLayoutParams() != null) {
                        mTitleLayout.getLayoutParams().width = maxTitleWidth;
                        // The new width is applied through a posted requestLayout, so it runs in a
                        // later pass rather than inside the layout that reported this size.
                        mTitleLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mTitleLayout.requestLayout();
                            }
                        });
                    }
                }
            }
        });

        mActionLayout = (HeaderActionLayout) mHeaderView.findViewById(R.id.cpt_ll_actions);
        mLeftActionLayout = (LinearLayout) mHeaderView.findViewById(R.id.cpt_ll_left_actions);

        mActionLayout.setOnSizeChangedListener(new HeaderActionLayout.OnSizeChangedListener() {

            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                // 头部功能区
                int actionRight = mTitleLayout.getRight() - mActionLayout.getLeft();
                // A positive actionRight means the title's right edge reaches past the left edge
                // of the action area. Both values are positions within their parents.
                if (actionRight > 0 && mActionLayout.getChildCount() > 0) {
                    int childCount = mActionLayout.getChildCount();
                    // Integer.MAX_VALUE acts as a sentinel. It survives only when no child has
                    // layout params, and then nothing is changed.
                    int minLeftMargin = Integer.MAX_VALUE;// 获取最小左边距
                    int minRightMargin = Integer.MAX_VALUE;// 获取最小右边距
                    // 找出左右边距最小的值
                    View action = null;
                    for (int i = 0; i < childCount; i++) {
                        action = mActionLayout.getChildAt(i);
                        if (action != null && action.getLayoutParams() != null) {
                            // The cast assumes every action carries LinearLayout.LayoutParams, as
                            // the inflating addActionView overloads supply.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) action
                                    .getLayoutParams();
                            // 当前左边距
                            if (layoutParams.leftMargin < minLeftMargin) {
                                minLeftMargin = layoutParams.leftMargin;
                            }

                            // 当前右边距
                            if (layoutParams.rightMargin < minRightMargin) {
                                minRightMargin = layoutParams.rightMargin;
                            }
                        }
                    }

                    // 寻找Action最大宽度
                    if (minLeftMargin != Integer.MAX_VALUE && minRightMargin != Integer.MAX_VALUE) {
                        // Each action gets an equal share of a quarter of the header width. For
                        // example, 1080 px with 3 actions gives 270 / 3 = 90 px per action.
                        int maxWidth = (mHeaderView.getWidth() >> 2) / childCount;
                        // 去除负间距
                        if (minLeftMargin < 0) {
                            minLeftMargin = 0;
                        }

                        if (minRightMargin < 0) {
                            minRightMargin = 0;
                        }

                        for (int i = 0; i < childCount; i++) {
                            action = mActionLayout.getChildAt(i);
                            if (action != null && action.getLayoutParams() != null) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) action
                                        .getLayoutParams();
                                // 当前宽度
                                if (action.getMeasuredWidth() > maxWidth) {
                                    // Only actions measured wider than their share are narrowed;
                                    // narrower ones keep their width.
                                    layoutParams.width = maxWidth;
                                }

                                // Every action ends up with the same smallest left and right
                                // margins found above.
                                layoutParams.leftMargin = minLeftMargin;
                                layoutParams.rightMargin = minRightMargin;
                            }
                        }

                        // The width and margin changes take effect only after this relayout.
                        mActionLayout.requestLayout();
                    }
                }
            }
        });
    }

    /**
     * 初始化相关搜索的控件
     */
    private void initSearchComp() {
        mEtInput = (EditText) mHeaderView.findViewById(R.id.et_search_input);
        mDeleteImg = (ImageView) mHeaderView.findViewById(R.id.img_search_input_delete);
        if (mDeleteImg != null) {
            mDeleteImg.setOnClickListener(this);
        }
        mImgCapture = (ImageView) mHeaderView.findViewById(R.id.img_search_capture);
        mSearchIcon = (ImageView) mHeaderView.findViewById(R.id.img_search_input_icon);
    }

    /**
     * 获取搜索框放大与缩小的动画的坐标
     */
    private void zoomImageFromThumb() {
        // Bounds are captured once, on the first call, and reused by every later animation. They
        // are not refreshed if the layout moves afterwards.
        if (isGetSearchBounds == false) {
            // 获取搜索框坐标
            mStartBounds = new Rect();
            mFinalBounds = new Rect();

            // 搜索框的大小
            mSearchContainer.getGlobalVisibleRect(mStartBounds);

            // 搜索小标题的大小
            mToolBarSearchContainer.getGlobalVisibleRect(mFinalBounds);
            isGetSearchBounds = true;

            // For example, a 1000 px search area and a 600 px toolbar slot give ANIM_MAX = 400.
            ANIM_MAX = mStartBounds.width() - mFinalBounds.width();
        }
    }

    /**
     * 搜索框从工具条放大到搜索区域
     */
    public void changeBig() {
        // The container is made visible before its bounds are read, since it starts hidden in
        // toolbar style.
        mSearchContainer.setVisibility(View.VISIBLE);
        zoomImageFromThumb();
        // isSearchInToolbar starts false, so changeBig does nothing until a changeSmall animation
        // has finished. The playing flag rejects calls while either animation runs.
        if (!isAnimationPlaying && isGetSearchBounds && isSearchInToolbar) {
            AnimatorSet animatorSet = new AnimatorSet();
            // The width grows from the toolbar width to the search width. It is written into the
            // layout params each frame, which relayouts the container every frame.
            ValueAnimator widthAnimator = ValueAnimator.ofInt(mFinalBounds.width(), mStartBounds.width());
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer animatedValue = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = mSearchContainer.getLayoutParams();
                    layoutParams.width = animatedValue;
                    mSearchContainer.setLayoutParams(layoutParams);
                }
            });
            // View.Y is relative to the parent while the bounds are global, so without the
            // transparent status bar the status bar offset is subtracted.
            int targetY = mIsTransparencyBar ? mStartBounds.top : mStartBounds.top - mStatusBarOffsetPx;
            animatorSet.play(widthAnimator)
                    .with(ObjectAnimator.ofFloat(mSearchContainer, View.X, new float[] { mStartBounds.left }))
                    .with(ObjectAnimator.ofFloat(mSearchContainer, View.Y, new float[] { targetY }));
            animatorSet.setDuration(mAnimationDuration);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cancelling also ends the animation, so this flag is cleared either way, and
                    // the position flag flips even when the animation is cut short.
                    isAnimationPlaying = false;
                    isSearchInToolbar = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Because this runs when the set starts, a second call during the animation is
                    // rejected by the check above.
                    isAnimationPlaying = true;
                }
            });
            animatorSet.start();
        }
    }

    /**
     * 搜索框从搜索区域缩小到工具条
     */
    public void changeSmall() {
        zoomImageFromThumb();
        // This mirrors changeBig: it runs only when the box is in the search position and no
        // animation is playing.
        if (!isAnimationPlaying && isGetSearchBounds && !isSearchInToolbar) {
            AnimatorSet animatorSet = new AnimatorSet();
            ValueAnimator widthAnimator = ValueAnimator.ofInt(mStartBounds.width(), mFinalBounds.width());
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer animatedValue = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = mSearchContainer.getLayoutParams();
                    layoutParams.width = animatedValue;
                    mSearchContainer.setLayoutParams(layoutParams);
                }
            });
            // The same global-to-parent conversion as in changeBig.
            int targetY = mIsTransparencyBar ? mFinalBounds.top : mFinalBounds.top - mStatusBarOffsetPx;
            animatorSet.play(widthAnimator)
                    .with(ObjectAnimator.ofFloat(mSearchContainer, View.X, new float[] { mFinalBounds.left }))
                    .with(ObjectAnimator.ofFloat(mSearchContainer, View.Y, new float[] { targetY }));
            animatorSet.setDuration(mAnimationDuration);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimationPlaying = false;
                    // Marks the box as sitting in the toolbar, so the next changeBig may run.
                    isSearchInToolbar = true;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isAnimationPlaying = true;
                }
            });
            animatorSet.start();
        }
    }

    /**
     * 添加功能按钮
     */
    public void addActionView(View actionView) {
        actionView.setMinimumWidth(mContext.getResources().getDimensionPixelSize(R.dimen.cpt_space_25dp));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mActionLayout.addView(actionView);
    }

    /**
     * 添加左侧功能按钮
     */
    public void addLeftActionView(View actionView) {
        actionView.setMinimumWidth(mContext.getResources().getDimensionPixelSize(R.dimen.cpt_space_25dp));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Each left action keeps this right margin as spacing to the next one.
        layoutParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.cpt_space_13px);
        mLeftActionLayout.addView(actionView, layoutParams);
    }
    
    /**
     * 添加图片按钮
     * 
     * @param resId
     *            资源ID
     * @return ImageView
     */
    public ImageView addIconAction(int resId, View.OnClickListener listener) {
        return addIconAction(mContext.getResources().getDrawable(resId), listener);
    }

    /**
     * 添加图片按钮
     * 
     * @param resId
     *            资源ID
     * @return ImageView
     */
    public ImageView addIconAction(int resId, int leftMarginDpValue, int rightMarginDpValue,
            View.OnClickListener listener) {
        return addIconAction(mContext.getResources().getDrawable(resId), leftMarginDpValue, rightMarginDpValue,
                listener);
    }

    /**
     * 添加图片按钮
     * 
     * @param resId
     *            资源ID
     * @return ImageView
     */
    public ImageView addIconAction(int resId, int leftMarginDpValue, int rightMarginDpValue, int index,
            View.OnClickListener listener) {
        return addIconAction(mContext.getResources().getDrawable(resId), leftMarginDpValue, rightMarginDpValue, index,
                listener);
    }

    /**
     * 添加图片按钮
     * 
     * @return ImageView
     */
    public ImageView addIconAction(Drawable drawable, View.OnClickListener listener) {
        ImageView imageView = (ImageView) addActionView(R.layout.cpt_view_header_action_icon);
        imageView.setImageDrawable(drawable);
        imageView.setOnClickListener(listener);

        return imageView;
    }

    /**
     * 添加图片按钮
     * 
     * @return ImageView
     */
    public ImageView addIconAction(Drawable drawable, int leftMarginDpValue, int rightMarginDpValue,
            View.OnClickListener listener) {
        ImageView imageView = (ImageView) addActionView(R.layout.cpt_view_header_action_icon, leftMarginDpValue,
                rightMarginDpValue);
        imageView.setImageDrawable(drawable);
        imageView.setOnClickListener(listener);

        return imageView;
    }

    /**
     * 添加图片按钮
     * 
     * @return ImageView
     */
    public ImageView addIconAction(Drawable drawable, int leftMarginDpValue, int rightMarginDpValue, int index,
            View.OnClickListener listener) {
        ImageView imageView = (ImageView) addActionView(R.layout.cpt_view_header_action_icon, leftMarginDpValue,
                rightMarginDpValue, index);
        imageView.setImageDrawable(drawable);
        imageView.setOnClickListener(listener);

        return imageView;
    }

    /**
     * 添加文字按钮
     * 
     * @param resId
     *            资源ID
     * @return TextView
     */
    public TextView addTextAction(int resId, View.OnClickListener listener) {
        return addTextAction(mContext.getText(resId), listener);
    }

    /**
     * 添加文字按钮
     * 
     * @return TextView
     */
    public TextView addTextAction(CharSequence label, View.OnClickListener listener) {
        TextView actionText = (TextView) addActionView(R.layout.cpt_view_header_action_text);
        actionText.setText(label);
        actionText.setOnClickListener(listener);

        return actionText;
    }

    /**
     * 添加按钮布局
     * 
     * @param layoutResId
     *            布局文件
     * @return View
     */
    private View addActionView(int layoutResId) {
        return addActionView(layoutResId, 0, 0);
    }

    /**
     * 添加按钮布局
     * 
     * @param layoutResId
     *            布局文件
     * @return View
     */
    private View addActionView(int layoutResId, int leftMarginDpValue, int rightMarginDpValue) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View actionView = inflater.inflate(layoutResId, null);
        actionView.setMinimumWidth(mContext.getResources().getDimensionPixelSize(R.dimen.cpt_space_25dp));
        // The margin arguments are applied as pixels, with no conversion.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // 左间距
        layoutParams.leftMargin = leftMarginDpValue;

        // 右边距
        layoutParams.rightMargin = rightMarginDpValue;

        mActionLayout.addView(actionView, layoutParams);

        return actionView;
    }

    /**
     * 添加按钮布局
     * 
     * @param layoutResId
     *            布局文件
     * @return View
     */
    private View addActionView(int layoutResId, int leftMarginDpValue, int rightMarginDpValue, int index) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View actionView = inflater.inflate(layoutResId, null);
        actionView.setMinimumWidth(mContext.getResources().getDimensionPixelSize(R.dimen.cpt_space_25dp));
        // The margin arguments are applied as pixels here too.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // An index of -1 appends; an index beyond the child count makes addView throw.
        layoutParams.gravity = Gravity.RIGHT;
        // 左间距
        layoutParams.leftMargin = leftMarginDpValue;

        // 右边距
        layoutParams.rightMargin = rightMarginDpValue;

        // 在指定位置添加
        mActionLayout.addView(actionView, index, layoutParams);

        return actionView;
    }

    /**
     * 移除功能按钮
     * 
     * @param actionView
     */
    public void removeActionView(View actionView) {
        mActionLayout.removeView(actionView);
    }

    /**
     * 设置标题栏背景
     * 
     * @param resid
     *            资源ID
     */
    public void setHeaderBackgroundResource(int resid) {
        mHeaderView.setBackgroundResource(resid);
    }

    /**
     * 设置标题栏背景色彩
     * 
     * @param color
     *            色彩
     */
    public void setHeaderBackgroundColor(int color) {
        mHeaderView.setBackgroundDrawable(null);
        mHeaderView.setBackgroundColor(color);
    }

    /**
     * 设置搜索区域的背景色彩
     * 
     * @param resid
     *            色彩
     */
    public void setSearchBarBackgroundColor(int resid) {
        mSearchContainer.setBackgroundDrawable(null);
        mSearchContainer.setBackgroundColor(resid);
    }

    /**
     * 设置头部标题栏背景色彩
     * 
     * @param resid
     *            色彩
     */
    public void setTopHeaderBackgroundColor(int resid) {
        mStatusBarSpace.setBackgroundDrawable(null);
        mNormalLayout.setBackgroundDrawable(null);

        mStatusBarSpace.setBackgroundColor(resid);
        mNormalLayout.setBackgroundColor(resid);
    }

    /**
     * 设置标题
     * 
     * @param resId
     *            资源ID
     */
    public void setTitle(int resId) {
        setTitle(mContext.getText(resId));
    }

    /**
     * 设置标题
     * 
     * @param title
     *            标题
     */
    public void setTitle(CharSequence title) {
        ((TextView) mHeaderView.findViewById(R.id.cpt_tv_title)).setText(title);
    }

    /**
     * 设置标题样式
     * 
     * @param style
     *            样式
     */
    public void setTitleTextStyle(int style) {
        ((TextView) mHeaderView.findViewById(R.id.cpt_tv_title)).setTypeface(Typeface.defaultFromStyle(style));
    }

    /**
     * 设置标题大小
     * 
     * @param size
     *            尺寸
     */
    public void setTitleTextSize(int size) {
        ((TextView) mHeaderView.findViewById(R.id.cpt_tv_title)).setTextSize(size);
    }

    /**
     * 设置左侧标题
     * 
     * @param title
     *            标题
     */
    public void setLeftTitle(CharSequence title) {
        TextView tvTitle = ((TextView) mHeaderView.findViewById(R.id.cpt_tv_title_left));
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 设置标题色彩
     * 
     * @param color
     *            色彩
     */
    public void setTitleTextColor(int color) {
        ((TextView) mHeaderView.findViewById(R.id.cpt_tv_title)).setTextColor(color);
    }

    /**
     * 设置标题背景
     * 
     * @param resid
     *            资源ID
     */
    public void setTitleBackground(int resid) {
        ((TextView) mHeaderView.findViewById(R.id.cpt_tv_title)).setBackgroundResource(resid);
    }

    /**
     * 设置标题背景
     * 
     * @param drawable
     *            图片
     */
    public void setTitleBackground(Drawable drawable) {
        ((TextView) mHeaderView.findViewById(R.id.cpt_tv_title)).setBackgroundDrawable(drawable);
    }

    /**
     * 标题栏背景透明度
     * 
     * @param alpha
     */
    public void setTitleBackgroundAlpha(int alpha) {
        Drawable drawable = mHeaderView.getBackground();
        if (drawable != null) {
            // mutate() keeps the alpha from reaching other drawables loaded from the same
            // resource. Alpha runs from 0 to 255.
            drawable.mutate().setAlpha(alpha);
        }
    }

    /**
     * 设置头部背景缩放类型
     * 
     * @param scaleType
     */
    public void setBackgroundScaleType(ScaleType scaleType) {
        // This uses the same test that decided whether the status bar space is shown, so the
        // targeted image view matches that layout choice.
        if (mIsTransparencyBar && mStatusBarOffsetPx > 0) {
            ((ImageView) mHeaderView.findViewById(R.id.iv_content_background)).setScaleType(scaleType);
        } else {
            ((ImageView) mHeaderView.findViewById(R.id.cpt_iv_background)).setScaleType(scaleType);
        }
    }

    /**
     * 设置头部背景
     * 
     * @param resource
     */
    public void setBackgroundBitmap(Bitmap resource) {
        // The same test as setBackgroundScaleType picks the image view.
        if (mIsTransparencyBar && mStatusBarOffsetPx > 0) {
            ((ImageView) mHeaderView.findViewById(R.id.iv_content_background)).setImageBitmap(resource);
        } else {
            ((ImageView) mHeaderView.findViewById(R.id.cpt_iv_background)).setImageBitmap(resource);
        }
    }

    /**
     * 设置头部背景
     * 
     * @param drawable
     */
    public void setBackgroundDrawable(Drawable drawable) {
        // The same test as setBackgroundScaleType picks the image view.
        if (mIsTransparencyBar && mStatusBarOffsetPx > 0) {
            ((ImageView) mHeaderView.findViewById(R.id.iv_content_background)).setImageDrawable(drawable);
        } else {
            ((ImageView) mHeaderView.findViewById(R.id.cpt_iv_background)).setImageDrawable(drawable);
        }
    }

    /**
     * 设置标题图片
     */
    public void setTitleImg(Drawable drawable) {
        ImageView icon_title = ((ImageView) mHeaderView.findViewById(R.id.cpt_iv_title));
        // A null drawable leaves the current title image in place rather than clearing it.
        if (drawable != null) {
            icon_title.setImageDrawable(drawable);
        }
    }

    /**
     * 设置关注图片
     * 
     * @param drawable
     */
    public void setFollowImg(Drawable drawable) {
        ImageView icon_follow = ((ImageView) mHeaderView.findViewById(R.id.cpt_iv_follow));
        // A missing follow view is skipped; a null drawable clears the icon.
        if (icon_follow != null) {
            icon_follow.setImageDrawable(drawable);
        }
    }

    /**
     * 设置关注点击事件
     * 
     * @param listener
     */
    public void setFollowListener(View.OnClickListener listener) {
        ImageView icon_follow = ((ImageView) mHeaderView.findViewById(R.id.cpt_iv_follow));
        if (icon_follow != null) {
            icon_follow.setOnClickListener(listener);
        }
    }

    /**
     * 是否设置关注标题
     */
    public void setFollowTitleStyle(boolean isFollowTitle) {
        View fl_title_left_container = mHeaderView.findViewById(R.id.cpt_fl_title_left_container);
        View fl_title_container = mHeaderView.findViewById(R.id.cpt_fl_title_container);

        TextView tv_title_left = (TextView) mHeaderView.findViewById(R.id.cpt_tv_title_left);
        ImageView iv_follow = (ImageView) mHeaderView.findViewById(R.id.cpt_iv_follow);

        ImageView iv_title = (ImageView) mHeaderView.findViewById(R.id.cpt_iv_title);
        TextView tv_title = (TextView) mHeaderView.findViewById(R.id.cpt_tv_title);

        // The follow title group and the centred title group are shown exclusively.
        if (isFollowTitle) {
            fl_title_left_container.setVisibility(View.VISIBLE);
            tv_title_left.setVisibility(View.VISIBLE);
            iv_follow.setVisibility(View.VISIBLE);

            fl_title_container.setVisibility(View.GONE);
            iv_title.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
        } else {
            fl_title_left_container.setVisibility(View.GONE);
            tv_title_left.setVisibility(View.GONE);
            iv_follow.setVisibility(View.GONE);

            fl_title_container.setVisibility(View.VISIBLE);
            iv_title.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置自定义布局
     */
    public void setTitleView(View view) {
        if (view == null) {
            return;
        }

        // Each call adds another child to the title container; earlier custom views are not
        // removed.
        mHeaderView.findViewById(R.id.cpt_tv_title).setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        ((FrameLayout) mHeaderView.findViewById(R.id.cpt_fl_title_container)).addView(view, layoutParams);
    }

    /**
     * 返回按钮透明度
     * 
     * @param alpha
     */
    public void setBackActionAlpha(int alpha) {
        ImageView backImg = ((ImageView) mHeaderView.findViewById(R.id.cpt_iv_back));
        Drawable drawable = backImg.getDrawable();
        if (drawable != null) {
            // Mutated for the same reason as the header background.
            drawable.mutate().setAlpha(alpha);
        }
    }

    /**
     * 返回按钮背景透明度
     * 
     * @param alpha
     */
    public void setBackActionBackgroundAlpha(int alpha) {
        ImageView backImg = ((ImageView) mHeaderView.findViewById(R.id.cpt_iv_back));
        Drawable drawable = backImg.getBackground();
        if (drawable != null) {
            // Mutated for the same reason as the header background.
            drawable.mutate().setAlpha(alpha);
        }
    }

    /**
     * 设置返回按钮背景
     * 
     * @param resId
     *            资源ID
     */
    public void setBackActionBackgroundResource(int resId) {
        ((ImageView) mHeaderView.findViewById(R.id.cpt_iv_back)).setBackgroundResource(resId);
    }

    /**
     * 设置返回按钮图片
     * 
     * @param bitmap
     *            图片
     */
    public void setBackActionBitmap(Bitmap bitmap) {
        ((ImageView) mHeaderView.findViewById(R.id.cpt_iv_back)).setImageBitmap(bitmap);
    }

    /**
     * 设置返回按钮描述
     * 
     * @param description
     *            描述
     */
    public void setBackActionContentDescription(CharSequence description) {
        ((ImageView) mHeaderView.findViewById(R.id.cpt_iv_back)).setContentDescription(description);
    }

    /**
     * 设置返回按钮图片
     * 
     * @param drawable
     *            图片
     */
    public void setBackActionDrawable(Drawable drawable) {
        ((ImageView) mHeaderView.findViewById(R.id.cpt_iv_back)).setImageDrawable(drawable);
    }

    /**
     * 设置返回按钮图片
     * 
     * @param resId
     *            资源ID
     */
    public void setBackActionImageResource(int resId) {
        ((ImageView) mHeaderView.findViewById(R.id.cpt_iv_back)).setImageResource(resId);
    }

    /**
     * 设置返回按钮点击事件
     * 
     * @param listener
     *            点击事件
     */
    public void setBackActionListener(View.OnClickListener listener) {
        mHeaderView.findViewById(R.id.cpt_iv_back).setOnClickListener(listener);
    }

    /**
     * 设置按钮是否可见
     * 
     * @param flag
     * 
     */
    public void setBackActionVisibility(int flag) {
        mHeaderView.findViewById(R.id.cpt_iv_back).setVisibility(flag);
    }

    /**
     * 设置分割线是否可见
     * 
     * @param flag
     * 
     */
    public void setUnderlineViewVisibility(int flag) {
        mHeaderView.findViewById(R.id.underline).setVisibility(flag);
    }

    /**
     * 设置顶部分割线是否可见
     * 
     * @param flag
     * 
     */
    public void setTopBarUnderLineVisibility(int flag) {
        mHeaderView.findViewById(R.id.top_bar_underline).setVisibility(flag);
    }
    
    /**
     * 设置搜索区域分割线是否可见
     * 
     * @param flag
     * 
     */
    public void setSearchBarUnderLineVisibility(int flag) {
        mHeaderView.findViewById(R.id.underline).setVisibility(flag);
    }

    /**
     * 获取整个标题栏
     * 
     * @return
     */
    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * 设置标题是否可见
     * 
     * @param visibility
     *            可见性
     */
    public void setTitleVisibility(int visibility) {
        mHeaderView.findViewById(R.id.cpt_fl_title_container).setVisibility(visibility);
    }

    /**
     * 设置标题的宽度与布局宽度占比
     */
    public void setTitleMaxWidthFactor(float factor) {
        mTitleMaxWidthFactor = factor;
        // Factors outside (0, 2) fall back to 1. The new value takes effect on the title's next
        // size change.
        if (mTitleMaxWidthFactor <= 0 || factor >= 2) {
            mTitleMaxWidthFactor = 1F;
        }
    }

    /**
     * 获取头部的高度
     * 
     * @return
     */
    public int getTopToolBarHeight() {
        // Before the first layout all heights are 0, so the result is meaningful only after the
        // header has been laid out.
        if (mNormalLayout != null && mStatusBarSpace != null) {
            int topBarHeight = mNormalLayout.getHeight() + mStatusBarSpace.getHeight();

            View underLineView = mHeaderView.findViewById(R.id.top_bar_underline);
            // The top underline counts only while it and all its ancestors are visible.
            if (underLineView.isShown()) {
                return topBarHeight + underLineView.getHeight();
            }

            return topBarHeight;
        }

        return 0;
    }

    // ====================搜索相关功能===================
    /**
     * 添加输入框的监听
     */
    public void addTextChangedListener(TextWatcher listener) {
        // isShown is false while the header is detached or any ancestor is hidden, and then the
        // listener is silently dropped. Call this after the header is attached and visible.
        if (listener != null && mEtInput != null && mEtInput.isShown()) {
            mEtInput.addTextChangedListener(listener);
        }
    }

    /**
     * 设置输入框的监听
     */
    public void setOnEditorActionListener(OnEditorActionListener listener) {
        // The same visibility rule as addTextChangedListener applies.
        if (listener != null && mEtInput != null && mEtInput.isShown()) {
            mEtInput.setOnEditorActionListener(listener);
        }
    }

    /**
     * 设置搜索点击事件
     */
    public void setOnSearchIconClickListener(View.OnClickListener listener) {
        if (listener != null && mSearchIcon != null) {
            mSearchIcon.setOnClickListener(listener);
        }
    }

    /**
     * 设置输入框的监听
     */
    public void setOnSearchInputClickListener(View.OnClickListener listener) {
        if (listener != null && mEtInput != null) {
            mEtInput.setOnClickListener(listener);
        }
    }

    /**
     * 将搜索输入框设为不可输入，参数不影响结果
     */
    public void setSearchFocusableInTouchMode(boolean focusableInTouchMode) {
        if (mEtInput != null) {
            mEtInput.setInputType(InputType.TYPE_NULL);
        }
    }

    /**
     * 设置拍照功能点击事件
     * 
     * @param onClickListener
     */
    public void setCaptureOnClick(View.OnClickListener onClickListener) {
        if (mImgCapture != null) {
            mImgCapture.setOnClickListener(onClickListener);
        }
    }

    /**
     * 显示清除图标
     */
    public void showSearchBoxClearIcon() {
        // The capture and delete icons are shown exclusively.
        if (mImgCapture != null && mDeleteImg != null) {
            mImgCapture.setVisibility(View.GONE);
            mDeleteImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏清除图标
     */
    public void hideSearchBoxClearIcon() {
        if (mImgCapture != null && mDeleteImg != null) {
            mImgCapture.setVisibility(View.VISIBLE);
            mDeleteImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // Only the delete icon clears the input; clicks from other views are ignored.
        if (resId == R.id.img_search_input_delete) {
            mEtInput.setText("");
        }
    }
}

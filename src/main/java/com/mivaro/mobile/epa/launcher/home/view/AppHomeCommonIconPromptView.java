package com.mivaro.mobile.epa.launcher.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.net.request.cache.ImageCache;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;

import text.CommonUtils2;

/**
 * 首页 常用功能提示view
 */

public class AppHomeCommonIconPromptView extends LinearLayout implements View.OnClickListener {

    /**
     * 30 × 24 × 60 × 60 × 1000 = 2592000000 ms, which is 30 days.
     */
    private static final long SPACE_TIME = 2592000000L;//间隔30天显示一次
    /**
     * The stored value is the earliest next show time, not the click time.
     */
    public static final String PROMPT_CLICK_TIME_SP_KEY = "APP_HOME_COMMON_ICON_PROMPT_CLICK_TIME";

    private Context mContext;
    private LayoutInflater mInflater;
    private AddListener mAddListener;
    private Icon mIcon;
    private Activity mActivity;

    /**
     * Posted after the icon download succeeds, to rebuild the text with the bitmap.
     */
    private static final int WHAT_DRAWABLE_COMMON_ICON = 2000;

    /**
     * In dp. At density 3, 16 dp becomes a 48 × 48 px square.
     */
    private static final int ICON_WIDTH = 16;
    private TextView mPromptTxt;
    private TextView mAdd;
    private ImageView mClose;
    private String mHtmlTxt;
    private Bitmap mCommonIcon;

    public AppHomeCommonIconPromptView(Context context) {
        super(context);
        initView(context);
    }

    public AppHomeCommonIconPromptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AppHomeCommonIconPromptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 隐藏提示，存储下次能够显示的时间
     */
    private void complete() {
        // Both add and close come here, hiding the prompt and storing now + 30 days.
        setVisibility(GONE);
        long time = System.currentTimeMillis() + SPACE_TIME;
        PreferencesUtils.putLong(mContext, PROMPT_CLICK_TIME_SP_KEY, time);
    }

    private void initListener() {
        mAdd.setClickable(true);
        mAdd.setOnClickListener(this);
        mClose.setClickable(true);
        mClose.setOnClickListener(this);
    }

    private void initView(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so root layout params are lost. Explicit
        // match_parent/wrap_content params are given when adding.
        View convertView = mInflater.inflate(R.layout.item_app_home_common_icon_prompt, null);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(convertView, layoutParams);
        mPromptTxt = (TextView) convertView.findViewById(R.id.common_icon_prompt_txt);
        mAdd = (TextView) convertView.findViewById(R.id.common_icon_prompt_add);
        mClose = (ImageView) convertView.findViewById(R.id.common_icon_prompt_close);
        initListener();
    }

    /**
     * true on first render allows one download on a cache miss. The re-render after download
     * passes false, so a second miss cannot start another download.
     */
    private void showCommonIconHtmlTxt(final boolean isNetImgUrl) {
        if (mPromptTxt == null || StringUtil.isEmptyOrNull(mHtmlTxt) || ActivityLifeCycleUtil.isActivityDestory(mActivity)) {
            return;
        }
        // Html.fromHtml calls the ImageGetter once for each img tag while building the text.
        mPromptTxt.setText(Html.fromHtml(mHtmlTxt, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                CommonUtils2.discardConcat("getDrawable:", source);
                Drawable drawable = null;
                if (ActivityLifeCycleUtil.isActivityDestory(mActivity)) {
                    return null;
                }
                // A downloaded bitmap that is not recycled wins over both caches, for any source.
                if (mCommonIcon != null && !mCommonIcon.isRecycled()) {
                    drawable = new BitmapDrawable(mContext.getResources(),
                            mCommonIcon);
                } else {
                    ImageCache imageCache = EPApp.instance.getImageCache();
                    if (imageCache != null) {
                        // An OutOfMemoryError while reading the caches leaves drawable null, so
                        // the text shows without the icon.
                        try {
                            Bitmap imageBitmap = imageCache.getBitmapFromMemCache(source);
                            if (imageBitmap == null) {
                                imageBitmap = imageCache.getBitmapFromDiskCache(source);
                            }
                            if (imageBitmap != null) {
                                drawable = new BitmapDrawable(mContext.getResources(),
                                        imageBitmap);
                            }
                        } catch (OutOfMemoryError e) {
                        }
                    }
                    if (drawable == null && isNetImgUrl) {
                        LoadImageSetBackground.AsynDownloadImg(source,
                                new LoadImageSetBackground.AsynDownloadImgListener() {
                                    @Override
                                    public void success(Bitmap bitmap) {
                                        // The bitmap is kept only while the activity lives. The
                                        // handler then rebuilds the text on its own thread.
                                        if (ActivityLifeCycleUtil.isActivityDestory(mActivity)) {
                                            return;
                                        }
                                        mCommonIcon = bitmap;
                                        mHandler.sendEmptyMessage(WHAT_DRAWABLE_COMMON_ICON);
                                    }

                                    @Override
                                    public void fail() {
                                    }
                                });
                    }
                }
                if (drawable != null) {
                    // Bounds must be set, or the image span gets zero size. The icon is drawn
                    // square.
                    int dimen = FunctionUtil.dip2px(mContext, ICON_WIDTH);
                    drawable.setBounds(0, 0, dimen, dimen);// 设置边界
                }
                return drawable;
            }
        }, null));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons hide the prompt for 30 days. Add also passes the current icon to the
        // listener.
        if (id == R.id.common_icon_prompt_add) {
            complete();
            if (mAddListener != null) {
                mAddListener.onClickAdd(mIcon);
            }
        } else if (id == R.id.common_icon_prompt_close) {
            // A close click is tracked before the prompt hides.
            com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonClick("JR010505002100040009", "div20200722091059537",
                    "pit20200722091323983", "", null, null,"");
            complete();
        }
    }

    public void onDestroy() {
        // The pending rebuild is removed before recycling, so no render runs with this bitmap.
        // getDrawable also skips recycled bitmaps.
        if (mCommonIcon != null) {
            mHandler.removeMessages(WHAT_DRAWABLE_COMMON_ICON);
            try {
                mCommonIcon.recycle();
            } catch (Exception e) {

            }
            mCommonIcon = null;
        }
    }

    public void setAddListener(AddListener addListener) {
        this.mAddListener = addListener;
    }

    /**
     * A null icon hides the view. mActivity is set before rendering because every render step
     * checks it.
     */
    public void setIconData(Activity activity, Icon icon) {
        if (icon == null) {
            setVisibility(GONE);
            return;
        }
        mActivity = activity;
        setVisibility(VISIBLE);
        mIcon = icon;
        String start = ResUtil.getString(mContext, R.string.app_home_common_icon_prompt_txt_str_start);
        String normalEnd = ResUtil.getString(mContext, R.string.app_home_common_icon_prompt_txt_str_normal_end);
        String functionName = mIcon.getAppFunctionName();
        functionName = TextUtils.isEmpty(functionName) ? mIcon.getTitle() : functionName;
        // Estimated as characters at 13 dp each, plus two extra slots. Example: start 6, name 4,
        // end 8 gives len 20. At density 3 that is 20 × 39 = 780 px against 1080 − 318 = 762 px,
        // so the small ending is used.
        int len = start.length() + 1 + functionName.length() + 1 + normalEnd.length();

        //如果字数多，换成小结尾
        String end = FunctionUtil.dip2px(mContext, 13f) * len > DeviceInfoUtil.getScreenWidth(mContext) - FunctionUtil.dip2px(mContext, 106f) ?
                ResUtil.getString(mContext, R.string.app_home_common_icon_prompt_txt_str_small_end) : normalEnd;
        // The icon url goes in the img src and the function name is coloured. This string is what
        // showCommonIconHtmlTxt renders.
        mHtmlTxt = CommonUtils2.concatToBuilder(start, "<img src='")
                .append(mIcon.getAppPicUrl())
                .append("'><font color='#247CF0'>")
                .append(functionName)
                .append("</font>")
                .append(end).toString();
        showCommonIconHtmlTxt(true);
    }


    public interface AddListener {
        void onClickAdd(Icon icon);
    }

    /**
     * Created with no looper given, so it runs on the thread that constructs the view.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (ActivityLifeCycleUtil.isActivityDestory(mActivity)) {
                return;
            }
            if (msg.what == WHAT_DRAWABLE_COMMON_ICON) {
                showCommonIconHtmlTxt(false);
            }
        }
    };

}

package com.mivaro.mobile.epa.launcher.home.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab图标model
 */

public class HomeTabIconModel {

    /*连接*/
    private String mLinkUrl;
    /*名称*/
    private String mFunctionName;
    /*功能*/
    private String mFunction;
    /*加入方式*/
    private String mJoinType;
    /*文字颜色*/
    private String mFontColor;
    /*选中图片*/
    private String mPressedPicUrl;
    /*默认图片*/
    private String mUnPressPicUrl;
    /*签到标示*/
    private String mSignTime;
    /*签到链接*/
    private String mSignUrl;
    /*图片文字*/
    private String mImgWord;
    /*选中图标*/
    private Bitmap mSelectedImgBitmap;
    /*默认图标*/
    private Bitmap mUnSelectImgBitmap;
    /*签到图标*/
    private Bitmap mSignImgBitmap;
    /*是否使用默认图标*/
    private boolean isUseDefaultIcon;
    /*0采用小图，非0采用大图*/
    private int selectHN;
    /*TEXT的选中颜色*/
    private int textSelectColor;


    /**
     * Starts with an empty link, sign time "0" (getSignTime false), default icons, and the app's
     * select text colour until the server sends fontColor.
     */
    public HomeTabIconModel(String function) {
        mLinkUrl = "";
        mSignTime = "0";
        isUseDefaultIcon = true;
        mFunction = function;
        textSelectColor = CommonUtils2.getAppColorById(R.color.tab_home_name_textColor_select);
    }


    public void analyzeJson(JSONObject navObject) throws JSONException {
        if (null == navObject) {
            return;
        }
        mFunctionName = navObject.optString("appFunctionName", "");
        mUnPressPicUrl = navObject.optString("appPicUrl", "");
        mPressedPicUrl = navObject.optString("appPicSelectedUrl", "");
        mFontColor = navObject.optString("fontColor", "");
        // Only a seven-character value such as "#FF0000" is parsed. Any other length, or a value
        // Color rejects, keeps the previous colour.
        if (null != mFontColor && !"".equals(mFontColor) && mFontColor.length() == 7) {
            try {
                textSelectColor = Color.parseColor(mFontColor);
            } catch (IllegalArgumentException e) {
            }
        }
        mImgWord = navObject.optString("imgWord", "");

        // A non-empty imgWord replaces the name shown for the tab.
        if (!TextUtils.isEmpty(mImgWord)) {
            mFunctionName = mImgWord;
        }

        selectHN = navObject.optInt("selectHN", 0);
        mJoinType = navObject.optString("joinType", "");
        mSignUrl = navObject.optString("signUrl", "");
        // optString with a default never returns null, so signTime is always read. A missing
        // signTime becomes "", and getSignTime then returns true.
        if (null != mSignUrl) {
            mSignTime = navObject.optString("signTime", "");
        }
        String link = navObject.optString("url", "");
        // An empty or unchanged url keeps the current link, so a link restored from prefs survives
        // a payload without one.
        if (null != link && !"".equals(link) && !link.equals(mLinkUrl)) {
            mLinkUrl = link;
        }
    }


    /**
     * True for any value other than "0", including "".
     */
    public boolean getSignTime() {
        if (null == mSignTime) {
            return false;
        }
        return !"0".equals(mSignTime);
    }


    public String getSignUrl() {
        return mSignUrl;
    }

    public Bitmap getSignImgBitmap() {
        return mSignImgBitmap;
    }

    public String getFunctionName() {
        return mFunctionName;
    }

    public String getFunction() {
        return mFunction;
    }

    public Bitmap getSelectedImgBitmap() {
        return mSelectedImgBitmap;
    }

    public Bitmap getUnSelectImgBitmap() {
        return mUnSelectImgBitmap;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public String getUnPressPicUrl() {
        return mUnPressPicUrl;
    }

    public String getPressedPicUrl() {
        return mPressedPicUrl;
    }

    /**
     * After both bitmap setters have cleared the flag, this still reports true while the selected
     * or unselected bitmap is null or recycled.
     */
    public boolean isUseDefaultIcon() {
        if (isUseDefaultIcon) {return isUseDefaultIcon;}
        else if (null == mSelectedImgBitmap || mSelectedImgBitmap.isRecycled()
                || null == mUnSelectImgBitmap || mUnSelectImgBitmap.isRecycled()) {
            return true;
        }
        return isUseDefaultIcon;
    }

    public String getImgWord() {
        return mImgWord;
    }

    public String getJoinType() {
        return mJoinType;
    }

    /**
     * Default icons are switched off only once both the selected and unselected bitmaps have been
     * set, in either order. Setting a bitmap never switches them back on.
     */
    public void setSelectedImgBitmap(Bitmap mSelectedImgBitmap) {
        this.mSelectedImgBitmap = mSelectedImgBitmap;
        if (null != mUnSelectImgBitmap) {
            this.isUseDefaultIcon = false;
        }
    }

    public void setUnSelectImgBitmap(Bitmap mUnSelectImgBitmap) {
        this.mUnSelectImgBitmap = mUnSelectImgBitmap;
        if (null != mSelectedImgBitmap) {
            this.isUseDefaultIcon = false;
        }
    }

    /**
     * Null, empty or unchanged values are ignored.
     */
    public void setLinkUrl(String linkUrl) {
        if (null != linkUrl && !"".equals(linkUrl) && !linkUrl.equals(mLinkUrl)) {
            mLinkUrl = linkUrl;
        }
    }

    /**
     * A selectHN of 0 means the small icon; any other value means the large one.
     */
    public boolean isShowLargeIcon() {
        return selectHN != 0;
    }

    public int getTextSelectColor() {
        return textSelectColor;
    }

    public String getFontColor() {
        return mFontColor;
    }
}

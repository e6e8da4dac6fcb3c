package com.mivaro.mobile.epa.ui.moreinfo.aboutus.userfeedback;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户反馈所选图片，打开大图页时经此传递（位图过大，不放进 Intent），大图页取走后清空。
 */
public class FeedbackPictures {

    public static final List<Bitmap> pictures = new ArrayList<Bitmap>();
}

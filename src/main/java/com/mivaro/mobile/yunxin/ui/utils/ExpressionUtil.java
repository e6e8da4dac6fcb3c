package com.mivaro.mobile.yunxin.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.GifResourseEntity;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.style.ChatUrlClickSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Attaches clickable link and phone spans and emoticon image spans to chat message text. All
 * offsets come from matching the plain content string.
 */
public class ExpressionUtil {
    private static final String TAG = "ExpressionUtil";

    //正则匹配
    private static final Pattern PATTERN_TEL = Pattern.compile("([0-9][0-9,-]{6,})");
    /**
     * Has two alternatives: a URL with an http or https scheme, or a bare host whose last label is
     * 2 to 4 letters. Both allow an optional port and path, so "a.bc:80/x" matches the second.
     */
    private static final Pattern PATTERN_URL = Pattern.compile("((http[s]{0,1})://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|([a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)");
    // 每次最多显示个gif
    private static final int MAX_GIF_NUM = 10;
    /**
     * Written only by handlerMsgGifPhoto and read by handlerMsgPhoto and handlerMsgURL, so those
     * use the flag from the most recent handlerMsgGifPhoto call.
     */
    private static boolean mIsFromServer;

    /**
     * 对spanableString进行电话号码正则判断，并将符合要求的内容设为一个可点击的ChatUrlClickSpan.
     */
    public static SpannableString getSpanForTel(SuningBaseActivity activity, SpannableString spannableString, String content, boolean isFromServer) {
        // The early return needs both an empty content and a null spannableString. Otherwise
        // offsets found in content are applied to spannableString, so both must hold the same
        // text.
        if (TextUtils.isEmpty(content) && spannableString == null)
            return null;
            try {
            /* 添加正则脚本 **/
                final Matcher telMatcher = PATTERN_TEL.matcher(content);
                while (telMatcher.find()) {
                    // The pattern needs at least 7 characters: one digit, then six digits, commas
                    // or dashes. Runs of 20 or more stay unmarked, so "400-820-1234" at 12
                    // characters gets a span.
                    if (telMatcher.group().length() < 20) {
                        final int start = telMatcher.start();
                        final int end = telMatcher.end();
                        // EXCLUSIVE_INCLUSIVE lets text inserted right after the number join the
                        // span, but not text inserted before it.
                        spannableString.setSpan(new ChatUrlClickSpan(activity, true, telMatcher.group(), true, isFromServer), start, end,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                return spannableString;
            } catch (Exception e) {
                // Any failure returns null, but spans already set before it stay on
                // spannableString.
                return null;
            }
    }

    /**
     * 更新提示文字编辑框表情
     *
     * @param activity
     * @param expressionResIds
     * @param content
     * @param msgContent
     * @param spannableString
     */
    public static List<ChatUrlClickSpan> handlerMsgGifPhoto(SuningBaseActivity activity,
            HashMap<String, GifResourseEntity> expressionResIds, String content,
            TextView msgContent, SpannableStringBuilder spannableString, boolean isFromServer) {
        // Returns null and touches nothing when content is empty or activity is null. msgContent
        // gets the plain content while all spans go onto spannableString, whose text must match
        // content for the offsets to line up.
        if (!TextUtils.isEmpty(content) && activity != null) {
            // Stored first so that later handlerMsgPhoto and handlerMsgURL calls reuse this flag.
            mIsFromServer = isFromServer;
            msgContent.setText(content);
            /******特殊链接正则表达式处理**********/
            List<ChatUrlClickSpan> lstUrlSpans = new ArrayList<ChatUrlClickSpan>();

            /* 添加正则脚本 **/
            final Matcher urlMatcher = PATTERN_URL.matcher(content);
            // URL spans are set before phone spans. A digit run inside a URL gets its own
            // overlapping phone span, and both end up in the returned list.
            while (urlMatcher.find()) {
                final int start = urlMatcher.start();
                final int end = urlMatcher.end();
                ChatUrlClickSpan urlClickSpan = new ChatUrlClickSpan(activity, true, urlMatcher.group(), false, isFromServer);
                lstUrlSpans.add(urlClickSpan);
                spannableString.setSpan(urlClickSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                /**必须要加此方法，否则无法使点击事件生效*/
                msgContent.setMovementMethod(LinkMovementMethod.getInstance());
            }

            /******电话正则表达式处理**********/

            /* 添加正则脚本 **/
            final Matcher telMatcher = PATTERN_TEL.matcher(content);
            while (telMatcher.find()) {
                if (telMatcher.group().length() < 20) {
                    final int start = telMatcher.start();
                    final int end = telMatcher.end();
                    ChatUrlClickSpan urlClickSpan = new ChatUrlClickSpan(activity, true, telMatcher.group(), true, isFromServer);
                    lstUrlSpans.add(urlClickSpan);
                    spannableString.setSpan(urlClickSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    /**必须要加此方法，否则无法使点击事件生效*/
                    msgContent.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }

            //将链接文字颜色还原成默认
            final ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.argb(0, 0, 0, 0));
            // Matches a candidate emoticon key: optional "[", optional backslash, 1 to 4 Latin
            // letters or CJK characters, then optional "]". The whole match, brackets included, is
            // the map key, so a match is at most 7 characters.
            Matcher m = Pattern.compile("\\[?\\\\?([a-zA-Z\u4e00-\u9fa5]{1,4})\\]?").matcher(content);
            SparseArray<Integer> keywords = new SparseArray<Integer>();
            while (m.find()) {
                String fakename = m.group();
                if (expressionResIds.get(fakename) != null) {
                    expressionResIds.get(fakename).getGifRes();
                    // A failure here skips only this emoticon, and the loop goes on with the next
                    // match.
                    try {
                        Bitmap b = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(),
                                expressionResIds.get(fakename).getPhotoRes(), null);
                        Drawable d = new BitmapDrawable(activity.getResources(), b);
                        // Every emoticon is drawn as a 30dp square whatever the bitmap size.
                        int size = DimenUtils.dip2px(activity, 30);
                        d.setBounds(0, 0, size, size);//设置表情图片的显示大小
                        ImageSpan span = new ImageSpan(d);
                        int start = m.start();
                        int end = start + fakename.length();
                        spannableString.setSpan(span, m.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // 将超链接文字颜色设置成默认
                        spannableString.setSpan(foregroundSpan, m.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (Exception ex) {

                    }
                } else {//对多个表情合并显示的支持
                    // Prefix fallback for when the whole match is not a key. A 2-character prefix
                    // wins and stops further tries; otherwise the 3- and 4-character prefixes are
                    // each checked and may both set spans. Characters after the prefix are not
                    // rescanned, because find() resumes after the full match.
                    String pref = "";
                    try {
                        //减少无意义的表情解析
                        if (fakename.length() > 2) {
                            pref = fakename.substring(0, 2);//截取前2个字符
                            if (expressionResIds.get(pref) != null) {
                                Bitmap b = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(),
                                        expressionResIds.get(pref).getPhotoRes(), null);
                                Drawable d = new BitmapDrawable(activity.getResources(), b);
                                int size = DimenUtils.dip2px(activity, 30);
                                d.setBounds(0, 0, size, size);//设置表情图片的显示大小
                                ImageSpan span = new ImageSpan(d);
                                int start = m.start();
                                int end = start + pref.length();
                                spannableString.setSpan(span, m.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // 将超链接文字颜色设置成默认
                                spannableString.setSpan(foregroundSpan, m.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                continue;
                            }

                            // Reached only when the 2-character prefix was not a key. A
                            // 5-character match tries prefixes of 2, 3 and 4 characters.
                            if (fakename.length() > 3) {
                                pref = fakename.substring(0, 3);//截取前3个字符
                                if (expressionResIds.get(pref) != null) {
                                    Bitmap b = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(),
                                            expressionResIds.get(pref).getPhotoRes(), null);
                                    Drawable d = new BitmapDrawable(activity.getResources(), b);
                                    int size = DimenUtils.dip2px(activity, 30);
                                    d.setBounds(0, 0, size, size);//设置表情图片的显示大小
                                    ImageSpan span = new ImageSpan(d);
                                    int start = m.start();
                                    int end = start + pref.length();
                                    spannableString.setSpan(span, m.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    // 将超链接文字颜色设置成默认
                                    spannableString.setSpan(foregroundSpan, m.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }

                                if (fakename.length() > 4) {
                                    pref = fakename.substring(0, 4);//截取前4个字符
                                    if (expressionResIds.get(pref) != null) {
                                        Bitmap b = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(),
                                                expressionResIds.get(pref).getPhotoRes(), null);
                                        Drawable d = new BitmapDrawable(activity.getResources(), b);
                                        int size = DimenUtils.dip2px(activity, 30);
                                        d.setBounds(0, 0, size, size);//设置表情图片的显示大小
                                        ImageSpan span = new ImageSpan(d);
                                        int start = m.start();
                                        int end = start + pref.length();
                                        spannableString.setSpan(span, m.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        // 将超链接文字颜色设置成默认
                                        spannableString.setSpan(foregroundSpan, m.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // Holds only the URL and phone click spans; image spans are not returned.
            return lstUrlSpans;
        }
        return null;
    }

    /**
     * Does the same link and phone marking as handlerMsgGifPhoto, but URLs need an http or https
     * scheme and emoticons must match a key exactly, with no prefix fallback. Bitmaps decode
     * through mActivity, their size comes from context, and activity only goes to the click spans.
     */
    private static List<ChatUrlClickSpan> handlerMsgPhoto(SuningBaseActivity activity,
            Activity mActivity, Context context,
            HashMap<String, GifResourseEntity> expressionResIds, String content,
            TextView msgContent, SpannableStringBuilder spannableString) {
        if (TextUtils.isEmpty(content))
            return null;
        msgContent.setText(content);
        /******特殊链接正则表达式处理**********/
        List<ChatUrlClickSpan> lstUrlSpans = new ArrayList<ChatUrlClickSpan>();
        // 正则脚本
        Pattern urlPattern = Pattern.compile("(http://|https://){1}([a-zA-Z0-9\\\\.\\\\-~!@#$%^&*+?:_/=<>]*)+");
        /* 添加正则脚本 **/
        final Matcher urlMatcher = urlPattern.matcher(content);
        while (urlMatcher.find()) {
            final int start = urlMatcher.start();
            final int end = urlMatcher.end();
            ChatUrlClickSpan urlClickSpan = new ChatUrlClickSpan(activity, true, urlMatcher.group(), false, mIsFromServer);
            lstUrlSpans.add(urlClickSpan);
            spannableString.setSpan(urlClickSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            /**必须要加此方法，否则无法使点击事件生效*/
            msgContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /******电话正则表达式处理**********/
        // 正则脚本
        final Pattern telPattern = Pattern.compile("([0-9][0-9,-]{6,})");
        /* 添加正则脚本 **/
        final Matcher telMatcher = telPattern.matcher(content);
        while (telMatcher.find()) {
            // Uses the same 7 to 19 character limit as getSpanForTel.
            if (telMatcher.group().length() < 20) {
                final int start = telMatcher.start();
                final int end = telMatcher.end();
                ChatUrlClickSpan urlClickSpan = new ChatUrlClickSpan(activity, true, telMatcher.group(), true, mIsFromServer);
                lstUrlSpans.add(urlClickSpan);
                spannableString.setSpan(urlClickSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                /**必须要加此方法，否则无法使点击事件生效*/
                msgContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        //将链接文字颜色还原成默认
        final ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.argb(0, 0, 0, 0));
        // 对SpannableString进行正则判断
        try {
            // One try wraps the whole loop, so the first failing emoticon ends emoticon marking
            // for the rest of the text.
            final Matcher matcher = Pattern.compile("\\[?\\\\?([a-zA-Z\u4e00-\u9fa5]{1,4})\\]?").matcher(content);
            while (matcher.find()) {
                String fakename;
                fakename = matcher.group();
                if (expressionResIds.get(fakename) != null) {
                    Bitmap b = BitmapFactory.decodeResource(mActivity.getApplicationContext().getResources(),
                            expressionResIds.get(fakename).getPhotoRes(), null);
                    Drawable d = new BitmapDrawable(context.getResources(), b);
                    int size = DimenUtils.dip2px(context, 30);
                    d.setBounds(0, 0, size, size);//设置表情图片的显示大小
                    ImageSpan span = new ImageSpan(d);
                    int start = matcher.start();
                    int end = start + fakename.length();
                    spannableString.setSpan(span, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // 将超链接文字颜色设置成默认
                    spannableString.setSpan(foregroundSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
        }
        return lstUrlSpans;
    }

    /**
     * URL正则表达式
     *
     * @param activity
     * @param message
     * @param msgContent
     * @param spannableString
     * @return
     */
    public static List<ChatUrlClickSpan> handlerMsgURL(SuningBaseActivity activity, String message, TextView msgContent, SpannableStringBuilder spannableString) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        msgContent.setText(message);
        try {
            /******特殊链接正则表达式处理**********/
            List<ChatUrlClickSpan> lstUrlSpans = new ArrayList<ChatUrlClickSpan>();
            // 正则脚本
            Pattern urlPattern = Pattern.compile("((?i)(http://|https://)){1}([a-zA-Z0-9\\\\.\\-~!@#$%^&*+?:_/=<>]*)+");
            /* 添加正则脚本 **/
            final Matcher urlMatcher = urlPattern.matcher(message);
            while (urlMatcher.find()) {
                final int start = urlMatcher.start();
                final int end = urlMatcher.end();
                ChatUrlClickSpan urlClickSpan = new ChatUrlClickSpan(activity, true, urlMatcher.group(), false, mIsFromServer);
                lstUrlSpans.add(urlClickSpan);
                spannableString.setSpan(urlClickSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                /**必须要加此方法，否则无法使点击事件生效*/
                msgContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
            return lstUrlSpans;
        } catch (Exception e) {
            return null;
        }
    }



}

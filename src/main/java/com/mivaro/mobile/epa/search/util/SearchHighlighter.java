package com.mivaro.mobile.epa.search.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;

import com.mivaro.mobile.epa.search.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchHighlighter {

    private static final int highlightColor = R.color.search_sdk_color_blue_3399ff;

    /**
     * 高亮
     * @param text 要匹配的文字
     * @param keyword 高亮关键字
     */
    public static Spanned highlight(Context context, String text, boolean matchAny, List<String> keyword) {
        Set<String> keywords = new HashSet<>(keyword);
        String str = text;
        if (keywords.size() != 0) {
            String sColor = String.format("", 0xFFFFFF & ContextCompat.getColor(context, highlightColor));
            StringBuffer wordsBuffer = new StringBuffer();
            try {
                Pattern pattern = Pattern.compile(buildPattern(keywords, matchAny),
                        Pattern.CASE_INSENSITIVE | Pattern.COMMENTS | Pattern.UNICODE_CASE);
                Matcher match = pattern.matcher(text);
                while (match.find())
                    match.appendReplacement(wordsBuffer, "<font color=\"" + sColor + "\">" + match.group() + "</font>");
                match.appendTail(wordsBuffer);
            } catch (Exception e) {
            }
            str = wordsBuffer.toString();
        }
        return Html.fromHtml(str);
    }

    private static String buildPattern(Set<String> keywords, boolean matchAny) {
        StringBuffer builder = new StringBuffer();
        if (matchAny) {
            for (String item : keywords)
                builder.append("").append(item).append("");
        } else {
            for (String item : keywords)
                builder.append("").append(item).append("");
        }
        // drop the trailing separator
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }
}

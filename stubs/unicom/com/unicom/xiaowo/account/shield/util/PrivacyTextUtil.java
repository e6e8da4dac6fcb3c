// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// PrivacyTextUtil: the agreement sentence under the log-in button, each agreement a link that
// opens the SDK's agreement page (extras "web_intent" the URL, "web_title_name" the title), and
// the bar colours of the SDK's pages.
package com.unicom.xiaowo.account.shield.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;

import com.unicom.xiaowo.account.shield.LoginPageConfig;
import com.unicom.xiaowo.account.shield.LoginThemeConfig;
import com.unicom.xiaowo.account.shield.PrivacyItem;

import java.util.List;

public final class PrivacyTextUtil {
    static final String AGREEMENT_ACTIVITY = "com.unicom.xiaowo.account.shield.ui.AgreeMentActivity";

    private PrivacyTextUtil() {
    }

    public static void bindPrivacyText(android.widget.TextView view, String title, String url, LoginThemeConfig theme,
                                       Context context) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(nz(theme.getPrivacyTextBefore()));
        appendLink(sb, context, title, url, theme.getClauseColor());
        String[][] clauses = {{theme.getClauseName1(), theme.getClauseUrl1(), theme.getPrivacyTextAnd1()},
                {theme.getClauseName2(), theme.getClauseUrl2(), theme.getPrivacyTextAnd2()},
                {theme.getClauseName3(), theme.getClauseUrl3(), null}};
        for (String[] clause : clauses) {
            if (!TextUtils.isEmpty(clause[0])) {
                sb.append(clause[2] == null ? "、" : clause[2]);
                appendLink(sb, context, clause[0], clause[1], theme.getClauseColor());
            }
        }
        sb.append(nz(theme.getPrivacyTextEnd()));
        view.setText(sb);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void bindPrivacyList(Context context, android.widget.TextView view, List<PrivacyItem> items,
                                       LoginPageConfig config) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                sb.append("、");
            }
            PrivacyItem item = items.get(i);
            appendLink(sb, context, item.getTitle(), item.getLink(), item.getColor());
        }
        view.setText(sb);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void applyConfig(Activity activity, LoginThemeConfig theme, LoginPageConfig page) {
        applyPageStyle(activity, theme, page);
    }

    public static void applyPageStyle(Activity activity, LoginThemeConfig theme, LoginPageConfig page) {
        int status = page != null ? page.getStatusBarColor() : theme != null ? theme.getStatusBarColor() : 0;
        int navigation = page != null ? page.getNavigationBarColor() : theme != null ? theme.getNavigationBarColor() : 0;
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (status != 0) {
            window.setStatusBarColor(status);
        }
        if (navigation != 0) {
            window.setNavigationBarColor(navigation);
        }
    }

    private static void appendLink(SpannableStringBuilder sb, final Context context, final String title, final String url,
                                   final int color) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        int start = sb.length();
        sb.append(title);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClassName(context, AGREEMENT_ACTIVITY);
                intent.putExtra("web_intent", url);
                intent.putExtra("web_title_name", title);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (color != 0) {
                    ds.setColor(color);
                }
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}

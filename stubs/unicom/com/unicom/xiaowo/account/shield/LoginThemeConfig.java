// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// LoginThemeConfig: how the SDK's own authorisation page looks: images (drawable names), colours,
// sizes and offsets in dp, texts and typefaces.
package com.unicom.xiaowo.account.shield;

import android.graphics.Typeface;

public class LoginThemeConfig {
    String activityIn;
    String authBGImgPath;
    String authPageActOut;
    String checkedImgPath;
    String loadingView;
    String loginButtonText;
    String loginImgPath;
    String loginImgPathForDisableState;
    String logoImgPath;
    String navReturnImgPath;
    String navText;
    String navWebViewText;
    String privacyBGImgPath;
    String privacyUnCheckedToastText;
    String switchText;
    String unCheckedImgPath;
    String clauseName1;
    String clauseUrl1;
    String clauseName2;
    String clauseUrl2;
    String clauseName3;
    String clauseUrl3;
    String privacyTextBefore;
    String privacyTextAnd1;
    String privacyTextAnd2;
    String privacyTextEnd;
    int authNavHeight;
    int baseClauseColor;
    int clauseColor;
    int loadingViewHeight;
    int loadingViewOffsetRight;
    int loadingViewWidth;
    int logBtnHeight;
    int logBtnOffsetX;
    int logBtnOffsetY;
    int logBtnOffsetY_B;
    int logBtnTextSize;
    int logBtnWidth;
    int loginButtonColor;
    int logoHeightDip;
    int logoOffsetX;
    int logoOffsetY;
    int logoOffsetY_B;
    int logoWidthDip;
    int navColor;
    int navTextColor;
    int navTextSize;
    int navWebViewTextColor;
    int navWebViewTextSize;
    int navigationBarColor;
    int numFieldOffsetX;
    int numFieldOffsetY;
    int numFieldOffsetY_B;
    int numberColor;
    int numberSize;
    int privacyCheckBoxHeight;
    int privacyCheckBoxWidth;
    int privacyClausetextSize;
    int privacyLayoutWidth;
    int privacyOffsetX;
    int privacyOffsetY;
    int privacyOffsetY_B;
    int returnImgHeight;
    int returnImgOffsetX;
    int returnImgWidth;
    int sloganColor;
    int sloganOffsetX;
    int sloganOffsetY;
    int sloganOffsetY_B;
    int sloganSize;
    int statusBarColor;
    int switchAccOffsetY;
    int switchColor;
    int switchOffsetX;
    int switchOffsetY_B;
    int switchSize;
    Typeface logBtnTextViewTypeface = Typeface.DEFAULT;
    Typeface navTextTypeface = Typeface.DEFAULT;
    Typeface navWebViewTextTypeface = Typeface.DEFAULT;
    Typeface numberViewTypeface = Typeface.DEFAULT;
    Typeface sloganViewTypeface = Typeface.DEFAULT;
    Typeface switchViewTypeface = Typeface.DEFAULT;
    boolean bookTitleMark;
    boolean authNavGone;
    boolean authNavTransparent;
    boolean lightColor;
    boolean logoHidden;
    boolean navReturnImgHidden;
    boolean navTextNormal;
    boolean privacyState;
    boolean switchAccHidden;

    public String getActivityIn() { return activityIn; }
    public String getAuthBGImgPath() { return authBGImgPath; }
    public String getAuthPageActOut() { return authPageActOut; }
    public String getCheckedImgPath() { return checkedImgPath; }
    public String getLoadingView() { return loadingView; }
    public String getLoginButtonText() { return loginButtonText; }
    public String getLoginImgPath() { return loginImgPath; }
    public String getLoginImgPathForDisableState() { return loginImgPathForDisableState; }
    public String getLogoImgPath() { return logoImgPath; }
    public String getNavReturnImgPath() { return navReturnImgPath; }
    public String getNavText() { return navText; }
    public String getNavWebViewText() { return navWebViewText; }
    public String getPrivacyBGImgPath() { return privacyBGImgPath; }
    public String getPrivacyUnCheckedToastText() { return privacyUnCheckedToastText; }
    public String getSwitchText() { return switchText; }
    public String getUnCheckedImgPath() { return unCheckedImgPath; }
    public String getClauseName1() { return clauseName1; }
    public String getClauseUrl1() { return clauseUrl1; }
    public String getClauseName2() { return clauseName2; }
    public String getClauseUrl2() { return clauseUrl2; }
    public String getClauseName3() { return clauseName3; }
    public String getClauseUrl3() { return clauseUrl3; }
    public String getPrivacyTextBefore() { return privacyTextBefore; }
    public String getPrivacyTextAnd1() { return privacyTextAnd1; }
    public String getPrivacyTextAnd2() { return privacyTextAnd2; }
    public String getPrivacyTextEnd() { return privacyTextEnd; }
    public int getAuthNavHeight() { return authNavHeight; }
    public int getBaseClauseColor() { return baseClauseColor; }
    public int getClauseColor() { return clauseColor; }
    public int getLoadingViewHeight() { return loadingViewHeight; }
    public int getLoadingViewOffsetRight() { return loadingViewOffsetRight; }
    public int getLoadingViewWidth() { return loadingViewWidth; }
    public int getLogBtnHeight() { return logBtnHeight; }
    public int getLogBtnOffsetX() { return logBtnOffsetX; }
    public int getLogBtnOffsetY() { return logBtnOffsetY; }
    public int getLogBtnOffsetY_B() { return logBtnOffsetY_B; }
    public int getLogBtnTextSize() { return logBtnTextSize; }
    public int getLogBtnWidth() { return logBtnWidth; }
    public int getLoginButtonColor() { return loginButtonColor; }
    public int getLogoHeightDip() { return logoHeightDip; }
    public int getLogoOffsetX() { return logoOffsetX; }
    public int getLogoOffsetY() { return logoOffsetY; }
    public int getLogoOffsetY_B() { return logoOffsetY_B; }
    public int getLogoWidthDip() { return logoWidthDip; }
    public int getNavColor() { return navColor; }
    public int getNavTextColor() { return navTextColor; }
    public int getNavTextSize() { return navTextSize; }
    public int getNavWebViewTextColor() { return navWebViewTextColor; }
    public int getNavWebViewTextSize() { return navWebViewTextSize; }
    public int getNavigationBarColor() { return navigationBarColor; }
    public int getNumFieldOffsetX() { return numFieldOffsetX; }
    public int getNumFieldOffsetY() { return numFieldOffsetY; }
    public int getNumFieldOffsetY_B() { return numFieldOffsetY_B; }
    public int getNumberColor() { return numberColor; }
    public int getNumberSize() { return numberSize; }
    public int getPrivacyCheckBoxHeight() { return privacyCheckBoxHeight; }
    public int getPrivacyCheckBoxWidth() { return privacyCheckBoxWidth; }
    public int getPrivacyClausetextSize() { return privacyClausetextSize; }
    public int getPrivacyLayoutWidth() { return privacyLayoutWidth; }
    public int getPrivacyOffsetX() { return privacyOffsetX; }
    public int getPrivacyOffsetY() { return privacyOffsetY; }
    public int getPrivacyOffsetY_B() { return privacyOffsetY_B; }
    public int getReturnImgHeight() { return returnImgHeight; }
    public int getReturnImgOffsetX() { return returnImgOffsetX; }
    public int getReturnImgWidth() { return returnImgWidth; }
    public int getSloganColor() { return sloganColor; }
    public int getSloganOffsetX() { return sloganOffsetX; }
    public int getSloganOffsetY() { return sloganOffsetY; }
    public int getSloganOffsetY_B() { return sloganOffsetY_B; }
    public int getSloganSize() { return sloganSize; }
    public int getStatusBarColor() { return statusBarColor; }
    public int getSwitchAccOffsetY() { return switchAccOffsetY; }
    public int getSwitchColor() { return switchColor; }
    public int getSwitchOffsetX() { return switchOffsetX; }
    public int getSwitchOffsetY_B() { return switchOffsetY_B; }
    public int getSwitchSize() { return switchSize; }
    public Typeface getLogBtnTextViewTypeface() { return logBtnTextViewTypeface; }
    public Typeface getNavTextTypeface() { return navTextTypeface; }
    public Typeface getNavWebViewTextTypeface() { return navWebViewTextTypeface; }
    public Typeface getNumberViewTypeface() { return numberViewTypeface; }
    public Typeface getSloganViewTypeface() { return sloganViewTypeface; }
    public Typeface getSwitchViewTypeface() { return switchViewTypeface; }
    public boolean hasBookTitleMark() { return bookTitleMark; }
    public boolean isAuthNavGone() { return authNavGone; }
    public boolean isAuthNavTransparent() { return authNavTransparent; }
    public boolean isLightColor() { return lightColor; }
    public boolean isLogoHidden() { return logoHidden; }
    public boolean isNavReturnImgHidden() { return navReturnImgHidden; }
    public boolean isNavTextNormal() { return navTextNormal; }
    public boolean isPrivacyState() { return privacyState; }
    public boolean isSwitchAccHidden() { return switchAccHidden; }

    public static class Builder {
        private final LoginThemeConfig c = new LoginThemeConfig();

        public Builder setAuthBGImgPath(String path) { c.authBGImgPath = path; return this; }

        public Builder setStatusBar(int statusBarColor, int navigationBarColor, boolean lightColor) {
            c.statusBarColor = statusBarColor; c.navigationBarColor = navigationBarColor; c.lightColor = lightColor;
            return this;
        }

        public Builder setAuthNavLayout(int navColor, int height, boolean transparent, boolean gone) {
            c.navColor = navColor; c.authNavHeight = height; c.authNavTransparent = transparent; c.authNavGone = gone;
            return this;
        }

        public Builder setAuthNavTextView(String text, int color, int size, boolean normal, String webViewText,
                                          int webViewTextColor, int webViewTextSize) {
            c.navText = text; c.navTextColor = color; c.navTextSize = size; c.navTextNormal = normal;
            c.navWebViewText = webViewText; c.navWebViewTextColor = webViewTextColor; c.navWebViewTextSize = webViewTextSize;
            return this;
        }

        public Builder setAuthNavReturnImgView(String path, int width, int height, boolean hidden, int offsetX) {
            c.navReturnImgPath = path; c.returnImgWidth = width; c.returnImgHeight = height;
            c.navReturnImgHidden = hidden; c.returnImgOffsetX = offsetX;
            return this;
        }

        public Builder setLogoImgView(String path, int width, int height, boolean hidden, int offsetY, int offsetYB,
                                      int offsetX) {
            c.logoImgPath = path; c.logoWidthDip = width; c.logoHeightDip = height; c.logoHidden = hidden;
            c.logoOffsetY = offsetY; c.logoOffsetY_B = offsetYB; c.logoOffsetX = offsetX;
            return this;
        }

        public Builder setNumberView(int color, int size, int offsetY, int offsetYB, int offsetX) {
            c.numberColor = color; c.numberSize = size; c.numFieldOffsetY = offsetY; c.numFieldOffsetY_B = offsetYB;
            c.numFieldOffsetX = offsetX;
            return this;
        }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY, int offsetYB,
                                     int offsetX) {
            c.switchText = text; c.switchColor = color; c.switchSize = size; c.switchAccHidden = hidden;
            c.switchAccOffsetY = offsetY; c.switchOffsetY_B = offsetYB; c.switchOffsetX = offsetX;
            return this;
        }

        public Builder setLogBtnLayout(String path, int width, int height, int offsetY, int offsetYB, int offsetX) {
            c.loginImgPath = path; c.loginImgPathForDisableState = path; c.logBtnWidth = width; c.logBtnHeight = height;
            c.logBtnOffsetY = offsetY; c.logBtnOffsetY_B = offsetYB; c.logBtnOffsetX = offsetX;
            return this;
        }

        public Builder setLogBtnTextView(String text, int color, int size) {
            c.loginButtonText = text; c.loginButtonColor = color; c.logBtnTextSize = size;
            return this;
        }

        public Builder setLogBtnLoadingView(String path, int width, int height, int offsetRight) {
            c.loadingView = path; c.loadingViewWidth = width; c.loadingViewHeight = height;
            c.loadingViewOffsetRight = offsetRight;
            return this;
        }

        public Builder setSloganView(int color, int size, int offsetY, int offsetYB, int offsetX) {
            c.sloganColor = color; c.sloganSize = size; c.sloganOffsetY = offsetY; c.sloganOffsetY_B = offsetYB;
            c.sloganOffsetX = offsetX;
            return this;
        }

        public Builder setPrivacyCheckBox(String uncheckedPath, String checkedPath, int width, int height) {
            c.unCheckedImgPath = uncheckedPath; c.checkedImgPath = checkedPath;
            c.privacyCheckBoxWidth = width; c.privacyCheckBoxHeight = height;
            return this;
        }

        public Builder setPrivacyClauseText(String name1, String url1, String name2, String url2, String name3,
                                            String url3) {
            c.clauseName1 = name1; c.clauseUrl1 = url1; c.clauseName2 = name2; c.clauseUrl2 = url2;
            c.clauseName3 = name3; c.clauseUrl3 = url3;
            return this;
        }

        public Builder setPrivacyLayout(int width, int offsetY, int offsetYB, int offsetX) {
            c.privacyLayoutWidth = width; c.privacyOffsetY = offsetY; c.privacyOffsetY_B = offsetYB;
            c.privacyOffsetX = offsetX;
            return this;
        }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int textSize) {
            c.baseClauseColor = baseColor; c.clauseColor = clauseColor; c.privacyClausetextSize = textSize;
            return this;
        }

        public Builder setPrivacyTextView(String before, String and1, String and2, String end) {
            c.privacyTextBefore = before; c.privacyTextAnd1 = and1; c.privacyTextAnd2 = and2; c.privacyTextEnd = end;
            return this;
        }

        public Builder setPrivacyUnCheckedToastText(String text) {
            c.privacyUnCheckedToastText = text;
            return this;
        }

        public LoginThemeConfig build() {
            return c;
        }
    }
}

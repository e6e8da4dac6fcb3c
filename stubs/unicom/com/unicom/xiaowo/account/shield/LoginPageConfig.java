// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// LoginPageConfig: the authorisation page drawn from the app's own layouts: layout and view ids,
// animations and bar colours.
package com.unicom.xiaowo.account.shield;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class LoginPageConfig {
    public int authLayoutId;
    public int privacyLayoutId;
    public int loginBtnId;
    public int loginLoadingId;
    public int phoneTxtId;
    public int brandTxtId;
    public int otherLoginId;
    public int navGobackId;
    public int privacyCbId;
    public int privacyTxtId;
    public int privacyBackId;
    public int privacyWebViewId;
    public boolean checkState;
    public String loginBtnBgForCheckboxOn;
    public String loginBtnBgForCheckboxOff;
    public String activityIn;
    public String authPageActOut;
    public String privacyUnCheckedToastText;
    public boolean bookTitleMark;
    public int statusBarColor;
    public int navigationBarColor;
    public boolean lightColor;
    public List<PrivacyItem> privacyList = new ArrayList<>();
    public SparseArray<CustomInterface> viewArray = new SparseArray<>();

    public int getAuthLayoutId() { return authLayoutId; }
    public int getPrivacyLayoutId() { return privacyLayoutId; }
    public int getLoginBtnId() { return loginBtnId; }
    public int getLoginLoadingId() { return loginLoadingId; }
    public int getPhoneTxtId() { return phoneTxtId; }
    public int getBrandTxtId() { return brandTxtId; }
    public int getOtherLoginId() { return otherLoginId; }
    public int getNavGobackId() { return navGobackId; }
    public int getPrivacyCbId() { return privacyCbId; }
    public int getPrivacyTxtId() { return privacyTxtId; }
    public int getPrivacyBackId() { return privacyBackId; }
    public int getPrivacyWebViewId() { return privacyWebViewId; }
    public boolean getCheckState() { return checkState; }
    public String getLoginBtnBgForCheckboxOn() { return loginBtnBgForCheckboxOn; }
    public String getLoginBtnBgForCheckboxOff() { return loginBtnBgForCheckboxOff; }
    public String getActivityIn() { return activityIn; }
    public String getAuthPageActOut() { return authPageActOut; }
    public String getPrivacyUnCheckedToastText() { return privacyUnCheckedToastText; }
    public boolean hasBookTitleMark() { return bookTitleMark; }
    public int getStatusBarColor() { return statusBarColor; }
    public int getNavigationBarColor() { return navigationBarColor; }
    public boolean isLightColor() { return lightColor; }
    public List<PrivacyItem> getPrivacyList() { return privacyList; }
    public SparseArray<CustomInterface> getViewArray() { return viewArray; }
}

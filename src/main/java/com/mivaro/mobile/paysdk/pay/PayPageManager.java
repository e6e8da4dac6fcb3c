package com.mivaro.mobile.paysdk.pay;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.open.PayAssistBaseFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseSheetFragment;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayHandlerFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * 支付界面管理器，管理Activity栈与Fragment列表
 */
public class PayPageManager {
    /**
     * The top of the stack is the most recently pushed page; index 0 is the oldest.
     */
    private Stack<Activity> activityStack = new Stack<Activity>();
    private StringBuffer pageTrace = new StringBuffer();
    /**
     * Static and shared by every caller. finishAll and clearStack empty it along with the stack.
     */
    public static final List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Counts pushes minus decrementActivityCount calls. Pops and clears never change it, so it can
     * differ from getActivityStackSize().
     */
    private int activityCount;

    private static final PayPageManager INSTANCE = new PayPageManager();

    private PayPageManager() {
    }

    public static PayPageManager getInstance() {
        return INSTANCE;
    }

    public void decrementActivityCount() {
        activityCount--;
    }

    /**
     * Pops newest first and finishes each page that is not already finishing. Then it empties the
     * trace and the fragment list.
     */
    public void finishAll() {
        while (activityStack != null
                 && activityStack.size() > 0) {
            Activity activity = activityStack.pop();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        pageTrace.setLength(0);
        fragments.clear();
    }

    public int getActivityCount() {
        return activityCount;
    }

    public Activity peekTopActivity() {
        if (activityStack != null && activityStack.size() > 0)
            return activityStack.lastElement();

        return null;
    }

    public int getActivityStackSize() {
        return activityStack != null ? activityStack.size() : 0;
    }

    public String getTrace() {
        return pageTrace.toString();
    }

    /**
     * Same clearing as finishAll, but no activity is finished.
     */
    public void clearStack() {
        while (activityStack != null
                && activityStack.size() > 0) {
            activityStack.pop();
        }
        pageTrace.setLength(0);
        fragments.clear();
    }

    /**
     * Every entry is followed by "-"; appending "A" then "B" gives "A-B-".
     */
    public StringBuffer appendTrace(String trace) {
        return pageTrace.append(trace).append("-");
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
        activityCount++;
    }

    /**
     * Finishes and removes pages from the bottom of the stack up to, but not including, the given
     * activity; it and everything above it stay. If the activity is not in the stack, every page
     * is finished and removed.
     */
    public void finishOtherActivities(Activity activity) {
        if (activityStack == null || activityStack.isEmpty()
                || activityStack.size() <= 0) {
            return;
        }

        while (activityStack != null
              && activityStack.size() > 0) {
            Activity act = activityStack.elementAt(0);
            LogUtils2.logDebug("clearOtherActs", "" + act);
            if (act == activity) {
                break;
            }
            act.finish();
            if (activityStack.size() > 0) {
                activityStack.remove(0);
            }
        }
    }

    /**
     * Pops only when the given activity is on top. A page lower in the stack is left in place.
     */
    public void popActivity(Activity activity) {
        try {
            if (activityStack != null && !activityStack.isEmpty()) {
                if (activityStack.lastElement() == activity) {
                    LogUtils2.logDebug("popActivty", "" + activity);
                    activityStack.pop();
                }
            }
        } catch (Exception e) {
            LogUtils2.logInfo("popActivty", e.getMessage());
        }
    }

    /**
     * Drops the registered pages that are no longer added to an activity, so the last entry is the
     * page on top.
     */
    public static void refreshFragments() {
        Iterator<Fragment> iterator = fragments.iterator();
        while (iterator.hasNext()) {
            Fragment fragment = iterator.next();
            if (fragment == null || !fragment.isAdded()) {
                iterator.remove();
            }
        }
    }

    /**
     * 管理快捷支付相关页面
     */
    public void removeCashierFragment(BaseSheetFragment fragment) {
        if (fragments != null && fragments.size() > 0 && fragments.contains(fragment)) {
            fragments.remove(fragment);
        }
    }

    public void addCashierFragment(BaseSheetFragment fragment) {
        fragments.add(fragment);
    }

    public void addFastPayFragment(FastPayHandlerFragment fragment) {
        fragments.add(fragment);
    }

    public void removeFastPayFragment(FastPayHandlerFragment fragment) {
        if (fragments != null && fragments.size() > 0) {
            fragments.remove(fragment);
        }
    }

    public void addSingleClickFragment(PayAssistBaseFragment fragment) {
        fragments.add(fragment);
    }

    public void removeSingleClickFragment(PayAssistBaseFragment fragment) {
        if (fragments != null && fragments.size() > 0) {
            fragments.remove(fragment);
        }
    }

}

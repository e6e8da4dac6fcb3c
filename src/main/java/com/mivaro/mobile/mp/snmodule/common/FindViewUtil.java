package com.mivaro.mobile.mp.snmodule.common;

import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.mp.R;

import java.util.List;

import javax.annotation.Nullable;

public class FindViewUtil {

    /**
     * Returns a child only when there is exactly one. Otherwise, or for a non-group view, the
     * result is null.
     */
    @Nullable
    public static View findContentView(View root) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            if (group.getChildCount() == 1) {
                return group.getChildAt(0);
            }
        }
        return null;
    }

    /**
     * Searches depth-first, checking a parent before its children, and returns the first match. A
     * null nativeId never matches.
     */
    @Nullable
    public static View findView(View view, String nativeId) {
        String foundId = FindViewUtil.getNativeId(view);
        boolean found = foundId != null && foundId.equals(nativeId);
        if (found) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View foundView = findView(((ViewGroup) view).getChildAt(i), nativeId);
                if (foundView != null) return foundView;
            }
        }
        return null;
    }

    /**
     * A null view gives an empty string. A view whose tag is not a String gives null.
     */
    @Nullable
    public static String getNativeId(View view) {
        if (view == null) {
            return "";
        }
        Object nativeId = view.getTag(R.id.view_tag_native_id);
        if (nativeId instanceof String) {
            return (String) nativeId;
        }
        return null;
    }

    private static boolean isInstance(View view, List<Class> classList) {
        for (Class instance : classList) {
            if (instance.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses isInstance, so subclasses match. The search order is the same as the native-id search.
     */
    @Nullable
    public static View findView(View child, Class foundClazz) {
        boolean found = foundClazz.isInstance(child);
        if (found) {
            return child;
        }
        if (child instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) child).getChildCount(); i++) {
                View view = findView(((ViewGroup) child).getChildAt(i), foundClazz);
                if (view != null) return view;
            }
        }
        return null;
    }

    /**
     * Matches a view that is an instance of any class in the list.
     */
    @Nullable
    public static View findView(View child, List<Class> foundClazzList) {
        boolean found = isInstance(child, foundClazzList);
        if (found) {
            return child;
        }
        if (child instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) child).getChildCount(); i++) {
                View view = findView(((ViewGroup) child).getChildAt(i), foundClazzList);
                if (view != null) return view;
            }
        }
        return null;
    }
}

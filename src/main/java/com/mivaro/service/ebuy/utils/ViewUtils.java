package com.mivaro.service.ebuy.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ViewUtils {

    /**
     * 列表项出现的动画效果
     */
    public static LayoutAnimationController getListAnimationController() {
        // Passing true makes all child animations share this set's interpolator.
        AnimationSet anim = new AnimationSet(true);
        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        alphaAnim.setDuration(50);
        anim.addAnimation(alphaAnim);

        // Each row starts one of its own heights above its final position (-1.0 of its height) and
        // slides down into place.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        ta.setDuration(100);
        anim.addAnimation(ta);
        // The delay is a fraction of the set's 100 ms duration (its longest child), so each row
        // starts 50 ms after the previous one.
        LayoutAnimationController controller = new LayoutAnimationController(
                anim, 0.5f);
        return controller;
    }

    /**
     * Sets the list's height to the sum of all row heights plus dividers, so every row shows
     * without the list scrolling. Does nothing when there is no adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT));
            // Rows are measured at most screen-wide, and with an unspecified height so each
            // reports its natural height.
            int w = View.MeasureSpec.makeMeasureSpec(listView.getContext()
                    .getResources().getDisplayMetrics().widthPixels,
                    View.MeasureSpec.AT_MOST);
            // UNSPECIFIED is mode 0, so the raw constant already equals makeMeasureSpec(0,
            // UNSPECIFIED).
            int h = View.MeasureSpec.UNSPECIFIED;
            listItem.measure(w, h);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Dividers sit only between rows. For example, 3 rows of 100 px with a 2 px divider give
        // 300 + 2 * 2 = 304.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}

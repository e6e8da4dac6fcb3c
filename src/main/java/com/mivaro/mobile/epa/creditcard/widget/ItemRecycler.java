package com.mivaro.mobile.epa.creditcard.widget;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Recycle stores wheel items to reuse. 侧重点完成数据余留与重用。
 */
public class ItemRecycler {
    /**
     * Caches are created on first add. Views for real items, or any position on a cyclic wheel, go
     * to visibleViews; positions past the data go to invisibleViews.
     */
    private List<View> visibleViews;// Visible items cache
    private List<View> invisibleViews;// Invisible(remained) items cache
    private WheelView wheelView;

    public ItemRecycler(WheelView wheel) {
        wheelView = wheel;
    }

    // 回收视图。
    public int recycleItems(LinearLayout layout, int firstItem, NumberRange range) {

        // Children are walked alongside their item numbers starting at firstItem. Example:
        // firstItem 3, range 5..7, children 3..7: items 3 and 4 are removed and 5 is returned.
        int curIndex = 0;
        int item = firstItem;
        while (curIndex < layout.getChildCount()) {
            if (!range.contains(item)) {
                View view = layout.getChildAt(curIndex);
                int itemsCount = wheelView.getViewAdapter().getItemsCount();
                if ((item >= 0 && item < itemsCount) || wheelView.isCyclic()) {
                    // Map the position into the adapter's range
                    int position = item;
                    while (position < 0) {
                        position += itemsCount;
                    }
                    int index = position % itemsCount;
                    visibleViews = addToList(view, visibleViews);
                } else {
                    invisibleViews = addToList(view, invisibleViews);
                }
                // curIndex is not advanced after a removal, because the next child shifts into
                // this slot.
                layout.removeViewAt(curIndex);
                // Only removals from the front move the first item number; removals further on
                // leave it unchanged.
                if (curIndex == 0) { // first item
                    firstItem++;
                }
            } else {
                curIndex++;
            }
            item++;
        }

        return firstItem;
    }

    // 返回从已经回收的空项列表第一个元素得到的视图。
    public View getEmptyItem() {
        // Returns null when no view is cached.
        return removeFirstView(invisibleViews);
    }

    // 返回第一项已经回收的列表第一项视图。
    public View getItem() {
        return removeFirstView(visibleViews);
    }

    public void clearAll() {
        if (visibleViews != null) {
            visibleViews.clear();
        }
        if (invisibleViews != null) {
            invisibleViews.clear();
        }
    }

    /**
     * Returns the list, possibly newly created, so the caller must store it back.
     */
    private List<View> addToList(View view, List<View> cache) {
        if (cache == null) {
            cache = new LinkedList<View>();
        }
        cache.add(view);
        return cache;
    }

    private View removeFirstView(List<View> cache) {
        if (cache != null && cache.size() > 0) {
            View result = cache.get(0);
            cache.remove(0);
            return result;
        }
        return null;
    }
}

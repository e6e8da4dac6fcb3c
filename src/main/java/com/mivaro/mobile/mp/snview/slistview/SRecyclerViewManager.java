package com.mivaro.mobile.mp.snview.slistview;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * @deprecated
 */
@Deprecated
public class SRecyclerViewManager extends ViewGroupManager<SRecyclerView> {

    private static final String REACT_CLASS = "SMPRecyclerView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected SRecyclerView createViewInstance(ThemedReactContext context) {
        SRecyclerViewTag tag = new SRecyclerViewTag();
        SRecyclerView view = new SRecyclerView(context);
        view.setTag(tag);
        return view;
    }

    /**
     * true gives a horizontal list. Each call sets a new layout manager and item animator and adds
     * a divider decoration.
     */
    @ReactProp(name = "scrollX")
    public void setScrollX(SRecyclerView view, boolean scrollX) {
        initSRecyclerView(view, scrollX);
    }

    @ReactProp(name = "scrollY")
    public void setScrollY(SRecyclerView view, boolean scrollY) {
        // Inverted, so scrollY true gives a vertical list and false a horizontal one. When both
        // props are sent, the one applied last decides.
        initSRecyclerView(view, !scrollY);
    }

    private void initSRecyclerView(SRecyclerView view, boolean scrollX) {
        Context context = view.getContext();
        view.setItemAnimator(new DefaultItemAnimator());
        if (scrollX) {
            view.setLayoutManager(
                    new LinearLayoutManager(
                            context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                    )
            );
            view.addItemDecoration(new DividerItemDecoration(
                    context,
                    DividerItemDecoration.HORIZONTAL
            ));
        } else {
            view.setLayoutManager(
                    new LinearLayoutManager(
                            context,
                            LinearLayoutManager.VERTICAL,
                            false
                    )
            );
            view.addItemDecoration(new DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
            ));
        }
    }

    @Override
    public void addView(SRecyclerView parent, View child, int index) {
        // The cast relies on createViewInstance always setting an SRecyclerViewTag. The child goes
        // through SRecyclerView.addView, which also records it as a list item.
        SRecyclerViewTag tag = (SRecyclerViewTag) parent.getTag();
        parent.addView(child, index);
    }

}

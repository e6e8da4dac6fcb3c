package com.mivaro.mobile.epa.mobilerecharge.view.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.view.recycleview.decoration.GridItemDecoration;
import com.mivaro.mobile.epa.mobilerecharge.view.recycleview.decoration.LinearItemDecoration;
import com.mivaro.mobile.epa.mobilerecharge.view.recycleview.decoration.StaggeredItemDecoration;

public class CuteRecyclerView extends RecyclerView {

    private int spellModel = 1;

    private boolean dirty = false;
    private int orientation;

    private int dividerHeight;

    private int dividerOffsetStart;

    private int dividerOffsetEnd;

    private int dividerColor;

    private int numColumns;

    public CuteRecyclerView(Context context) {
        this(context, null, 0);
    }

    public CuteRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CuteRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no attributes the fields keep Java defaults: case 1 then runs with orientation 0
        // (LinearLayoutManager.HORIZONTAL) and a zero-height divider.
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CuteRecyclerView);
            if (null != array) {
                spellModel = array.getInt(R.styleable.CuteRecyclerView_spell_model, 1);
                // Orientation is never read from XML, so every inflated list is vertical.
                orientation = LinearLayoutManager.VERTICAL;
                // getDimension converts units to pixels and the cast truncates, so 1.5px becomes
                // 1.
                dividerHeight = (int) array.getDimension(R.styleable.CuteRecyclerView_dividerHeight, 0F);
                // Offsets are read as plain integers, not dimensions, so density does not scale
                // them.
                dividerOffsetStart = array.getInteger(R.styleable.CuteRecyclerView_dividerOffsetStart, 0);
                dividerOffsetEnd = array.getInteger(R.styleable.CuteRecyclerView_dividerOffsetEnd, 0);
                dividerColor = array.getColor(R.styleable.CuteRecyclerView_dividerColor, 0);
                numColumns = array.getInteger(R.styleable.CuteRecyclerView_numColumns, 1);
                // The array goes back to a shared pool and must not be read after this.
                array.recycle();
            }
        }
        // 1: linear, 2: grid, 3: staggered grid
        switch (spellModel) {
            // Any other spell_model leaves no layout manager set, and RecyclerView lays out no
            // items until one is.
            case 1:
                setLinearLayout(orientation, dividerHeight, dividerOffsetStart, dividerOffsetEnd, dividerColor);
                break;
            case 2:
                setGridLayout(numColumns, orientation, dividerHeight, dividerOffsetStart, dividerOffsetEnd, dividerColor);
                break;
            case 3:
                setStaggeredGridLayout(numColumns, orientation, dividerHeight, dividerOffsetStart, dividerOffsetEnd, dividerColor);
                break;
            default:
                break;
        }
    }

    /**
     * 线性布局及刷新UI
     *
     * @param orientationList      布局方向
     * @param dividerHeightList    间隔高度
     * @param offsetLeftList      左边偏移
     * @param offsetRightList     右边偏移
     * @param lineColorList       间隔下划线填充颜色
     */
    public void setLinearLayout(int orientationList, int dividerHeightList, int offsetLeftList, int offsetRightList, int lineColorList) {
        setLayoutManager(new LinearLayoutManager(getContext(), orientationList, false));
        // Each call adds another decoration and keeps earlier ones, so calling a set*Layout method
        // twice draws dividers twice.
        addItemDecoration(new LinearItemDecoration(orientationList, dividerHeightList, offsetLeftList, offsetRightList, lineColorList));
        //设置增加删除条目动画
        setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 网格布局及刷新UI
     *
     * @param numColumnsList       网格列数
     * @param orientationList      布局方向
     * @param dividerHeightList    间隔高度
     * @param dividerOffsetStartList      左边偏移
     * @param dividerOffsetEndList     右边偏移
     * @param dividerColorList       间隔下划线填充颜色
     */
    public void setGridLayout(int numColumnsList, int orientationList, int dividerHeightList,
                              int dividerOffsetStartList, int dividerOffsetEndList, int dividerColorList) {
        setLayoutManager(new GridLayoutManager(getContext(), numColumnsList, orientationList, false));
        addItemDecoration(new GridItemDecoration(getContext(), orientationList, dividerHeightList, dividerOffsetStartList, dividerOffsetEndList, dividerColorList));
        //设置增加删除条目动画
        setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 瀑布流网格布局及刷新UI
     *
     * @param numColumnsList       网格列数
     * @param orientationList      布局方向
     * @param dividerHeightList    间隔高度
     * @param dividerOffsetStartList      左边偏移
     * @param dividerOffsetEndList     右边偏移
     * @param dividerColorList       间隔下划线填充颜色
     */
    public void setStaggeredGridLayout(int numColumnsList, int orientationList, int dividerHeightList,
                                       int dividerOffsetStartList, int dividerOffsetEndList, int dividerColorList) {
        // Unlike the other two managers, this one takes no context, and numColumns is the span
        // count along the chosen orientation.
        setLayoutManager(new StaggeredGridLayoutManager(numColumnsList, orientationList));
        addItemDecoration(new StaggeredItemDecoration(getContext(), orientationList, dividerHeightList, dividerOffsetStartList, dividerOffsetEndList, dividerColorList));
        //设置增加删除条目动画
        setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
    }

}

package com.mivaro.mobile.yunxin.ui.view.textview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.activity.adapter.HorizontalTagViewAdapter;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

/**
 * @description RecyclerView实现横向标签
 */
public class HorizontalTagView extends LinearLayout {
    private static final String TAG = "HorizontalTagView";

    private RecyclerView mRecyclerTagView;
    private HorizontalTagViewAdapter mHorizontalTagViewAdapter;
    private ClickCallBackListener mClickCallBackListener;

    public HorizontalTagView(Context context) {
        this(context, null);
    }

    public HorizontalTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_horizontal_tagview, this);
        mRecyclerTagView = (RecyclerView) v.findViewById(R.id.recycler_tag_view);
        // The horizontal orientation keeps all tags in one row that scrolls sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerTagView.setLayoutManager(layoutManager);
        // The callback reads mClickCallBackListener at click time, so it can be set after init.
        // Clicks before any listener is set are dropped.
        mHorizontalTagViewAdapter = new HorizontalTagViewAdapter(context, new HorizontalTagViewAdapter.ClickCallBackListener() {
            @Override
            public void onClick(Template2MsgEntity.FilterObj filterObj) {
                if (mClickCallBackListener != null) {
                    mClickCallBackListener.onClick(filterObj);
                }
            }
        });
        mRecyclerTagView.setAdapter(mHorizontalTagViewAdapter);
    }

    public void setData(List<Template2MsgEntity.FilterObj> filterObjs, boolean isSingle) {
        // A null or empty list hides the whole view and leaves the adapter's previous data in
        // place.
        if (filterObjs != null && filterObjs.size() > 0) {
            mHorizontalTagViewAdapter.setData(filterObjs, isSingle);
            ViewUtils.setViewVisibility(this, VISIBLE);
        } else {
            ViewUtils.setViewVisibility(this, GONE);
        }
    }

    public interface ClickCallBackListener {
        void onClick(Template2MsgEntity.FilterObj filterObj);
    }

    public void setClickCallBackListener(ClickCallBackListener mClickCallBackListener) {
        this.mClickCallBackListener = mClickCallBackListener;
    }
}

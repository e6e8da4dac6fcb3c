package com.mivaro.mobile.epa.riskcontrolkba.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskcontrolkba.R;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.AnswerBean;

/**
 * Holds the three views of one answer row and the bindable answer plus the two click listeners.
 * Subclasses decide how they are applied.
 */
public abstract class RckbaQuestionRecyclerItemBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener mItemClickedAfter;

    @Bindable
    protected AnswerBean mItem;

    @Bindable
    protected View.OnClickListener mItemClickedBefore;

    @NonNull
    public final ImageView checkImg;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView imgContent;

    /**
     * The views come from the bound layout. The field count is the number of observed objects.
     */
    protected RckbaQuestionRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView checkImg, TextView content, ImageView imgContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkImg = checkImg;
        this.content = content;
        this.imgContent = imgContent;
    }

    public @Nullable
    View.OnClickListener getItemClickedAfter() {
        return mItemClickedAfter;
    }

    public @Nullable
    AnswerBean getItem() {
        return mItem;
    }

    public @Nullable
    View.OnClickListener getItemClickedBefore() {
        return mItemClickedBefore;
    }

    public abstract void setItemClickedAfter(@Nullable View.OnClickListener itemClickedAfter);

    public abstract void setItem(@Nullable AnswerBean item);

    public abstract void setItemClickedBefore(@Nullable View.OnClickListener itemClickedBefore);

    @NonNull
    public static RckbaQuestionRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so layout params that depend on a parent are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RckbaQuestionRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RckbaQuestionRecyclerItemBinding) ViewDataBinding.<RckbaQuestionRecyclerItemBinding>inflateInternal(
            inflater, R.layout.rckba_question_recycler_item, null, false, component);
    }

    @NonNull
    public static RckbaQuestionRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RckbaQuestionRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RckbaQuestionRecyclerItemBinding) ViewDataBinding.<RckbaQuestionRecyclerItemBinding>inflateInternal(
            inflater, R.layout.rckba_question_recycler_item, root, attachToRoot, component);
    }

    /**
     * Uses the default binding component. The view must come from the rckba_question_recycler_item
     * layout.
     */
    public static RckbaQuestionRecyclerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RckbaQuestionRecyclerItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (RckbaQuestionRecyclerItemBinding) ViewDataBinding.bind(component, view, R.layout.rckba_question_recycler_item);
    }
}

package com.mivaro.mobile.epa.riskcontrolkba.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskcontrolkba.R;
import com.mivaro.mobile.epa.riskcontrolkba.adapter.MultiTypeAdapter;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question.QuestionVerifyBean;

/**
 * Base for the rckba_question_pager_item binding. It has the same five bindable variables as the
 * input layout, plus the RecyclerView quesionRv.
 */
public abstract class RckbaQuestionPagerItemBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView quesionRv;

  @NonNull
  public final TextView questionTitle;

  @Bindable
  protected MultiTypeAdapter mAdapter;

  @Bindable
  protected QuestionVerifyBean mItem;

  @Bindable
  protected View.OnClickListener mNextClickListener;

  @Bindable
  protected int mPageNum;

  @Bindable
  protected int mPosition;

  /**
   * The views arrive already located in the inflated layout. _localFieldCount comes from the
   * subclass and sets how many observed slots it has.
   */
  protected RckbaQuestionPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, RecyclerView quesionRv, TextView questionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.quesionRv = quesionRv;
    this.questionTitle = questionTitle;
  }

  public abstract void setAdapter(@Nullable MultiTypeAdapter adapter);

  public abstract void setItem(@Nullable QuestionVerifyBean item);

  public abstract void setNextClickListener(@Nullable View.OnClickListener nextClickListener);

  public abstract void setPageNum(int pageNum);

  public abstract void setPosition(int position);

  @Nullable
  public MultiTypeAdapter getAdapter() {
    return mAdapter;
  }

  @Nullable
  public QuestionVerifyBean getItem() {
    return mItem;
  }

  @Nullable
  public View.OnClickListener getNextClickListener() {
    return mNextClickListener;
  }

  public int getPageNum() {
    return mPageNum;
  }

  public int getPosition() {
    return mPosition;
  }

  /**
   * Every overload without a component argument uses DataBindingUtil's default component.
   */
  @NonNull
  public static RckbaQuestionPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RckbaQuestionPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RckbaQuestionPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates rckba_question_pager_item. root and attachToRoot behave as they do in
    // LayoutInflater.inflate.
    return ViewDataBinding.<RckbaQuestionPagerItemBinding>inflateInternal(inflater, R.layout.rckba_question_pager_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RckbaQuestionPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RckbaQuestionPagerItemBinding>inflateInternal(inflater, R.layout.rckba_question_pager_item, null, false, component);
  }

  /**
   * The view must already come from rckba_question_pager_item; the cast below relies on that.
   */
  public static RckbaQuestionPagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RckbaQuestionPagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RckbaQuestionPagerItemBinding)bind(component, view, R.layout.rckba_question_pager_item);
  }
}

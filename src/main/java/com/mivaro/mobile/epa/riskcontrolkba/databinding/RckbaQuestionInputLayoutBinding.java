package com.mivaro.mobile.epa.riskcontrolkba.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskcontrolkba.R;
import com.mivaro.mobile.epa.riskcontrolkba.adapter.MultiTypeAdapter;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question.QuestionVerifyBean;

/**
 * Base for the rckba_question_input_layout binding. It keeps the title and button views and five
 * bindable variables, and the Impl class holds the binding logic.
 */
public abstract class RckbaQuestionInputLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView questionTitle;

  /**
   * The Impl setter only stores the adapter; setting it never marks anything dirty or triggers a
   * rebind.
   */
  @Bindable
  protected MultiTypeAdapter mAdapter;

  @Bindable
  protected QuestionVerifyBean mItem;

  @Bindable
  protected View.OnClickListener mNextClickListener;

  /**
   * Together with mPosition this picks the button text: submit when position >= pageNum - 1,
   * otherwise next question.
   */
  @Bindable
  protected int mPageNum;

  @Bindable
  protected int mPosition;

  protected RckbaQuestionInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView questionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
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
  public static RckbaQuestionInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RckbaQuestionInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RckbaQuestionInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates rckba_question_input_layout. root and attachToRoot behave as they do in
    // LayoutInflater.inflate.
    return ViewDataBinding.<RckbaQuestionInputLayoutBinding>inflateInternal(inflater, R.layout.rckba_question_input_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RckbaQuestionInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RckbaQuestionInputLayoutBinding>inflateInternal(inflater, R.layout.rckba_question_input_layout, null, false, component);
  }

  /**
   * The view must already come from rckba_question_input_layout; the cast below relies on that.
   */
  public static RckbaQuestionInputLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RckbaQuestionInputLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (RckbaQuestionInputLayoutBinding)bind(component, view, R.layout.rckba_question_input_layout);
  }
}

package com.mivaro.mobile.epa.riskcontrolkba.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.mivaro.mobile.epa.riskcontrolkba.BR;
import com.mivaro.mobile.epa.riskcontrolkba.R;
import com.mivaro.mobile.epa.riskcontrolkba.adapter.MultiTypeAdapter;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question.QuestionVerifyBean;

/**
 * Binds a QuestionVerifyBean to the title, the answer text view and the next/submit button. Dirty
 * bits: 0x1 item, 0x2 position, 0x4 pageNum, 0x8 listener, 0x20 questionName, 0x40 inputAnswer,
 * 0x80 answered, 0x100 everything. 0x200 to 0x1000 only record conditional branches.
 */
public class RckbaQuestionInputLayoutBindingImpl extends RckbaQuestionInputLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public RckbaQuestionInputLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 4 views: 0 is the root LinearLayout, 1 the title, 2 the answer text, 3 the
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RckbaQuestionInputLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot (0), used for the item bean.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout's binding tags from every mapped view.
        this.button.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.questionTitle.setTag(null);
        setRootTag(root);
        // Starts fully dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x100, so this bit alone rebinds
                // all views.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((QuestionVerifyBean) variable);
        }
        else if (BR.position == variableId) {
            setPosition((int) variable);
        }
        else if (BR.pageNum == variableId) {
            setPageNum((int) variable);
        }
        else if (BR.nextClickListener == variableId) {
            setNextClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((MultiTypeAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable MultiTypeAdapter Adapter) {
        // No dirty bit, notify or rebind here, because no expression in this layout reads the
        // adapter.
        this.mAdapter = Adapter;
    }
    @Override
    public void setItem(@Nullable QuestionVerifyBean Item) {
        // Moves slot 0's change listener to the new bean, so its property changes reach
        // onFieldChange. A null item unregisters it.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // requestRebind schedules executeBindings rather than running it, so several setters
        // called in a row share one pass.
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setPageNum(int PageNum) {
        this.mPageNum = PageNum;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageNum);
        super.requestRebind();
    }
    @Override
    public void setNextClickListener(@Nullable android.view.View.OnClickListener NextClickListener) {
        this.mNextClickListener = NextClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.nextClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((QuestionVerifyBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(QuestionVerifyBean Item, int fieldId) {
        // _all means the whole bean changed, so it is treated like setting a new item.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.questionName) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.inputAnswer) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.answered) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionVerifyBean item = mItem;
        int position = mPosition;
        java.lang.String questionTitleJavaLangStringResourcesGetStringRckbaQuestionTitleItemPosition1ItemGetQuestionNameItemGetAnswerTypeName = null;
        int pageNum = mPageNum;
        android.view.View.OnClickListener nextClickListener = mNextClickListener;
        boolean isAnswered = false;
        java.lang.String itemGetAnswerTypeName = null;
        java.lang.String itemGetInputAnswerJavaLangStringMboundView2ResourcesGetStringRckbaPleaseSelectItemGetInputAnswer = null;
        java.lang.String itemGetQuestionName = null;
        boolean positionPageNum1 = false;
        boolean itemGetInputAnswerJavaLangStringPleaseSelect = false;
        java.lang.String itemGetInputAnswer = null;
        android.view.View.OnClickListener itemGetInputClickListener = null;
        java.lang.String buttonJavaLangStringPositionPageNum1ResourcesGetStringRckbaSubmitResourcesGetStringRckbaNextQuestion = null;

        // 0x1e3 is the union of the item-reading masks below: 0x100, 0x80, 0x40, 0x20, 0x2 and
        // 0x1.
        if ((dirtyFlags & 0x1e3L) != 0) {


                // answerTypeName has no bit of its own. A change to it alone leaves the title
                // stale until the item is set again or _all fires.
                if ((dirtyFlags & 0x123L) != 0) {
                        // A null item leaves the strings null and answered false.
                        if (item != null) {
                            // read item.answerTypeName
                            itemGetAnswerTypeName = item.getAnswerTypeName();
                            // read item.questionName
                            itemGetQuestionName = item.getQuestionName();
                        }
                }
                if ((dirtyFlags & 0x181L) != 0) {
                        if (item != null) {
                            // read item.answered
                            isAnswered = item.isAnswered();
                        }
                }
                if ((dirtyFlags & 0x141L) != 0) {
                        if (item != null) {
                            // read item.inputAnswer
                            itemGetInputAnswer = item.getInputAnswer();
                        }


                        // read item.inputAnswer == null
                        itemGetInputAnswerJavaLangStringPleaseSelect = (itemGetInputAnswer) == (null);
                    // 0x1000 and 0x800 only record which side of the inputAnswer == null test was
                    // taken; nothing below reads them.
                    if((dirtyFlags & 0x141L) != 0) {
                        if(itemGetInputAnswerJavaLangStringPleaseSelect) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                }
                // inputClickListener has no bit of its own, so it is re-read only when the item
                // itself changes.
                if ((dirtyFlags & 0x101L) != 0) {
                        if (item != null) {
                            // read item.inputClickListener
                            itemGetInputClickListener = item.getInputClickListener();
                        }
                }
        }

        // Shows position + 1, so position 0 appears as question 1. The string receives the number,
        // the question name and the answer type name, in that order.
        if ((dirtyFlags & 0x123L) != 0) {

                // read questionTitle.getResources().getString(R.string.rckba_question_title, position + 1, item.questionName, item.answerTypeName)
                questionTitleJavaLangStringResourcesGetStringRckbaQuestionTitleItemPosition1ItemGetQuestionNameItemGetAnswerTypeName = questionTitle.getResources().getString(R.string.rckba_question_title, java.lang.Integer.valueOf(position + 1), itemGetQuestionName, itemGetAnswerTypeName);
        }
        if ((dirtyFlags & 0x106L) != 0) {



                // The last page is position >= pageNum - 1. With pageNum 3, position 2 shows
                // submit and positions 0 and 1 show next question. With pageNum 0, every
                // non-negative position shows submit.
                if((position) >= (pageNum-1)) {
                        positionPageNum1 = true;
                }
                if ((dirtyFlags & 0x106L) != 0) {
                    if(positionPageNum1) {
                            // 0x200 and 0x400 only record the chosen branch.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x106L) != 0) {

                        // read position >= pageNum-1 ? @{@string/rckba_submit} : @{@string/rckba_next_question}
                        buttonJavaLangStringPositionPageNum1ResourcesGetStringRckbaSubmitResourcesGetStringRckbaNextQuestion = ((positionPageNum1) ? (button.getResources().getString(R.string.rckba_submit)) : (button.getResources().getString(R.string.rckba_next_question)));
                }
        }
        if ((dirtyFlags & 0x141L) != 0) {



                // Only a null inputAnswer shows the please-select prompt; an empty string is
                // displayed as it is.
                if((itemGetInputAnswerJavaLangStringPleaseSelect)) {
                        // read mboundView2.getResources().getString(R.string.rckba_please_select)
                        itemGetInputAnswerJavaLangStringMboundView2ResourcesGetStringRckbaPleaseSelectItemGetInputAnswer = mboundView2.getResources().getString(R.string.rckba_please_select);
                }
                if((itemGetInputAnswerJavaLangStringPleaseSelect)) {
                        itemGetInputAnswer = itemGetInputAnswerJavaLangStringMboundView2ResourcesGetStringRckbaPleaseSelectItemGetInputAnswer;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {

            // The button is enabled only while item.answered is true. A null item disables it.
            this.button.setEnabled(isAnswered);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            // A null listener removes the click handler.
            this.button.setOnClickListener(nextClickListener);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.button, buttonJavaLangStringPositionPageNum1ResourcesGetStringRckbaSubmitResourcesGetStringRckbaNextQuestion);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemGetInputAnswer);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // A null item or a null listener leaves the answer text view with no click handler.
            this.mboundView2.setOnClickListener(itemGetInputClickListener);
        }
        if ((dirtyFlags & 0x123L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.questionTitle, questionTitleJavaLangStringResourcesGetStringRckbaQuestionTitleItemPosition1ItemGetQuestionNameItemGetAnswerTypeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

package com.mivaro.mobile.epa.riskcontrolkba.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.mivaro.mobile.epa.riskcontrolkba.BR;
import com.mivaro.mobile.epa.riskcontrolkba.R;
import com.mivaro.mobile.epa.riskcontrolkba.adapter.MultiTypeAdapter;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question.QuestionVerifyBean;

/**
 * Dirty bits: 0x1 item, 0x2 nextClickListener, 0x4 position, 0x8 adapter, 0x10 pageNum, 0x20 item
 * contentShowStyle, 0x40 item answered, 0x80 full rebind. Each mask in executeBindings ORs the
 * bits a view depends on with 0x80.
 */
public class RckbaQuestionPagerItemBindingImpl extends RckbaQuestionPagerItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public RckbaQuestionPagerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views map to indices 0 to 3: the ScrollView root, the title, the RecyclerView and
        // the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RckbaQuestionPagerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the item, registered in slot 0 by setItem and dispatched as case 0
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.button.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.quesionRv.setTag(null);
        this.questionTitle.setTag(null);
        setRootTag(root);
        // Sets 0x80, which is part of every mask, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        // Ints are unboxed from the Object, so passing null for position or pageNum throws
        // NullPointerException. A value of the wrong type throws ClassCastException.
        if (BR.nextClickListener == variableId) {
            setNextClickListener((View.OnClickListener) variable);
        }
        else if (BR.item == variableId) {
            setItem((QuestionVerifyBean) variable);
        }
        else if (BR.position == variableId) {
            setPosition((int) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((MultiTypeAdapter) variable);
        }
        else if (BR.pageNum == variableId) {
            setPageNum((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNextClickListener(@Nullable View.OnClickListener NextClickListener) {
        this.mNextClickListener = NextClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.nextClickListener);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable QuestionVerifyBean Item) {
        // Registers the item in slot 0 so its property changes reach onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable MultiTypeAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setPageNum(int PageNum) {
        this.mPageNum = PageNum;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.pageNum);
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
        // Returns true only for properties this layout reads. Any other field of the item is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.contentShowStyle) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.answered) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running during this
            // pass marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean positionLessThanPageNumSub1 = false;
        android.view.View.OnClickListener nextClickListener = mNextClickListener;
        java.lang.String javaLangStringNextQuestionJavaLangStringSubmit = null;
        android.text.SpannableString itemQuestNameTitleInt0Int1 = null;
        int pageNum = mPageNum;
        com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question.QuestionVerifyBean item = mItem;
        int position = mPosition;
        com.mivaro.mobile.epa.riskcontrolkba.adapter.MultiTypeAdapter adapter = mAdapter;
        java.lang.String itemContentShowStyle = null;
        boolean itemAnswered = false;
        int pageNumSub1 = 0;

        // With a null item, the title stays null, the button stays disabled and the list gets a
        // null style.
        if ((dirtyFlags & 0x95L) != 0) {

                if (item != null) {
                    // read item.getQuestNameTitle(position + 1, pageNum)
                    itemQuestNameTitleInt0Int1 = item.getQuestNameTitle(position + 1, pageNum);
                }
        }
        if ((dirtyFlags & 0x94L) != 0) {

                    // read pageNum - 1
                    pageNumSub1 = pageNum + (-1);
                // read position < (pageNum - 1)
                positionLessThanPageNumSub1 = position < pageNumSub1;
            if((dirtyFlags & 0x94L) != 0) {
                if(positionLessThanPageNumSub1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if(positionLessThanPageNumSub1) {
                    javaLangStringNextQuestionJavaLangStringSubmit = button.getResources().getString(R.string.rckba_next_question);
            }
            else {
                    javaLangStringNextQuestionJavaLangStringSubmit = button.getResources().getString(R.string.rckba_submit);
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                if (item != null) {
                    // read item.isAnswered()
                    itemAnswered = item.isAnswered();
                }
        }
        if ((dirtyFlags & 0xa9L) != 0) {

                if (item != null) {
                    // read item.getContentShowStyle()
                    itemContentShowStyle = item.getContentShowStyle();
                }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The button is clickable only once the item reports an answer.
            this.button.setEnabled(itemAnswered);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.button.setOnClickListener(nextClickListener);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.button, javaLangStringNextQuestionJavaLangStringSubmit);
        }
        if ((dirtyFlags & 0xa9L) != 0) {

            com.mivaro.mobile.epa.riskcontrolkba.adapter.CustomBindingAdapter.setRecyclerAdapter(this.quesionRv, adapter, itemContentShowStyle);
        }
        if ((dirtyFlags & 0x95L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.questionTitle, itemQuestNameTitleInt0Int1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

package com.mivaro.mobile.epa.riskcontrolkba.databinding;

import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.mivaro.mobile.epa.riskcontrolkba.BR;
import com.mivaro.mobile.epa.riskcontrolkba.R;
import com.mivaro.mobile.epa.riskcontrolkba.adapter.CustomBindingAdapter;

/**
 * Binds one answer option row to an AnswerBean and routes both clickable areas to the bean's
 * optionClicked with the two stored listeners.
 */
public class RckbaQuestionRecyclerItemBindingImpl extends RckbaQuestionRecyclerItemBinding implements com.mivaro.mobile.epa.riskcontrolkba.generated.callback.OnClickListener.Listener {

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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * The 8 is the number of views collected from the layout, which fills bindings[0] to
     * bindings[7].
     */
    public RckbaQuestionRecyclerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RckbaQuestionRecyclerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects; only the item is observed, under local field id
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears each view's tag once it has been mapped into a field.
        this.checkImg.setTag(null);
        this.content.setTag(null);
        this.imgContent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.mivaro.mobile.epa.riskcontrolkba.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.mivaro.mobile.epa.riskcontrolkba.generated.callback.OnClickListener(this, 1);
        // Forces a full first bind so every view gets its listeners and initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 means rebind everything, and every view-update mask below includes it.
                // The initial all-ones value is overwritten here.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind has been requested but not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell it
        // was ignored.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.mivaro.mobile.epa.riskcontrolkba.bean.bean.AnswerBean) variable);
        }
        else if (BR.itemClickedAfter == variableId) {
            setItemClickedAfter((android.view.View.OnClickListener) variable);
        }
        else if (BR.itemClickedBefore == variableId) {
            setItemClickedBefore((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.mivaro.mobile.epa.riskcontrolkba.bean.bean.AnswerBean Item) {
        // Registers for property changes on the new item under local field id 0, which leads to
        // onFieldChange and onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setItemClickedAfter(@Nullable android.view.View.OnClickListener ItemClickedAfter) {
        this.mItemClickedAfter = ItemClickedAfter;
        synchronized(this) {
            // Bit 0x2 and bit 0x4 below are in no view mask. The listeners are read only when a
            // click happens, so replacing them updates no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClickedAfter);
        super.requestRebind();
    }
    @Override
    public void setItemClickedBefore(@Nullable android.view.View.OnClickListener ItemClickedBefore) {
        this.mItemClickedBefore = ItemClickedBefore;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemClickedBefore);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.mivaro.mobile.epa.riskcontrolkba.bean.bean.AnswerBean) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each item property to its own dirty bit: checked 0x8, input 0x10, answerContent 0x20,
     * txt 0x40, img 0x80. BR._all uses 0x1, the same bit as replacing the whole item.
     */
    private boolean onChangeItem(com.mivaro.mobile.epa.riskcontrolkba.bean.bean.AnswerBean Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.checked) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.input) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.answerContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.txt) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.img) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Other property changes leave the views untouched and report no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change made while binding sets
        // fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAnswerContent = null;
        boolean itemAnswerContentJavaLangObjectNull = false;
        boolean itemChecked = false;
        com.mivaro.mobile.epa.riskcontrolkba.bean.bean.AnswerBean item = mItem;
        java.lang.String itemAnswerContentMboundView7AndroidStringPlease_select = null;
        boolean itemImg = false;
        int contentVisibility = 0;
        int mboundView3Visibility = 0;
        int mboundView1Visibility = 0;
        int mboundView7Visibility = 0;
        int mboundView5Visibility = 0;
        int contentTextColor = 0;
        int mboundView7TextColor = 0;
        Drawable checkImgDrawable = null;
        Drawable mboundView1Background = null;
        Drawable mboundView5Drawable = null;
        float imgContentAlpha = 0.0F;

        // 0x1f9 is the union of every bit that depends on the item. Bits 0x2 and 0x4 alone skip
        // all property reads.
        if ((dirtyFlags & 0x1f9L) != 0) {

            // 0x141 covers a new item, txt or a full rebind. With a null item, txt reads as false
            // and the content view is hidden.
            if ((dirtyFlags & 0x141L) != 0) {
                    // read item.txt
                    boolean itemTxt = ((item != null) ? item.isTxt() : false);
                if((dirtyFlags & 0x141L) != 0) {
                    if(itemTxt) {
                            // Bits above 0x100 are set only on this local copy and record which
                            // branch was taken. Later checks use them to decide whether extra
                            // reads are needed.
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                contentVisibility = ((itemTxt) ? (View.VISIBLE) : (View.GONE));
            }
            // img is also read when only checked changed (0x8), because the check-mark visibility
            // below depends on both.
            if ((dirtyFlags & 0x189L) != 0) {
                    // read item.img
                    itemImg = ((item != null) ? item.isImg() : false);
                if((dirtyFlags & 0x181L) != 0) {
                    if(itemImg) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x189L) != 0) {
                    if(itemImg) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            // 0x200000000 marks a non-image answer. Only then is checked read
                            // again further down.
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if((dirtyFlags & 0x181L) != 0) {
                    mboundView3Visibility = ((itemImg) ? (View.VISIBLE) : (View.GONE));
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                    // read item.answerContent
                    itemAnswerContent = ((item != null) ? item.getAnswerContent() : null);

                    // read (item.answerContent) == (null)
                    itemAnswerContentJavaLangObjectNull = (itemAnswerContent) == (null);
                // A null answerContent selects the placeholder text for mboundView7 further down.
                if((dirtyFlags & 0x121L) != 0) {
                    if(itemAnswerContentJavaLangObjectNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                    // read item.input
                    boolean itemInput = ((item != null) ? item.isInput() : false);
                if((dirtyFlags & 0x111L) != 0) {
                    if(itemInput) {
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                }
                // Input rows show only mboundView7 and hide mboundView1, and other rows do the
                // reverse, so exactly one of the two is visible.
                mboundView7Visibility = ((itemInput) ? (View.VISIBLE) : (View.GONE));
                mboundView1Visibility = ((itemInput) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x109L) != 0) {
                    // read item.checked
                    itemChecked = ((item != null) ? item.isChecked() : false);
                if((dirtyFlags & 0x109L) != 0) {
                    if(itemChecked) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // A checked answer dims imgContent to half opacity, for example 0.5 against 1.0
                // when unchecked. Its row also gets the bordered background and darker text
                // colours.
                imgContentAlpha = ((itemChecked) ? (0.5F) : (1.0F));
                mboundView5Drawable = ((itemChecked) ? (getDrawableFromResource(mboundView5, R.drawable.rckba_checked_icon)) : (getDrawableFromResource(mboundView5, R.drawable.rckba_uncheck_icon)));
                contentTextColor = ((itemChecked) ? (getColorFromResource(content, R.color.rckba_color_333333)) : (getColorFromResource(content, R.color.rckba_color_666666)));
                mboundView1Background = ((itemChecked) ? (getDrawableFromResource(mboundView1, R.drawable.rckba_bg_answer_border)) : (getDrawableFromResource(mboundView1, R.drawable.rckba_bg_answer_border_normal)));
                checkImgDrawable = ((itemChecked) ? (getDrawableFromResource(checkImg, R.drawable.rckba_checked_icon)) : (getDrawableFromResource(checkImg, R.drawable.rckba_uncheck_icon)));
                mboundView5Visibility = ((itemChecked) ? (View.VISIBLE) : (View.GONE));
                mboundView7TextColor = ((itemChecked) ? (getColorFromResource(mboundView7, R.color.rckba_color_333333)) : (getColorFromResource(mboundView7, R.color.rckba_color_cccccc)));
            }
        }
        // Computed after the item block because it needs the null test made inside the 0x121
        // branch.
        if ((dirtyFlags & 0x121L) != 0) {
                // show a placeholder when no answer was given
                itemAnswerContentMboundView7AndroidStringPlease_select = ((itemAnswerContentJavaLangObjectNull) ? (mboundView7.getResources().getString(R.string.rckba_please_select)) : (itemAnswerContent));
        }
        boolean itemCheckedNot = false;
        // For image answers the check mark is always hidden, so checked is only needed here for
        // non-image answers.
        if ((dirtyFlags & 0x200000000L) != 0) {
                // read item.checked
                itemChecked = ((item != null) ? item.isChecked() : false);
            if((dirtyFlags & 0x109L) != 0) {
                if(itemChecked) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                }
            }
            itemCheckedNot = !itemChecked;
        }
        int checkImgVisibility = 0;
        if ((dirtyFlags & 0x189L) != 0) {
                // the check mark is hidden for image answers and unchecked answers
                boolean itemImgOrNotChecked = ((itemImg) ? (true) : (itemCheckedNot));
            if((dirtyFlags & 0x189L) != 0) {
                if(itemImgOrNotChecked) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            checkImgVisibility = ((itemImgOrNotChecked) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x109L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.checkImg, checkImgDrawable);
            this.content.setTextColor(contentTextColor);
            ViewBindingAdapter.setBackground(this.mboundView1, mboundView1Background);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, mboundView5Drawable);
            this.mboundView5.setVisibility(mboundView5Visibility);
            this.mboundView7.setTextColor(mboundView7TextColor);

            // View.setAlpha exists only from API level 11, so older builds keep full opacity.
            if(getBuildSdkInt() >= 11) {

                    this.imgContent.setAlpha(imgContentAlpha);
            }
        }
        if ((dirtyFlags & 0x189L) != 0) {
            this.checkImg.setVisibility(checkImgVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // content receives the raw value, which may be null, while mboundView7 receives the
            // placeholder in its place.
            TextViewBindingAdapter.setText(this.content, itemAnswerContent);
            TextViewBindingAdapter.setText(this.mboundView7, itemAnswerContentMboundView7AndroidStringPlease_select);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.content.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Reloaded only when the item itself is replaced or everything is rebound, not on a
            // single property change.
            CustomBindingAdapter.loadImg(this.imgContent, item);
        }
        // Click listeners are attached only on a full rebind, since the callback objects never
        // change.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView7.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
            this.mboundView7.setVisibility(mboundView7Visibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.mboundView3.setVisibility(mboundView3Visibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.mivaro.mobile.epa.riskcontrolkba.bean.bean.AnswerBean item = mItem;
        // itemClickedBefore
        android.view.View.OnClickListener itemClickedBefore = mItemClickedBefore;
        // itemClickedAfter
        android.view.View.OnClickListener itemClickedAfter = mItemClickedAfter;

        // Both areas behave the same way. With no item bound, the click is ignored. The item and
        // both listeners are first copied into locals, so a setter running at the same moment
        // cannot change them partway through the call.
        switch(sourceId) {
            case 1: {
                // item != null
                boolean javaLangObjectNull = false;
                // item != null
                javaLangObjectNull = (item) != (null);
                if (javaLangObjectNull) {
                    item.optionClicked(callbackArg_0, itemClickedBefore, itemClickedAfter);
                }
                break;
            }
            case 2: {
                // item != null
                boolean javaLangObjectNull = false;
                // item != null
                javaLangObjectNull = (item) != (null);
                if (javaLangObjectNull) {
                    item.optionClicked(callbackArg_0, itemClickedBefore, itemClickedAfter);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.SubscribeChildHomeMenuEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscribeHomeMenuEntity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import text.CommonUtils2;

import java.util.List;

/**
 * Adapter for a row of bottom menu items. An item with children opens a popup listing up to six of
 * them above itself. An item without children routes directly, by URL when one is set and
 * otherwise by action type and parameter.
 */
public class BottomItemViewAdapter extends RecyclerView.Adapter<BottomItemViewAdapter.BottomeViewHolder> {
    private List<SubscribeHomeMenuEntity> mSubscribeHomeMenuEntityList;
    private Context mContext;
    private SuningBaseActivity mActivity;
    /**
     * One popup is shared by all items. initMenuView replaces it, together with parentView, each
     * time a menu opens, so these fields always describe the most recently opened menu.
     */
    private PopupWindow mMenuPopupWindow;
    private View parentView;
    private LinearLayout mSubZero;
    private LinearLayout mSubOne;
    private LinearLayout mSubTwo;
    private LinearLayout mSubThree;
    private LinearLayout mSubFour;
    private LinearLayout mSubFive;
    private TextView mTvZero;
    private TextView mTvOne;
    private TextView mTvTwo;
    private TextView mTvThree;
    private TextView mTvFour;
    private TextView mTvFive;
    private View mViewZero;
    private View mViewOne;
    private View mViewTwo;
    private View mViewThree;
    private View mViewFour;

    /**
     * Dismissal time, set in onDismiss. It is truncated to int, which still gives correct
     * differences for short intervals because int subtraction wraps the same way on both values.
     */
    private int firstTime = 0;
    private int secondTime = 0;
    /**
     * Set by every dismissal, including the one in onClickSubMenu. Only the guard in the click
     * handler clears it, and only when a tap lands within 200 ms of the dismissal.
     */
    private boolean hasDimiss = false;

    public BottomItemViewAdapter(List<SubscribeHomeMenuEntity> subscribeHomeMenuEntityList,SuningBaseActivity mActivity) {
        mSubscribeHomeMenuEntityList = subscribeHomeMenuEntityList;
        this.mActivity=mActivity;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so no bind or click code runs for it.
        return null == mSubscribeHomeMenuEntityList ? 0
                : mSubscribeHomeMenuEntityList.size();
    }

    @Override
    public void onBindViewHolder(final BottomeViewHolder holder, final int position) {
        final SubscribeHomeMenuEntity subscribeHomeMenuEntity = mSubscribeHomeMenuEntityList.get(position);
        if(subscribeHomeMenuEntity==null){
            return;
        }
        holder.bottomName.setText(subscribeHomeMenuEntity.getName());

        final List<SubscribeChildHomeMenuEntity> subscribeChildHomeMenuEntityList = subscribeHomeMenuEntity.getSubscribeChildHomeMenuEntityList();
        if(subscribeChildHomeMenuEntityList!=null&&subscribeChildHomeMenuEntityList.size()>0){
            ViewUtils.setViewVisibility(holder.bottomeImage, View.VISIBLE);
        }else{
            ViewUtils.setViewVisibility(holder.bottomeImage, View.GONE);
        }
        holder.bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subscribeChildHomeMenuEntityList != null && subscribeChildHomeMenuEntityList.size() > 0) {

                    // Shares the int truncation of firstTime. For example, a dismissal at ...1000
                    // and a tap at ...1150 give a difference of 150, which falls inside the 200 ms
                    // window.
                    secondTime = (int) System.currentTimeMillis();
                    // a tap right after the popup was dismissed by the same touch only resets the state
                    if (hasDimiss && secondTime - firstTime <= 200 && (secondTime - firstTime != 0)) {
                        firstTime = secondTime = 0;
                        hasDimiss = false;
                        return;

                    }
                    // A second tap on an item while a menu is showing only closes it. Because the
                    // popup is not focusable and is outside-touchable, that tap also dismisses it
                    // and starts the 200 ms window.
                    if (mMenuPopupWindow != null && mMenuPopupWindow.isShowing()) {
                        mMenuPopupWindow.dismiss();
                    } else {
                        //展示menu
                        initMenuView(subscribeChildHomeMenuEntityList, holder.bottomView);
                        int[] view_location = new int[2];
                        v.getLocationOnScreen(view_location);
                        // The popup content has not been laid out yet, so it is measured
                        // unconstrained to learn its height before it is placed.
                        parentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        // The popup is placed so its bottom edge meets the top of the tapped item.
                        // For example, an item top at y=1800 with a menu 400 px tall gives a popup
                        // top of 1400.
                        int parentHeight = parentView.getMeasuredHeight();
                        int parentWidth = parentView.getMeasuredWidth();
                        // The first item's popup moves 20 px right and the last item's moves 20 px
                        // left, both in raw pixels that are not scaled by density. With a single
                        // item, the first-item branch applies.
                        if(position==0){
                            mMenuPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, view_location[0]+20, view_location[1]-parentHeight);
                        }else if(position==mSubscribeHomeMenuEntityList.size()-1){
                            mMenuPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, view_location[0]-20, view_location[1]-parentHeight);
                        }else {
                            mMenuPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, view_location[0], view_location[1]-parentHeight);
                        }

                    }
                } else {
                    //客户端跳转
                    if(!TextUtils.isEmpty(subscribeHomeMenuEntity.getUrl())){
                        ActivityJumpUtils.jumpPageRouter(mActivity,subscribeHomeMenuEntity.getUrl());
                    }else{
                        // mContext is set in onCreateViewHolder, which always runs before a holder
                        // can be clicked.
                        ActivityJumpUtils.pageRouter(mContext, 0, subscribeHomeMenuEntity.getActionParam(), subscribeHomeMenuEntity.getActionType(), null);
                    }
                }
            }
        });
        //隐藏掉最后一个的下划线
        if (position == mSubscribeHomeMenuEntityList.size() - 1) {
            holder.bottomDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public BottomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent only and is reused for every later inflation
        // and route.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View v = LayoutInflater.from(mContext).inflate(R.layout.yx_bottom_item_view, parent, false);
        BottomeViewHolder viewHolder = new BottomeViewHolder(v);
        return viewHolder;
    }

    /**
     * Inflates a fresh menu layout with six fixed slots. With n entries, slots 0 to n-1 are shown
     * and bound in list order. Separators 0 to n-2 are shown, so no separator follows the last
     * visible slot; slot five has no separator view at all. Any size other than one to six matches
     * no branch: no slot gets text or a listener, and visibility stays as inflated. v is the
     * tapped item and supplies the popup width.
     */
    private void initMenuView(List<SubscribeChildHomeMenuEntity> subscribeChildHomeMenuEntityList, View v) {
        parentView = LayoutInflater.from(mContext).inflate(R.layout.yx_sub_bottom_item_view, null);
        mSubZero = (LinearLayout) parentView.findViewById(R.id.sub_zero);
        mTvZero = (TextView) parentView.findViewById(R.id.tv_zero);
        mViewZero=parentView.findViewById(R.id.viewZero);
        mSubOne = (LinearLayout) parentView.findViewById(R.id.sub_one);
        mTvOne = (TextView) parentView.findViewById(R.id.tv_one);
        mViewOne=parentView.findViewById(R.id.viewOne);
        mSubTwo = (LinearLayout) parentView.findViewById(R.id.sub_two);
        mTvTwo = (TextView) parentView.findViewById(R.id.tv_two);
        mViewTwo=parentView.findViewById(R.id.viewTwo);
        mSubThree = (LinearLayout) parentView.findViewById(R.id.sub_three);
        mTvThree = (TextView) parentView.findViewById(R.id.tv_three);
        mViewThree=parentView.findViewById(R.id.viewThree);
        mSubFour = (LinearLayout) parentView.findViewById(R.id.sub_four);
        mTvFour = (TextView) parentView.findViewById(R.id.tv_four);
        mViewFour=parentView.findViewById(R.id.viewFour);
        mSubFive = (LinearLayout) parentView.findViewById(R.id.sub_Five);
        mTvFive = (TextView) parentView.findViewById(R.id.tv_five);
        int size = subscribeChildHomeMenuEntityList.size();
        if (1 == size) {
            ViewUtils.setViewVisibility(mSubZero, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewZero,View.GONE);
            ViewUtils.setViewVisibility(mSubOne, View.GONE);
            ViewUtils.setViewVisibility(mViewOne,View.GONE);
            ViewUtils.setViewVisibility(mSubTwo, View.GONE);
            ViewUtils.setViewVisibility(mViewTwo,View.GONE);
            ViewUtils.setViewVisibility(mSubThree, View.GONE);
            ViewUtils.setViewVisibility(mViewThree,View.GONE);
            ViewUtils.setViewVisibility(mSubFour, View.GONE);
            ViewUtils.setViewVisibility(mViewFour,View.GONE);
            ViewUtils.setViewVisibility(mSubFive, View.GONE);
            // Each slot's listener routes with the entity returned by bindMenuItem, not with the
            // list element directly.
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(0), mTvZero, subscribeChildHomeMenuEntityList, 0);
            mSubZero.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity);
                }
            });
        } else if (2 == size) {
            ViewUtils.setViewVisibility(mSubZero, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewZero,View.VISIBLE);
            ViewUtils.setViewVisibility(mSubOne, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewOne,View.GONE);
            ViewUtils.setViewVisibility(mSubTwo, View.GONE);
            ViewUtils.setViewVisibility(mViewTwo,View.GONE);
            ViewUtils.setViewVisibility(mSubThree, View.GONE);
            ViewUtils.setViewVisibility(mViewThree,View.GONE);
            ViewUtils.setViewVisibility(mSubFour, View.GONE);
            ViewUtils.setViewVisibility(mViewFour,View.GONE);
            ViewUtils.setViewVisibility(mSubFive, View.GONE);
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(0), mTvZero, subscribeChildHomeMenuEntityList, 0);
            mSubZero.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity);
                }
            });
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity1 = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(1), mTvOne, subscribeChildHomeMenuEntityList, 1);
            mSubOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity1);
                }
            });
        } else if (3 == size) {
            ViewUtils.setViewVisibility(mSubZero, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewZero,View.VISIBLE);
            ViewUtils.setViewVisibility(mSubOne, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewOne,View.VISIBLE);
            ViewUtils.setViewVisibility(mSubTwo, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewTwo,View.GONE);
            ViewUtils.setViewVisibility(mSubThree, View.GONE);
            ViewUtils.setViewVisibility(mViewThree,View.GONE);
            ViewUtils.setViewVisibility(mSubFour, View.GONE);
            ViewUtils.setViewVisibility(mViewFour,View.GONE);
            ViewUtils.setViewVisibility(mSubFive, View.GONE);
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(0), mTvZero, subscribeChildHomeMenuEntityList, 0);
            mSubZero.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity);
                }
            });
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity1 = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(1), mTvOne, subscribeChildHomeMenuEntityList, 1);
            mSubOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity1);
                }
            });
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity2 = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(2), mTvTwo, subscribeChildHomeMenuEntityList, 2);
            mSubTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity2);
                }
            });
        } else if (4 == size) {
            ViewUtils.setViewVisibility(mSubZero, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewZero,View.VISIBLE);
            ViewUtils.setViewVisibility(mSubOne, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewOne,View.VISIBLE);
            ViewUtils.setViewVisibility(mSubTwo, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewTwo,View.VISIBLE);
            ViewUtils.setViewVisibility(mSubThree, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewThree,View.GONE);
            ViewUtils.setViewVisibility(mSubFour, View.GONE);
            ViewUtils.setViewVisibility(mViewFour,View.GONE);
            ViewUtils.setViewVisibility(mSubFive, View.GONE);
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(0), mTvZero, subscribeChildHomeMenuEntityList, 0);
            mSubZero.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity);
                }
            });
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity1 = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(1), mTvOne, subscribeChildHomeMenuEntityList, 1);
            mSubOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity1);
                }
            });
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity2 = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(2), mTvTwo, subscribeChildHomeMenuEntityList, 2);
            mSubTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity2);
                }
            });
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity3 = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(3), mTvThree, subscribeChildHomeMenuEntityList, 3);
            mSubThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity3);
                }
            });
        } else if (5 == size) {
            ViewUtils.setViewVisibility(mSubZero, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewZero,View.VISIBLE);
            ViewUtils.setViewVisibility(mSubOne, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewOne,View.VISIBLE);
            ViewUtils.setViewVisibility(mSubTwo, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewTwo,View.VISIBLE);
            ViewUtils.setViewVisibility(mSubThree, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewThree,View.VISIBLE);
            ViewUtils.setViewVisibility(mSubFour, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewFour,View.GONE);
            ViewUtils.setViewVisibility(mSubFive, View.GONE);
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(0), mTvZero, subscribeChildHomeMenuEntityList, 0);
            mSubZero.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity);
                }
            });
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity1 = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(1), mTvOne, subscribeChildHomeMenuEntityList, 1);
            mSubOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity1);
                }
            });
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity2 = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(2), mTvTwo, subscribeChildHomeMenuEntityList, 2);
            mSubTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity2);
                }
            });
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity3 = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(3), mTvThree, subscribeChildHomeMenuEntityList, 3);
            mSubThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity3);
                }
            });
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity4 = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(4), mTvFour, subscribeChildHomeMenuEntityList, 4);
            mSubFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity4);
                }
            });
        } else if (6 == size) {
            ViewUtils.setViewVisibility(mSubZero, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewZero,View.VISIBLE);
            ViewUtils.setViewVisibility(mSubOne, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewOne,View.VISIBLE);
            ViewUtils.setViewVisibility(mSubTwo, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewTwo,View.VISIBLE);
            ViewUtils.setViewVisibility(mSubThree, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewThree,View.VISIBLE);
            ViewUtils.setViewVisibility(mSubFour, View.VISIBLE);
            ViewUtils.setViewVisibility(mViewFour,View.VISIBLE);
            ViewUtils.setViewVisibility(mSubFive, View.VISIBLE);
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(0), mTvZero, subscribeChildHomeMenuEntityList, 0);
            mSubZero.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity);
                }
            });
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity1 = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(1), mTvOne, subscribeChildHomeMenuEntityList, 1);
            mSubOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity1);
                }
            });
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity2 = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(2), mTvTwo, subscribeChildHomeMenuEntityList, 2);
            mSubTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity2);
                }
            });
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity3 = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(3), mTvThree, subscribeChildHomeMenuEntityList, 3);
            mSubThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity3);
                }
            });
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity4 = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(4), mTvFour, subscribeChildHomeMenuEntityList, 4);
            mSubFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity4);
                }
            });
            final SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity5 = (SubscribeChildHomeMenuEntity) CommonUtils2.bindMenuItem(subscribeChildHomeMenuEntityList.get(5), mTvFive, subscribeChildHomeMenuEntityList, 5);
            mSubFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubMenu(subscribeChildHomeMenuEntity5);
                }
            });
        }
        // A new popup is built for each opening, so listeners from an earlier menu never carry
        // over.
        mMenuPopupWindow = null;
        mMenuPopupWindow = new PopupWindow(parentView);
        // Not focusable, so a touch outside the popup dismisses it and also reaches the bar
        // underneath. That is why the click guard has to swallow the tap that closed the menu.
        mMenuPopupWindow.setFocusable(false);
        mMenuPopupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches dismiss the popup on platform
        // versions that require one.
        mMenuPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mMenuPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup takes the width of the tapped item. This reads 0 if the item has not been laid
        // out.
        int width=    v.getWidth();
        mMenuPopupWindow.setWidth(width);
        mMenuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Records when the menu closed, so the click handler can tell that a following tap
                // came from the same touch.
                firstTime = (int) System.currentTimeMillis();
                hasDimiss = true;
            }
        });

    }

    /**
     * Holds the views of one bar item. The whole item view is the click target.
     */
    static class BottomeViewHolder extends RecyclerView.ViewHolder {
        View bottomView;
        TextView bottomName;
        ImageView bottomeImage;
        View bottomDivider;

        private BottomeViewHolder(View itemView) {
            super(itemView);
            bottomView = itemView;
            bottomName = (TextView) itemView.findViewById(R.id.bottom_name);
            bottomeImage = (ImageView) itemView.findViewById(R.id.bottom_img);
            bottomDivider = itemView.findViewById(R.id.bottom_divider);
        }
    }

    /**
     * Closes the menu before routing. This dismissal also sets hasDimiss and firstTime, so a tap
     * on a bar item within 200 ms afterwards only clears that state.
     */
    private void onClickSubMenu(SubscribeChildHomeMenuEntity subscribeChildHomeMenuEntity) {
        if (mMenuPopupWindow != null) {
            mMenuPopupWindow.dismiss();
        }
        if(!TextUtils.isEmpty(subscribeChildHomeMenuEntity.getUrl())){
            ActivityJumpUtils.jumpPageRouter(mActivity,subscribeChildHomeMenuEntity.getUrl());
        }else{
            ActivityJumpUtils.pageRouter(mContext, 0, subscribeChildHomeMenuEntity.getActionParam(), subscribeChildHomeMenuEntity.getActionType(), null);
        }


    }

}

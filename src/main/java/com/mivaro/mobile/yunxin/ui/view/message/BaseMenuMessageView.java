package com.mivaro.mobile.yunxin.ui.view.message;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.im.manager.SendMessageMonitor;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;

import java.util.List;

public abstract class BaseMenuMessageView extends BaseMessageView implements PopupWindow.OnDismissListener {

    public interface MenuItemType {

        int TYPE_COPY = 0;
        int TYPE_DELETE = 1;
        int TYPE_CANCEL = 2;
        int TYPE_VOICE_EARPIECE = 3;
        int TYPE_VOICE_SPEAKER = 4;
        int TYPE_FORCE_DELETE = 5;
    }

    private TextView menu0;
    private View menu0Line;
    private TextView menu1;
    private View menu1Line;
    private TextView menu2;
    private PopupWindow mMenu;
    /**
     * 长按时的布局
     */
    protected ViewGroup mLayoutView;
    private View mMaskView;

    public BaseMenuMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        try {
            // 长按的布局
            mLayoutView = (ViewGroup) findViewById(getChatItemId());
        } catch (Exception e) {
            // ignore
        }

    }

    protected int getChatItemId() {
        // 需要长按事件的view的id
        return R.id.chat_layout;
    }

    /**
     * 滚动设置的间距
     */
    protected int getScrollTop() {
        // The value is top plus 20dp minus 1px. At density 2 with top = -50 this gives -50 + 40 -
        // 1 = -11. showMenu treats any result of 0 or less differently.
        int top = getTop();
        return top + (int) DimenUtils.dip2px(getContext(), 20) - 1;
    }

    /**
     * 是否是聊天详情
     *
     * @return true:聊天窗口 false:群聊天详情
     */
    protected boolean isChatFragment() {
        if (mActivity != null) {
            return mActivity.isChatFragment();
        } else {
            return false;
        }
    }

    /**
     * 是否是群聊的fragment
     */
    protected boolean isGroupChatFragment() {
        if (mActivity != null) {
            return mActivity.isGroupChatFragment();
        } else {
            return false;
        }
    }

    /**
     * 是点对点聊天的Activity
     */
    protected boolean isPointChatActivity() {
        if (mActivity != null) {
            return mActivity.isPointChatActivity();
        } else {
            return false;
        }
    }

    /**
     * 获取Menu的item
     *
     * @return int[]
     */
    public abstract int[] getMenuItems();

    /**
     * 获取Menu的Copy文本内容
     *
     * @return String
     */
    protected String getMenuCopyText() {
        return null;
    }

    /**
     * 当Menu将要关闭时，Menu所对应的Message item view要恢复到默认状态
     *
     * @param isSelect 是否被选中
     */
    protected void setLongClickViewSelect(boolean isSelect) {
        if (mLayoutView == null) {
            return;
        }
        if (isSelect) {
            // The mask is created once, and its left or right background is fixed by isServerMsg()
            // at that moment.
            if (mMaskView == null) {
                mMaskView = new View(context);
                mMaskView.setBackgroundResource(isServerMsg() ? R.drawable.bg_long_click_mask_left : R.drawable.bg_long_click_mask_right);
            }

            // addView fails if the view already has a parent, so the mask is attached only when
            // detached. Its size is re-read from mLayoutView on every attach.
            if (mMaskView.getParent() == null) {
                ViewGroup.LayoutParams layoutParams = mMaskView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(mLayoutView.getWidth(), mLayoutView.getHeight());
                    mMaskView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.width = mLayoutView.getWidth();
                    layoutParams.height = mLayoutView.getHeight();
                }
                mLayoutView.addView(mMaskView);
            }
        } else {
            if (mMaskView != null && mMaskView.getParent() != null) {
                mLayoutView.removeView(mMaskView);
            }
        }
    }

    /**
     * 长按弹出菜单项
     */
    protected void showMenu() {
        int[] items = getMenuItems();
        // Nothing is shown without menu items or a long-press layout.
        if (items == null || mLayoutView == null)
            return;
        setLongClickViewSelect(true);
        View popView = LayoutInflater.from(context).inflate(R.layout.item_chat_menu, null);
        menu0 = (TextView) popView.findViewById(R.id.item_0);
        menu0Line = popView.findViewById(R.id.item_0_line);
        menu1 = (TextView) popView.findViewById(R.id.item_1);
        menu1Line = popView.findViewById(R.id.item_1_line);
        menu2 = (TextView) popView.findViewById(R.id.item_2);
        //箭头相对menu的位置
        View ivTriangle = popView.findViewById(R.id.iv_triangle);

        // The TextViews must be looked up before measuring, because getMenuWidth measures them and
        // sets their widths.
        int menuWidth = getMenuWidth();
        int menuHeight = (int) DimenUtils.dip2px(getContext(), 48);
        mMenu = new PopupWindow(popView, menuWidth, menuHeight);
        mMenu.setOnDismissListener(this);

        menu0.setOnTouchListener(menuClickListener);
        menu1.setOnTouchListener(menuClickListener);
        menu2.setOnTouchListener(menuClickListener);

        // Up to three items are shown. Any items past the third are not displayed.
        if (items.length == 3) {
            menu0.setText(getMenuText(items[0]));
            menu1.setText(getMenuText(items[1]));
            menu2.setText(getMenuText(items[2]));
            menu0.setVisibility(LinearLayout.VISIBLE);
            menu0Line.setVisibility(LinearLayout.VISIBLE);
            menu1.setVisibility(LinearLayout.VISIBLE);
            menu1Line.setVisibility(LinearLayout.VISIBLE);
            menu2.setVisibility(LinearLayout.VISIBLE);
        } else if (items.length == 2) {
            menu0.setText(getMenuText(items[0]));
            menu1.setText(getMenuText(items[1]));
            menu0.setVisibility(LinearLayout.VISIBLE);
            menu0Line.setVisibility(LinearLayout.VISIBLE);
            menu1.setVisibility(LinearLayout.VISIBLE);
            menu1Line.setVisibility(LinearLayout.GONE);
            menu2.setVisibility(LinearLayout.GONE);
        } else if (items.length >= 1) {
            menu0.setText(getMenuText(items[0]));
            menu0.setVisibility(LinearLayout.VISIBLE);
            menu0Line.setVisibility(LinearLayout.GONE);
            menu1.setVisibility(LinearLayout.GONE);
            menu1Line.setVisibility(LinearLayout.GONE);
            menu2.setVisibility(LinearLayout.GONE);
        }

        // The popup never takes focus. It dismisses on an outside touch, which PopupWindow only
        // does when it has a background drawable.
        mMenu.setFocusable(false);
        // 设置点击是否消失
        mMenu.setOutsideTouchable(true);
        mMenu.setBackgroundDrawable(new BitmapDrawable());

        int width = mLayoutView.getWidth();
        int height = mLayoutView.getHeight();

        int xOff;
        int yOff;
        //根据滚动间距决定弹出框的纵向偏移
        int top = getScrollTop();
        // showAsDropDown places the popup below the anchor, so a negative yOff lifts it. With top
        // > 0 it sits fully above the item: height 200, menu 96 gives -296. Otherwise, with top =
        // -11, yOff = -(200 - 11) = -189.
        if (top <= 0) {
            yOff = -(height + top);
        } else {
            //弹出框的高度
            yOff = -height - menuHeight;
        }
        // If the item is wider, the menu is centred: width 600, menu 400 gives xOff 100. If the
        // item is narrower, say 300, then ocSub = 100. A server message is left-aligned (xOff 0);
        // otherwise the right edges align (xOff -100). The arrow is shifted by 50 so it stays over
        // the item's centre.
        if (width >= menuWidth) {
            xOff = (width - menuWidth) / 2;
        } else {
            //弹出框的宽度减去value的宽度
            int ocSub = menuWidth - width;
            if (isServerMsg()) {
                xOff = 0;
            } else {
                xOff = -ocSub;
            }
            //设置箭头位置
            resetLayoutParams(ivTriangle, ocSub / 2);
        }
        mMenu.showAsDropDown(mLayoutView, xOff, yOff);
    }

    /**
     * 获取menu的宽度
     */
    private int getMenuWidth() {
        int[] items = getMenuItems();
        if (items == null) {
            return 0;
        }
        // The width is the sum of each item's width plus 1dp per divider. Three items with 80px
        // text at density 2 give (80 + 60) * 3 + 2 * 2 = 424.
        int itemLength = items.length;
        int mWidth = 0;
        for (int k = 0; k < itemLength; k++) {
            TextView itemTV;
            if (k == 0) {
                itemTV = menu0;
            } else if (k == 1) {
                itemTV = menu1;
            } else {
                itemTV = menu2;
            }
            String text = getMenuText(items[k]);
            int width = getFontWidth(text, itemTV);
            mWidth += width;
            if (k != 0) {
                mWidth += DimenUtils.dip2px(context, 1);
            }
        }
        return mWidth;
    }

    /**
     * 设置相对value的偏移量，调整箭头位置
     *
     * @param mTriangle 箭头view
     * @param mWidth    偏移量
     */
    private void resetLayoutParams(View mTriangle, int mWidth) {
        if (mTriangle == null) {
            return;
        }
        // The arrow's layout params must be MarginLayoutParams, or this cast fails. A server
        // message moves it with the right margin, any other with the left margin.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTriangle.getLayoutParams();
        if (isServerMsg()) {
            layoutParams.rightMargin = mWidth;
        } else {
            layoutParams.leftMargin = mWidth;
        }
        mTriangle.setLayoutParams(layoutParams);
    }

    /**
     * 获取字体的宽度
     *
     * @param text 字
     * @return text 的宽度
     */
    public int getFontWidth(String text, TextView mTV) {
        Rect bounds = new Rect();
        TextPaint paint = mTV.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                mTV.getLayoutParams();
        // The width is the text bounds plus 15dp of padding on each side. It is written into the
        // item's LinearLayout params and also returned.
        layoutParams.width = bounds.width() + ((int) DimenUtils.dip2px(context, 15)) * 2;
        mTV.setLayoutParams(layoutParams);
        return layoutParams.width;
    }

    private View.OnTouchListener menuClickListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The action fires on ACTION_UP only. The slot index is mapped through getMenuItems()
            // at touch time, so that method must return the same order that was shown.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (v.getId() == R.id.item_0) {
                    onMenuClick(getMenuItems()[0]);
                } else if (v.getId() == R.id.item_1) {
                    onMenuClick(getMenuItems()[1]);
                } else if (v.getId() == R.id.item_2) {
                    onMenuClick(getMenuItems()[2]);
                }
            }
            // Every touch on a menu item is consumed.
            return true;
        }
    };

    /**
     * Menu的监听事件
     *
     * @param type 所点击菜单的type
     */
    protected void onMenuClick(int type) {
        switch (type) {
            case MenuItemType.TYPE_COPY:
                copy();
                break;
            case MenuItemType.TYPE_DELETE:
                delete();
                break;
            case MenuItemType.TYPE_CANCEL:
                cancel();
                break;
            case MenuItemType.TYPE_VOICE_EARPIECE:
                voiceEarpiece();
                break;
            case MenuItemType.TYPE_VOICE_SPEAKER:
                voiceSpeaker();
                break;
            case MenuItemType.TYPE_FORCE_DELETE:
                forceDelete();
                break;
        }
        // The menu is hidden after every click, including for types with no action.
        hideMenu();
    }

    /**
     * 隐藏Menu
     */
    protected void hideMenu() {
        if (mMenu != null && mMenu.isShowing()) {
            mMenu.dismiss();
        }
    }

    /**
     * menu所对应的所点击item的复制事件
     */
    protected void copy() {
        ChatUtils.copyToClipBoard(context, getMenuCopyText());
    }

    /**
     * menu所对应的所点击item的删除事件
     */
    private void delete() {
        final OnClickListener confirmListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        };
        final OnClickListener cancelListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        final String warningTitle = context.getResources().getString(
                R.string.chat_dialog_confirm_mesage);
        final String cancelText = context.getResources().getString(
                R.string.chat_dialog_cancel);
        final String confirmText = context.getResources().getString(
                R.string.chat_dialog_confirm);
        mActivity.displayChatAlertMessage(warningTitle, cancelText, cancelListener,
                confirmText, confirmListener);
    }

    /**
     * 点对点聊天或群聊聊天的撤销消息
     */
    protected void cancel() {
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14306$@$1430600$@$143060005");
        // With no network a toast is shown and nothing is sent.
        if (!NetworkUtil.isNetworkAvailable(mActivity.that)) {
            if (mActivity != null) {
                mActivity.displayToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u68c0\u67e5\u7f51\u7edc");
            }
            return;
        }
        // A recall is requested only when MessageUtils.isShowCancelOption allows it. Otherwise a
        // toast is shown.
        if (MessageUtils.isShowCancelOption(mMessage)) {
            if (mPresenter != null) {
                if (mActivity != null) {
                    mActivity.displayInnerLoadView("\u6d88\u606f\u64a4\u56de\u4e2d...");
                }
                mPresenter.sendCancelMessage(mMessage);
            }
        } else {
            if (mActivity != null) {
                mActivity.displayToast("\u64a4\u56de\u6d88\u606f\u8d85\u8fc72min");
            }
        }
    }

    /**
     * menu所对应的所点击item的删除确认事件
     */
    protected void confirmDelete() {
        if (mMessageList == null) {
            return;
        }

        YunXinDepend.getInstance().setClickEvent("1430214");
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14306$@$1430600$@$143060001");

        //删除自己发送的消息时取消load
        final MsgEntity msg = mMessage;
        // Tracking is cancelled before deletion, so a pending send of this message stops being
        // tracked.
        SendMessageMonitor.getInstance().cancelTrack(msg.getMsgId());
        final int count = mMessageList.size();
        // indexOf returns -1 when the message is not in the list, and that value still reaches the
        // presenter.
        int position = mMessageList.indexOf(msg);
        if ("3".equals(msg.getChatType())) {
            DataBaseManager.deletePointMessageByMsgId(context, msg.getMsgId());
            // When the last message of a type "3" chat is deleted, the conversation's last message
            // becomes the second-to-last one. If that one does not exist, the conversation is
            // updated from the contact number.
            if (position == count - 1) {//最后一条
                int secondIndex = count - 2;
                if (secondIndex >= 0 && secondIndex < count) {
                    MsgEntity secondLastMessage = mMessageList.get(secondIndex);
                    DataBaseManager.updatePointConversationLastMsg(context, secondLastMessage);
                } else {
                    DataBaseManager.updatePointConversationLastMsg(context, msg.getContactNo());
                }
            }
        } else {
            DataBaseManager.deleteMessageById(context, msg.getMsgId());
        }
        //缓存中数据删除 and 改表中状态
        if (mPresenter != null) {
            mPresenter.deleteMessage(position, msg);
        }
    }

    /**
     * menu所对应的所点击item的强制删除事件
     */
    protected void forceDelete() {
    }

    /**
     * menu所对应的所点击item的听筒播放事件
     */
    protected void voiceEarpiece() {

    }

    /**
     * menu所对应的所点击item的扬声器播放事件
     */
    protected void voiceSpeaker() {

    }

    /**
     * 当Menu将要关闭时，Menu所对应的Message item view要恢复到默认状态
     */
    @Override
    public void onDismiss() {
        // This removes the long-press mask however the popup was closed.
        setLongClickViewSelect(false);
    }

    /**
     * menu所对应的所点击item所展示的文字提示
     */
    private String getMenuText(int type) {
        switch (type) {
            case MenuItemType.TYPE_COPY:
                return "\u590d\u5236";
            case MenuItemType.TYPE_DELETE:
                return "\u5220\u9664";
            case MenuItemType.TYPE_CANCEL:
                return "\u64a4\u56de";
            case MenuItemType.TYPE_VOICE_EARPIECE:
                return "\u542c\u7b52\u64ad\u653e";
            case MenuItemType.TYPE_VOICE_SPEAKER:
                return "\u626c\u58f0\u5668\u64ad\u653e";
            case MenuItemType.TYPE_FORCE_DELETE:
                return "\u5f3a\u5236\u5220\u9664";
        }
        return "";
    }

    /**
     * 隐藏当前item所对应的message
     */
    public void hideChatLayout() {
        ViewUtils.setViewsVisibility(View.GONE, mLayoutView);
    }

    @Override
    protected void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity conversation, List<MsgEntity> messageList, int position) {
        super.showMessage(activity, msg, conversation, messageList, position);
        // A reused view drops any popup left open for its previous message.
        hideMenu();
    }
}

package com.mivaro.mobile.yunxin.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.helper.GifExpressionViewMgr;
import com.mivaro.mobile.yunxin.ui.helper.MoreChatItemViewMgr;
import com.mivaro.mobile.yunxin.ui.helper.media.VoiceRecorder;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.helper.text.ChatTextWatcher;
import com.mivaro.mobile.yunxin.ui.helper.text.SmartAssociationWatcher;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.view.textview.AtEditText;

/**
 * 在线交談中底部按钮显示View
 */
public class YXChatToolsView extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener, YXChatRecordVoiceView.RecordListener {
    protected TextView mBtnSend;
    private AtEditText mEditTextContent;
    protected ImageButton mToolsBtn;
    private TextView mGoToVoice;
    protected LinearLayout mEditSurface, mEditLayout,
            mSendMessageLL, mPressToSpeak;
    protected SmartAssociationWatcher chatTextWatcher;
    protected ImageButton mExpressionButton;
    protected MoreChatItemViewMgr mMoreChatItemMgr;
    private InputManagerUtils mInputManagerUtils;
    private boolean isShowVoiceStartUI =false;
    protected GifExpressionViewMgr mGifExpressionView;
    protected InputMethodManager mInputMethodManager;
    protected TextView mTvPressToSpeak;
    protected ImageView mVoice;
    private boolean isUseRecognizeVoice = false;
    protected boolean isVoiceModeAndShowKeyword = false;
    private YXChatRecordVoiceView mPressToSpeakLL;
    private Context mContext;
    private SmartAssociationWatcher.OnAssociationInputListener mAssociationListener;
    private IChatBottomViewListener mHandleListener;
    private MoreChatItemViewMgr.ChatItemShowListener mChatItemShowListener;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mContext == null) {
                return;
            }
            // The cast requires mContext to be a SuningBaseActivity. The null check only covers a
            // message that arrives before init() has set the context.
            Animation anim = AnimationUtils.loadAnimation(((SuningBaseActivity) mContext).that, R.anim.chat_tools_init_rotate);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mToolsBtn != null) {
                        mToolsBtn.setBackgroundResource(R.drawable.bg_chat_tools_more);
                        mToolsBtn.clearAnimation();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // This is the intro spin that init() schedules 500 ms after setup. When it ends, the
            // button swaps from show_tools to the normal "more" background and the animation is
            // cleared.
            mToolsBtn.startAnimation(anim);
        }
    };

    public YXChatToolsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Read once, before inflation. The recognize-voice choice then stays fixed for this view's
        // lifetime and selects between the two voice flows throughout this class.
        isUseRecognizeVoice = YxSwitchManager.getInstance().getNeedUseRecognizeVoiceSwitch(context);
        SuningLog.i("YXChatToolsView", "isUseRecognizeVoice=" + isUseRecognizeVoice);
        inflate(context, R.layout.item_chat_bottom_tools, this);
    }

    public void controlGifInputBottomView(boolean isShowGifView, boolean keepVoiceState, boolean isShowToolsView) {
        // This does nothing until both init() and initData() have run, so calls made earlier are
        // dropped without any effect.
        if (mInputMethodManager == null || mContext == null || mMoreChatItemMgr == null) {
            return;
        }

        if (isShowGifView) {
            mEditTextContent.requestFocus();
            mInputMethodManager.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);

            // 添加背景图片
            mExpressionButton.setBackgroundResource(R.drawable.bg_chat_tools_keyword);
            // 显示GIF
            if (mGifExpressionView != null) {
                // If the soft keyboard is up, the GIF panel waits until the keyboard reports it
                // has hidden, so the two are never shown together. With no InputManagerUtils set,
                // the panel is not shown in that case.
                if (!InputManagerUtils.isInputMethodShow()) {
                    mGifExpressionView.showGifView();

                } else if (mInputManagerUtils != null) {
                    mInputManagerUtils.registerInputMethodListener(new InputManagerUtils.IInputMethodListener() {
                        @Override
                        public void hide() {
                            mGifExpressionView.showGifView();
                        }
                    });
                }
            }
        } else {
            // 隐藏gif
            mExpressionButton.setBackgroundResource(R.drawable.bg_chat_tools_emoji);
            if (mGifExpressionView != null) {
                mGifExpressionView.hideGifView();
            }
        }

        // 根据isShowToolsView状态确认显示工具、更多选项
        if (isShowToolsView) {
            //旋转按钮
            mToolsBtn.startAnimation(AnimationUtils.loadAnimation(((SuningBaseActivity) mContext).that,
                    R.anim.chat_tools_rotate));

            mEditTextContent.requestFocus();
            // Same deferral as the GIF panel: the more-items grid opens only after the keyboard is
            // gone, and its adapter is refreshed each time it opens.
            if (!InputManagerUtils.isInputMethodShow()) {
                // 显示更多按钮导航部分
                mMoreChatItemMgr.show(true);
                if (mMoreChatItemMgr.getAdapter() != null) {
                    mMoreChatItemMgr.getAdapter().notifyDataSetChanged();
                }
            } else {
                mInputMethodManager.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);
                if (mInputManagerUtils != null) {
                    mInputManagerUtils.registerInputMethodListener(new InputManagerUtils.IInputMethodListener() {
                        @Override
                        public void hide() {
                            mMoreChatItemMgr.show(true);
                            if (mMoreChatItemMgr.getAdapter() != null) {
                                mMoreChatItemMgr.getAdapter().notifyDataSetChanged();
                            }
                        }
                    });
                }
            }

            // 显示关闭工具键盘按钮
            mToolsBtn.setBackgroundResource(R.drawable.close_tools);
        } else {
            mMoreChatItemMgr.toolsDismiss();
        }

        // When keepVoiceState is true the keyboard is left alone. Instead the more panel is
        // dismissed, recording is closed and any pending keyboard-hide listener is removed.
        if (!keepVoiceState) {
            mInputMethodManager.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);
        } else {
            hideVoiceAndUnRegisterInput();
        }
    }

    public void dismissRecordVoice() {
        mPressToSpeakLL.closeVoice();
        mEditTextContent.setCursorVisible(true);
    }

    public TextView getBtnSend() {
        return mBtnSend;
    }

    public AtEditText getContentEditText() {
        return mEditTextContent;
    }

    public LinearLayout getEditLayout() {
        return mEditLayout;
    }

    public LinearLayout getEditSurface() {
        return mEditSurface;
    }

    public ImageButton getExpressionButton() {
        return mExpressionButton;
    }

    public GifExpressionViewMgr getGifView() {
        return mGifExpressionView;
    }

    public MoreChatItemViewMgr getMoreChatItemMgr() {
        return mMoreChatItemMgr;
    }

    public ImageButton getToolsBtn() {
        return mToolsBtn;
    }

    public ImageView getVoice() {
        return mVoice;
    }

    public void hideFromVoiceMode(boolean isShowVoiceStartUI) {
        hideKeyboard();
        mSendMessageLL.setVisibility(View.VISIBLE);
        showVoiceStartUI(isShowVoiceStartUI);

        if (!isShowVoiceStartUI) {
            // The send button appears only for non-blank text. Text made only of whitespace counts
            // as empty after trim().
            if ("".equals(mEditTextContent.getText().toString().trim())) {
                mBtnSend.setVisibility(View.GONE);
            } else {
                mBtnSend.setVisibility(View.VISIBLE);
            }
        } else {
            // While the voice start UI replaces the text field, the send button stays hidden
            // whatever the text holds.
            mBtnSend.setVisibility(View.GONE);
        }
        mPressToSpeak.setVisibility(View.GONE);
        dismissRecordVoice();
    }

    /**
     * This matches hideFromVoiceMode, except the cursor's visibility is not restored after
     * recording closes.
     */
    public void hideFromVoiceModeNoCursor(boolean isShowVoiceStartUI) {
        hideKeyboard();
        mSendMessageLL.setVisibility(View.VISIBLE);
        showVoiceStartUI(isShowVoiceStartUI);

        if (!isShowVoiceStartUI) {
            if ("".equals(mEditTextContent.getText().toString().trim())) {
                mBtnSend.setVisibility(View.GONE);
            } else {
                mBtnSend.setVisibility(View.VISIBLE);
            }
        } else {
            mBtnSend.setVisibility(View.GONE);
        }

        mPressToSpeak.setVisibility(View.GONE);
        mPressToSpeakLL.closeVoice();
    }

    public void hideKeyboard() {
        if (mInputMethodManager == null || mEditTextContent == null) {
            return;
        }
        IBinder windowToken = mEditTextContent.getWindowToken();
        // The window token is null while the view is not attached to a window, so there is nothing
        // to hide yet.
        if (windowToken != null) {
            mInputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public void hideVoiceAndUnRegisterInput() {
        if (mMoreChatItemMgr != null) {
            mMoreChatItemMgr.dismiss();
        }
        dismissRecordVoice();

        if (mInputManagerUtils != null) {
            mInputManagerUtils.unRegisterInputMethodListener();
        }
    }

    public void hideVoiceMode() {
        showVoiceIcon(true);
        mEditTextContent.setFocusable(true);//从录音模式变为键盘模式时，必须设置才能获得输入焦点
        mEditTextContent.setFocusableInTouchMode(true);
        mEditTextContent.requestFocus();
        mSendMessageLL.setVisibility(View.VISIBLE);
        mPressToSpeak.setVisibility(View.GONE);

        if ("".equals(mEditTextContent.getText().toString().trim())) {
            mBtnSend.setVisibility(View.GONE);
        } else {
            mBtnSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after inflation and before the other setters. mContext is set first because the
     * delayed handler message depends on it. The watcher and the more-items manager created here
     * are what setAssociationListener and setOnChatItemShowListener attach to.
     */
    public void init(Context context) {
        mContext = context;
        mEditTextContent = (AtEditText) findViewById(R.id.et_sendmessage);
        mEditTextContent.clearFocus();
        mGoToVoice = (TextView)findViewById(R.id.go_to_voice_ui);
        mToolsBtn = (ImageButton) findViewById(R.id.quick_ask_image);
        mToolsBtn.setOnClickListener(this);
        mToolsBtn.setBackgroundResource(R.drawable.show_tools);//绘制图标
        mHandler.sendEmptyMessageDelayed(0, 500);
        mBtnSend = (TextView) findViewById(R.id.send_btn);
        mBtnSend.setOnClickListener(this);
        // The send button starts disabled. Setup does not switch it on.
        mBtnSend.setEnabled(false);
        mEditSurface = (LinearLayout) findViewById(R.id.ll_input_surface);
        mEditLayout = (LinearLayout) findViewById(R.id.ll_anniu);
        mSendMessageLL = (LinearLayout) findViewById(R.id.ll_et_sendmessage);
        mSendMessageLL.setOnClickListener(this);

        mEditTextContent.setOnTouchListener(new OnEditTouchListener());

        // 监听EditText输入内容，按钮显示状态切换
        chatTextWatcher = new SmartAssociationWatcher(mEditTextContent, mBtnSend);
        chatTextWatcher.setInputListener(new ChatTextWatcher.OnTextInputListener() {
            @Override
            public void onTextInput(String initText) {
                if (mHandleListener != null) {
                    mHandleListener.sendInputingMsg(initText);
                }
            }
        });

        mExpressionButton = (ImageButton) findViewById(R.id.expression_btn);
        mExpressionButton.setOnClickListener(this);

        mMoreChatItemMgr = new MoreChatItemViewMgr(this);
        // The same switch controls both the video item in the more grid and the visibility of the
        // voice button.
        mMoreChatItemMgr.setNeedVideo(YunXinSwitch.getConfigVideoVoiceSwitch(mContext));
         // 设置优惠券开关
        mMoreChatItemMgr.setNeedCoupon(YunxinPreferenceUtil.getYxCouponSwitchs(mContext));
        mMoreChatItemMgr.setOnItemClickListener(this);
        mVoice = (ImageView) findViewById(R.id.btn_voice);
        mVoice.setOnClickListener(this);
        mVoice.setVisibility(YunXinSwitch.getConfigVideoVoiceSwitch(mContext) ? VISIBLE : GONE);
        // 语音输入区域
        mPressToSpeak = (LinearLayout) findViewById(R.id.btn_press_to_speak);
        // 语音状态提示
        mTvPressToSpeak = (TextView) findViewById(R.id.tv_press_to_speak);
        mPressToSpeakLL = (YXChatRecordVoiceView) findViewById(R.id.chat_tools_record_ll);
        mPressToSpeakLL.setRecordListener(this);
    }

    public void initData(SuningBaseActivity activity) {
        if (activity != null && activity.that != null) {
            mInputMethodManager = (InputMethodManager) activity.that.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    protected void initGifViewPager(Activity activity) {
        if (activity != null) {
            mGifExpressionView = new GifExpressionViewMgr(activity, this, mEditTextContent);
        }
    }

    public boolean isShowVoiceStartUI() {
        return isShowVoiceStartUI;
    }

    @Override
    public void onClick(View v) {
        if (mHandleListener == null) {
            return;
        }

        int id = v.getId();

        if (id == R.id.btn_voice) {
            // A pending keyboard-while-voice state absorbs this tap: the flag is cleared and the
            // stored voice mode is not toggled. Otherwise each tap flips the stored mode.
            if (isVoiceModeAndShowKeyword) {
                isVoiceModeAndShowKeyword = false;
            } else {
                YunxinPreferenceUtil.setChatVoiceMode(mContext, !YunxinPreferenceUtil.getChatVoiceMode(mContext));
            }
            mHandleListener.clickVoice();
        } else if (id == R.id.quick_ask_image) {
            mHandleListener.clickPlus();
        } else if (id == R.id.send_btn){
            mHandleListener.sendMessage();
        } else if (id == R.id.ll_et_sendmessage) {
            mHandleListener.controlBottomView();
        } else if (id == R.id.expression_btn) {
            mHandleListener.emoji();

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
        if (mHandleListener == null) {
            return;
        }

        MoreChatItemViewMgr.Item item = (MoreChatItemViewMgr.Item) adapterView.getItemAtPosition(position);
        // Dispatch uses the item's own id, not its grid position, so hiding or reordering items
        // does not change the mapping. Ids 6 and anything not listed are ignored.
        int id = item.getId();

        if (id == 0) {
            mHandleListener.gallery();
        } else if (id == 1) {
            mHandleListener.camera();
        } else if (id == 5) {
            mHandleListener.video();
        } else if (id == 2) {      //订单按钮
            mHandleListener.order();
        } else if (id == 3) {      //仲裁按钮
            mHandleListener.arbitration();
        } else if (id == 4) {      //评价按钮
            // Evaluation only fires when the item view is enabled. The other items ignore the
            // enabled state.
            if (view.isEnabled()) {
                mHandleListener.evaluation();
            }
        } else if (id == 8) {
            mHandleListener.doSelectAppoint();
        } else if (id == 9) {//加载优惠券列表
            mHandleListener.gotoCouponListPage();
        } else if (id == 10) {//发送标准红包
            mHandleListener.giveRedPacket();
        } else if (id == 7) {
            mHandleListener.doSelectProduct();
        }
    }

    //语音录制回调 录制结束
    @Override
    public void onSendVoice(VoiceRecorder voiceRecorder) {
        if (mHandleListener != null) {
            mHandleListener.sendVoice(voiceRecorder);
        }
    }

    @Override
    public void onShowVoiceTip(String tips) {
        mTvPressToSpeak.setText(tips);
    }

    /**
     * 停止操作
     */
    public boolean onStop(boolean isVoiceMode) {
        // With recognize-voice, stopping always leaves voice mode. It forces keyboard mode and
        // returns false, so the caller records voice mode as off. Otherwise the caller's mode is
        // returned unchanged.
        if (isVoiceMode && isUseRecognizeVoice) {
            hideVoiceAndUnRegisterInput();
            setModeKeyboard(false);
            return false;
        } else if (InputManagerUtils.isInputMethodShow()) {
            hideKeyboard();
        }

        return isVoiceMode;
    }

    public void setAssociationListener(SmartAssociationWatcher.OnAssociationInputListener associationListener) {
        mAssociationListener = associationListener;
        // The listener only takes effect when init() has already run. Each call that qualifies
        // registers the watcher with the EditText again, so calling it repeatedly makes the
        // watcher receive the same edits more than once.
        if (mAssociationListener != null && mEditTextContent != null && chatTextWatcher != null) {
            chatTextWatcher.setAssociationListener(mAssociationListener);
            mEditTextContent.addTextChangedListener(chatTextWatcher);
        }
    }

    public void setInputManagerUitls(InputManagerUtils toolsUtils) {
        mInputManagerUtils = toolsUtils;
    }

    public void setListener(IChatBottomViewListener handleListener) {
        mHandleListener = handleListener;
    }

    public void setModeKeyboard(boolean isShowGifView) {
        // 切换到键盘模式
        hideVoiceMode();

        // 显示输入法
        if (mInputMethodManager != null) {
            // Keyboard mode is entered from the GIF path with the input method active, so the
            // keyboard is toggled up. In every other case it is hidden.
            if (mInputMethodManager.isActive() && isShowGifView) {
                // 键盘状态时切换GIF，则弹起键盘
                mInputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                // 键盘状态即关闭输入法
                mInputMethodManager.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);
            }
        }

        // Recognized speech is inserted as text, so the caret is moved to the end. For example,
        // with 12 characters the selection becomes 12. A null Editable gives position 0.
        if (isUseRecognizeVoice && isShowGifView) {
            int position = 0;
            Editable text = mEditTextContent.getText();

            if (text != null) {
                position = text.length();
            }
            mEditTextContent.setSelection(position);
        }
    }

    public void setModeVoice() {
        hideKeyboard();
        showVoiceIcon();

        // Recognize-voice keeps the text field visible because speech becomes typed text. The
        // press-to-speak flow swaps the field and the send button for the hold-to-talk area.
        if (isUseRecognizeVoice) {
            mSendMessageLL.setVisibility(View.VISIBLE);
            mPressToSpeak.setVisibility(View.GONE);
        } else {
            mSendMessageLL.setVisibility(View.GONE);
            mBtnSend.setVisibility(View.GONE);
            mPressToSpeak.setVisibility(View.VISIBLE);
        }
    }

    public void setOnChatItemShowListener(MoreChatItemViewMgr.ChatItemShowListener listener) {
        mChatItemShowListener = listener;
        // Before init() the listener is only stored. The edit-field touch handler still uses it,
        // but the more-items manager does not receive it.
        if (mMoreChatItemMgr != null) {
            mMoreChatItemMgr.setOnChatItemShowListener(mChatItemShowListener);
        }
    }

    /**
     * Requires initGifViewPager to have run, because mGifExpressionView is dereferenced without a
     * null check.
     */
    public boolean showEmoji(boolean isShowRecordVoice) {
        if (isShowRecordVoice) {
            setModeKeyboard(false);
            dismissRecordVoice();
            // This clears the local copy, which becomes the return value, so the caller can reset
            // its own record-voice flag.
            isShowRecordVoice = false;
        }
        if (mGifExpressionView.isGone()) {
            mEditTextContent.requestFocus();
            controlGifInputBottomView(true, false, false);
        } else if (mGifExpressionView.isVisible()) {
            // Closing the GIF panel also leaves voice mode in the stored preference, so the voice
            // button goes back to showing the voice icon.
            YunxinPreferenceUtil.setChatVoiceMode(mContext, false);
            isVoiceModeAndShowKeyword = false;
            showVoiceIcon();

            mEditTextContent.requestFocus();
            controlGifInputBottomView(false, false, false);


            // 切换输入法显示状态
            if (mInputMethodManager != null && mInputMethodManager.isActive()) {
                mInputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return isShowRecordVoice;
    }

    public void showRecordVoice(SuningBaseActivity activity, ConversationEntity conversationEntity) {
        if (isUseRecognizeVoice) {
            // Recognize-voice does not open the recorder here. It only hides the caret while
            // listening.
            mEditTextContent.setCursorVisible(false);
        } else {
            mPressToSpeakLL.openVoice(activity, conversationEntity);
        }
    }

    public void showVoiceIcon() {
        boolean chatVoiceModeSwitch = YunxinPreferenceUtil.getChatVoiceMode(mContext);
        int res;

        // The icon shows the mode a tap switches to. In stored voice mode that is the keyboard
        // icon, otherwise the voice icon.
        if (chatVoiceModeSwitch) {
            res = R.drawable.bg_chat_tools_keyword;
        } else {
            res = R.drawable.bg_chat_tools_voice;
        }

        mVoice.setBackgroundResource(res);
    }

    public void showVoiceStartUI(boolean isShowVoiceStartUI) {
        // Every call clears the keyboard-while-voice flag before the stored mode is re-read for
        // the icon.
        isVoiceModeAndShowKeyword = false;
        this.isShowVoiceStartUI = isShowVoiceStartUI;
        showVoiceIcon();
        if(isShowVoiceStartUI){
            ViewUtils.setViewVisibility(mEditTextContent,GONE);
            ViewUtils.setViewVisibility(mGoToVoice,VISIBLE);
        } else {
            ViewUtils.setViewVisibility(mEditTextContent,VISIBLE);
            ViewUtils.setViewVisibility(mGoToVoice,GONE);
        }
    }

    public void showVoiceIcon(boolean isKeyword) {
        int res;

        if (isKeyword) {
            res = R.drawable.bg_chat_tools_voice;
        } else {
            res = R.drawable.bg_chat_tools_keyword;
        }

        mVoice.setBackgroundResource(res);
        // The flag is set only when the stored mode is voice but the keyboard icon state is being
        // shown. The next voice tap then clears the flag instead of toggling the preference.
        isVoiceModeAndShowKeyword = YunxinPreferenceUtil.getChatVoiceMode(mContext) && isKeyword;
    }

    private class OnEditTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View arg0, MotionEvent event) {
            if (mChatItemShowListener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                mChatItemShowListener.onScrollToBottom();
            }
            if (event.getAction() == MotionEvent.ACTION_UP && mHandleListener != null) {
                mHandleListener.controlBottomView();
            }
            // Returning false lets the EditText still handle the touch itself, so cursor placement
            // and focus work as usual.
            return false;
        }

    }

    /**
     * Every method here is called on the main thread from click, touch or recording callbacks.
     * None of them is called when no listener has been set.
     */
    public interface IChatBottomViewListener{
        public void clickVoice();
        public void clickPlus();
        public void sendMessage();
        public void emoji();
        public void controlBottomView();
        public void sendInputingMsg(String initText);
        public void gallery();
        public void camera();
        public void video();

        public void order();                        //仲裁 订单 评价
        public void arbitration();
        public void evaluation();

        public void doSelectAppoint();
        public void doSelectProduct();
        public void gotoCouponListPage();//优惠券

        void giveRedPacket();//标准红包

        void sendVoice(VoiceRecorder voiceRecorder);                 //录制好的语音

        public void recognizeClose();
    }
}

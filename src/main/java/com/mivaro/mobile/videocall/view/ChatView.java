package com.mivaro.mobile.videocall.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevan.bank.FHBank;
import com.altevan.bank.bean.ChatMsg;
import com.altevan.bean.FHContents;
import com.google.gson.Gson;
import com.mivaro.mobile.bankui.R;
import com.mivaro.mobile.video.adapter.ChatMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Single shared chat panel; its methods that check initialized do nothing until initChatView has
 * run.
 */
public class ChatView extends BaseClickView {

    // 当前面板
    public RelativeLayout chatPanel;
    // 关闭按钮
    private ImageView closeButton;
    // 输入区域
    private RelativeLayout inputBar;
    // 输入框
    private EditText inputEdit;
    // 发送按钮
    TextView sendButton;
    // 消息列表
    private ListView messageList;
    // 输入按钮
    private TextView chatButton;
    // 提示文本
    private TextView hintText;
    // 输入管理
    private InputMethodManager inputMethodManager;
    // 消息集合
    private List<ChatMsg> messages;
    // 列表适配器
    private ChatMessageAdapter adapter;
    // 单例持有
    private static ChatView instance;

    /**
     * 获取唯一实例
     *
     * @return ChatView
     */
    public static ChatView getInstance() {
        if (instance == null) {
            instance = new ChatView();
        }
        return instance;
    }

    /**
     * 初始化方法
     *
     * @param context 界面
     * @param v       视图
     */
    public void initChatView(Context context, View v) {
        // 初始化标志
        this.initialized = true;
        // 界面
        this.context = context;
        // 输入管理
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 控件
        this.chatPanel = v.findViewById(R.id.rl_chat);
        this.closeButton = v.findViewById(R.id.iv_chat_close);
        this.hintText = v.findViewById(R.id.tv_chat_hint);
        this.chatButton = v.findViewById(R.id.tv_chat_btn);
        this.messageList = v.findViewById(R.id.lv_chat);
        // 控件初始化
        this.chatButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.inputBar = v.findViewById(R.id.rl_chat_et);
        this.inputEdit = v.findViewById(R.id.et_chat);
        this.sendButton = v.findViewById(R.id.tv_chat_send);
        this.sendButton.setOnClickListener(this);
        this.inputEdit.addTextChangedListener(new ChatTextWatcher(this));
        // 适配器
        this.messages = new ArrayList<>();
        this.adapter = new ChatMessageAdapter(this.context, this.messages);
        this.messageList.setAdapter(this.adapter);
    }

    /**
     * 收起键盘
     */
    public void hideKeyboard() {
        if (!this.initialized) {
            return;
        }
        this.inputMethodManager.hideSoftInputFromWindow(this.inputEdit.getWindowToken(), 0);
    }

    /**
     * 切换面板
     */
    public void toggleChat() {
        if (!this.initialized) {
            return;
        }
        if (this.chatPanel.getVisibility() == View.VISIBLE) {
            this.hideChat();
        } else {
            // The panel always opens in list mode, with the keyboard and input bar hidden.
            this.inputMethodManager.hideSoftInputFromWindow(this.inputEdit.getWindowToken(), 0);
            this.inputBar.setVisibility(View.GONE);
            this.chatButton.setVisibility(View.VISIBLE);
            this.chatPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_chat_btn) {
            // Only acts while the input bar is hidden: it shows the bar, hides the chat button,
            // focuses the box and toggles the keyboard.
            if (this.inputBar.getVisibility() != View.VISIBLE) {
                this.inputBar.setVisibility(View.VISIBLE);
                this.chatButton.setVisibility(View.GONE);
                this.inputEdit.setFocusable(true);
                this.inputEdit.setFocusableInTouchMode(true);
                this.inputEdit.requestFocus();
                this.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else if (v.getId() == R.id.iv_chat_close) {
            this.toggleChat();
        } else if (v.getId() == R.id.tv_chat_send) {
            // The input bar closes on every press, whether or not anything is sent.
            this.inputBar.setVisibility(View.GONE);
            this.chatButton.setVisibility(View.VISIBLE);
            this.inputMethodManager.hideSoftInputFromWindow(this.inputEdit.getWindowToken(), 0);
            String sd;
            if (FHContents.getLANGUAGE().equals("en")) {
                sd = "send";
            } else {
                sd = "发送";
            }
            // Text is sent only when the button label equals the send word for the current
            // language, "send" or "发送"; any other label just closes input and keeps the text.
            if (this.sendButton.getText().toString().equals(sd)) {
                // Leading and trailing spaces are trimmed before sending.
                FHBank.getInstance().sendMsg(this.inputEdit.getText().toString().trim());
                // The box is cleared only after a send.
                this.inputEdit.setText("");
            }
        }
    }

    /**
     * 隐藏面板
     */
    public void hideChat() {
        if (!this.initialized) {
            return;
        }
        this.inputMethodManager.hideSoftInputFromWindow(this.inputEdit.getWindowToken(), 0);
        this.inputBar.setVisibility(View.GONE);
        this.chatPanel.setVisibility(View.GONE);
    }

    /**
     * 添加消息
     *
     * @param str 消息
     */
    public void addMessage(String str) {
        if (!this.initialized) {
            return;
        }
        // The hint is hidden even when the message below does not parse.
        this.hintText.setVisibility(View.GONE);
        // Gson returns null for empty input and throws on malformed JSON.
        ChatMsg chatMessage = new Gson().fromJson(str, ChatMsg.class);
        if (chatMessage != null) {
            this.messages.add(chatMessage);
            this.adapter.setMessages(this.messages);
            // Scrolls to the newest message, which is at index size - 1.
            this.messageList.setSelection(this.messages.size() - 1);
        }
    }
}

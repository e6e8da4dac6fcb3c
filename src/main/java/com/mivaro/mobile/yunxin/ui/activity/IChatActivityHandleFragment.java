package com.mivaro.mobile.yunxin.ui.activity;

import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;

/**
 * 聊天页宿主Activity在聊天Fragment与选择渠道Fragment之间切换
 */
public interface IChatActivityHandleFragment {

    YunxinBaseFragment getCurrentFragment();

    void showChatFragment();

    void showSelectChannelFragment();
}

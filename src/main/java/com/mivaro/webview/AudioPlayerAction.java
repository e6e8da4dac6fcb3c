package com.mivaro.webview;

/**
 * The action passed to WebBridge.sendNewAudioPlayerCallBack for audio inside the webview.
 */
public enum AudioPlayerAction {
	/**
	 * 查询webview内音频播放状态
	 */
	QUERY_PLAYER_STATUS,
	/**
	 * 开始播放webview内音频
	 */
	START_PLAYER,
	/**
	 * 暂停播放webview内音频
	 */
	PAUSE_PLAYER,
}

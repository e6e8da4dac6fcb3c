package com.mivaro.mobile.epa.kits.share;

/**
 * 分享策略提供
 */
public class ShareContext {
	private IShare share;
	
	/**
	 * Holds one channel; share() calls its sendShareReq. A null share throws there.
	 */
	public ShareContext(IShare share){
		this.share = share;
	}
	
	public void share(){
		share.sendShareReq();
	}
}

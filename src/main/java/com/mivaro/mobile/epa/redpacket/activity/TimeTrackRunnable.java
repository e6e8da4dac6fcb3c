/*
 * Runs on its own thread, started by the home screen, and while activity.active is true advances
 * RedPacketConfig.expireTime with the wall clock about every 500 ms.
 */
package com.mivaro.mobile.epa.redpacket.activity;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;

class TimeTrackRunnable implements Runnable {
	final RedPacketsNewHomeActivity activity;

	TimeTrackRunnable(RedPacketsNewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.active) {
			// A zero value, as set by onCreate, is seeded with the current time; after that, each
			// pass adds the time since the previous tick, for example about 500 ms.
			if (RedPacketConfig.getInstance().expireTime == 0L) {
				RedPacketConfig.getInstance().expireTime = System.currentTimeMillis();
			} else {
				long gap = System.currentTimeMillis() - activity.lastTickTime;
				RedPacketConfig.getInstance().expireTime += gap;
			}
			activity.lastTickTime = System.currentTimeMillis();
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				LogUtils.logException(e);
			}
		}
	}
}

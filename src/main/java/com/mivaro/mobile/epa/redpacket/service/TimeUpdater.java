package com.mivaro.mobile.epa.redpacket.service;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;

/**
 * Runs on its own thread while service.running is true. It advances RedPacketConfig.expireTime by
 * the wall-clock time that has passed.
 */
class TimeUpdater implements Runnable
{
    final SycTimeService service;

    TimeUpdater(SycTimeService service) {
        this.service = service;
    }

    @Override
    public void run()
    {
        while (service.running)
        {
            // 首次取当前时间，之后每次加上距上次的间隔
            if(RedPacketConfig.getInstance().expireTime==0){
                RedPacketConfig.getInstance().expireTime = System.currentTimeMillis();
            }else{
                long period = 0;
                long nextTick = System.currentTimeMillis();
                period = nextTick - service.lastTick;
                RedPacketConfig.getInstance().expireTime += period;
            }
            service.lastTick = System.currentTimeMillis();
            try
            {
                // Gives about two updates per second. An interrupt is only logged, and the loop
                // goes on.
                Thread.sleep(500);
            } catch (InterruptedException e)
            {
                LogUtils.logException(e);
            }
        }
    }
}

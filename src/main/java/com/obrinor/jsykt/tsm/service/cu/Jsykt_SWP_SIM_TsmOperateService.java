package com.obrinor.jsykt.tsm.service.cu;

import android.content.Context;
import android.content.Intent;

import com.obrinor.jsykt.tsm.channel.Jsykt_SWP_SIM_ESEChannel;
import com.obrinor.jsykt.utils.LogUtil;

import secure.element.api.SeService;

import java.net.UnknownServiceException;

/**
 * <p>
 * Description: 江苏地区SWP方案sim卡操作TSM的接口的抽象实现 <br>
 */
public abstract class Jsykt_SWP_SIM_TsmOperateService extends AbsJsyktTsmOperateService {

    /**
     * SELECT header for a 16-byte AID, so it is only used with 32-character AIDs.
     */
    public static final String OPEN_AID_PREFIX            = "00A4040010";

    /**
     * A 32-character AID, so getCardInfo selects it with OPEN_AID_PREFIX.
     */
    protected static final String SD_AID = "A00000063201010501018688BDADCBD5";

    @Override
    public void init(Context context, Intent parameter) throws UnknownServiceException {
        super.init(context, parameter);
        // 连接se服务
        long startTime = System.currentTimeMillis();
        LogUtil.i("Jsykt_SWP_SIM_TsmOperateService  -> se service startTime: " + startTime);
        try {
            // Connection is asynchronous. The channel is set only when onServiceConnected runs,
            // which can be after init returns.
            new JST_SEService(context, new ObrinorSECallback() {
                public void onServiceConnected(SeService se) {
                    long endTime = System.currentTimeMillis();
                    LogUtil.e(TAG, "SEService连接成功，连接时间：" + (endTime - startTime) + "ms");
                    Jsykt_SWP_SIM_TsmOperateService.this.setiChannel(new Jsykt_SWP_SIM_ESEChannel(se));
                }
            });
        } catch (Throwable e) {
            LogUtil.e(e.toString());
            e.printStackTrace();
            // Any Throwable while creating the service is reported to the caller as
            // UnknownServiceException.
            throw new UnknownServiceException();
        }
    }

    protected String getCardType() {
        return "001001";
    }

    protected String getAid() {
        return SD_AID;
    }
}

package com.obrinor.jsykt.tsm.service.cu;

import android.content.Context;
import android.content.Intent;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.cu.TsmReturnApdu;
import com.obrinor.jsykt.tsm.entity.general.ApduMode;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;

import java.net.UnknownServiceException;
import java.util.List;

/**
 * Card operations for one SE access method. Implementations take hex APDU strings and report
 * status and response through TsmReturnApdu.
 */
public interface TsmOperateService {

    /**
     * 初始化SE服务
     *
     * @param ctx 上下文
     * @param parameters 参数
     * @throws UnknownServiceException SE服务初始化失败
     */
    void init(Context ctx,Intent parameters) throws UnknownServiceException;

    /**
     * 获取Context
     *
     * @return Context
     */
    Context getContext();

    /**
     * 销毁TSM操作服务
     */
    void destory();

    /**
     * 判断 应用id 是否存在当前卡片
     *
     * @return boolean
     */
    boolean isAidExisted(String aid);

    /**
     * SE服务是否已连接
     *
     * @return boolean
     */
    boolean isConnected();

    /**
     * 连接SE服务
     *
     * @return boolean
     */
    boolean connectService();

    /**
     * shutDown SE服务
     */
    void shutDownService();

    /**
     * 批量发送apdu命令到卡端
     *
     * @param apdus apdu命令数据
     * @return List<TsmReturnApdu>
     */
    List<TsmReturnApdu> sendApduDatas(final List<ApduMode> apdus);

    /**
     * 发送apdu命令到卡端
     *
     * @param apduData 16 进制字符串
     * @return TsmReturnApdu
     */
    TsmReturnApdu sendApdu(String apduData);

    /**
     * 读取卡信息，包含卡余额,交易记录等
     * 
     * @param callback
     *            回调
     * @param aid
     *            应用id
     */
    void readCardInfo(TsmCallback<TsmCard> callback, String aid);

    /**
     * 读取手机的seId
     *
     * @param callback 回调
     */
    void getSEID(TsmCallback<String> callback);
}

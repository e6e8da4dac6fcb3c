package com.mivaro.mobile.yunxin.groupchat.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.service.runnable.MsgUnreadNumNoticeRunnable;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;

import java.util.Map;

/**
 * Base of the group handlers that read the packet header as well as its body. A request packet
 * goes to IRequest.request(header, body), a reply to IResponse.response(header, body), when the
 * handler implements them.
 */
public abstract class BaseYXGroupPlusBusiness extends AbstractBusiness {

    /** handler message: a group message arrived, so the unread count is sent on */
    protected static final int MSG_NOTIFY_GROUP_UNREAD_COUNT = 1003;

    protected YXUserService userService;

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_NOTIFY_GROUP_UNREAD_COUNT) {
                MsgEntity entity = (MsgEntity) msg.obj;
                TaskManager.execute(new MsgUnreadNumNoticeRunnable(context, userService,
                        entity != null ? entity.getGroupId() : null, 0));
            }
        }
    };

    public BaseYXGroupPlusBusiness(Context context, YXUserService userService) {
        super(context);
        this.userService = userService;
    }

    /**
     * The group handlers are reached through YXGroupBusiness and YXGroupChatGroupInfoChangeBusiness,
     * which give their own type; the others are not registered by a type of their own.
     */
    @Override
    public String getBizType() {
        return null;
    }

    @Override
    protected void request(Packet<Map<String, ?>> packet) {
        if (this instanceof IRequest) {
            ((IRequest) this).request(packet.getHead(), packet.getBody());
        }
    }

    @Override
    protected void response(Packet<Map<String, ?>> packet) {
        if (this instanceof IResponse) {
            ((IResponse) this).response(packet.getHead(), packet.getBody());
        }
    }
}

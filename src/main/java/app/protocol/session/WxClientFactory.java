/*
 * A lazily created singleton encoder that turns a split command into a WxFrame; encode casts the
 * channel to SplitCommand, and any failure there or in frame building is printed and yields null.
 */
package app.protocol.session;

import app.codec.EncodedPayload;
import app.codec.Encoder;
import app.command.channel.ApduChannel;
import app.wechat.dispatch.SplitCommand;

/**
 * WeChat帧工厂 — 由分包指令创建 WxFrame
 */
public class WxClientFactory extends Encoder {
    private static WxClientFactory serviceFrameFactory = null;

    private WxClientFactory() {
    }

    public static WxClientFactory getInstance() {
        if (serviceFrameFactory == null) {
            synchronized (WxClientFactory.class) {
                if (serviceFrameFactory == null) {
                    serviceFrameFactory = new WxClientFactory();
                }
            }
        }
        return serviceFrameFactory;
    }


    @Override
    public EncodedPayload encode(ApduChannel c) {
        try {
            // Callers must be ready for null: a channel that is not a SplitCommand lands in the
            // catch.
            EncodedPayload EncodedPayload = new WxFrame((SplitCommand) c);
            return EncodedPayload;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}

// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}

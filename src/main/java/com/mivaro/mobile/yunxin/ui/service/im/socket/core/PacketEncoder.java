package com.mivaro.mobile.yunxin.ui.service.im.socket.core;

import com.google.gson.Gson;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.nio.charset.Charset;

/**
 * Packet -> JSON (UTF-8) bytes; the length prefix is added by the next handler.
 */
public class PacketEncoder extends MessageToByteEncoder<Packet> {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Gson gson;

    public PacketEncoder(Gson gson) {
        this.gson = gson;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, Packet packet, ByteBuf out) throws Exception {
        out.writeBytes(gson.toJson(packet).getBytes(UTF8));
    }
}

package com.mivaro.mobile.yunxin.ui.service.im.socket.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * One frame (without its length prefix) of JSON -> Packet whose body is a map.
 */
public class PacketDecoder extends MessageToMessageDecoder<ByteBuf> {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final Type PACKET_TYPE = new TypeToken<Packet<Map<String, Object>>>() {
    }.getType();

    private final Gson gson;

    public PacketDecoder(Gson gson) {
        this.gson = gson;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        String json = in.toString(UTF8);
        Packet<Map<String, Object>> packet = gson.fromJson(json, PACKET_TYPE);
        if (packet != null) {
            out.add(packet);
        }
    }
}

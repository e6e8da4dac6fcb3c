package com.obrinor.jsykt.tsm.channel;

public interface IChannel {
    void connect() throws Exception;

    void destory();

    void disconnect();

    String getCplc() throws Exception;

    int getType();

    boolean isConnect();

    byte[] transceive(byte[] comm) throws Exception;
}

// Stand-in for the juli BLE card SDK (com.juli.blecardsdk): the 8-byte header of a frame of the
// WeChat-style device protocol: magic byte, version, whole frame length, command id and sequence
// number, each as hex text (2, 2, 4, 4 and 4 digits).
package com.juli.blecardsdk.libaries.protocol_mode.wxprotocol.google_protobuf.model.base;

public class ProtocolHeader extends PacketHeader {
    public String head = "fe";
    public String type = "01";
    public String length;
    public String command;
    public String sequence;

    @Override
    protected String[] fields() {
        return new String[] {head, type, length, command, sequence};
    }
}

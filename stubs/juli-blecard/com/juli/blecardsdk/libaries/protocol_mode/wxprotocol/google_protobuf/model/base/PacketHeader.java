// Stand-in for the juli BLE card SDK (com.juli.blecardsdk): the fixed header in front of a packet of
// the device protocol, kept as hex text and written out in the order the fields are sent.
package com.juli.blecardsdk.libaries.protocol_mode.wxprotocol.google_protobuf.model.base;

public abstract class PacketHeader {
    /** The header's fields as hex text, in the order they go on the wire. */
    protected abstract String[] fields();

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        for (String f : fields()) {
            if (f != null) {
                b.append(f);
            }
        }
        return b.toString();
    }
}

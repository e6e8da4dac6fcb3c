package app.command.base;

import app.codec.EncodedPayload;
import app.codec.HexUtil;
import protocol.message.SignedRequest;
import support.bytes.ByteUtil2;
import text.CommonUtils2;

/**
 * Base for commands whose data may exceed one packet; execute and handleResponse do nothing, so
 * the Builder sends fragments or a wrapper instead.
 */
public abstract class PacketSplitCommand extends PacketCommand {

    public PacketSplitCommand() {
    }

    public PacketSplitCommand(String frame) {
        super(frame);
    }

    public PacketSplitCommand(String name, String frame) {
        super(name, frame);
    }

    // 24指令分包
    private SimpleCommand[] splitPackets(String cmdId, String fullData) {
        String[] fragments = HexUtil.splitHex(fullData, 13);
        SimpleCommand[] packets = new SimpleCommand[fragments.length];
        for (int i = 0; i < fragments.length; ++i) {
            String packetName = CommonUtils2.appendAndBuild(CommonUtils2.newBuilderWithNumber("  【包裹24协议层 分包指令... 分包计数", i, "  分包总数"), fragments.length, "】");
            ConstantTagCommand packetCmd = new ConstantTagCommand(packetName, fragments[i], cmdId);

            packetCmd.setSplitPacket(true);
            // Fragments copy the payload tag, so setPayload must come before getPackets.
            packetCmd.payload = payload;
            packetCmd.index = i;
            packetCmd.total = fragments.length;
            packetCmd.setSender(getCommandSender());
            packetCmd.setTaskName(taskName);
            packetCmd.label = fragments[i];

            packetCmd.setSender(getCommandSender());
            packetCmd.setOwner(this);
            // Only fragment 0 is marked first, and only the last fragment waits for a response.
            packetCmd.setFirstPacket(i == 0);

            if (i == fragments.length - 1) {
                packetCmd.setAwaitResponse(true);
            } else {
                packetCmd.setAwaitResponse(false);
            }

            packets[i] = packetCmd;
        }
        return packets;
    }

    /**
     * 视长度判断是否要拆包发送字节
     *
     * @return null 没有拆包
     */
    public SimpleCommand[] getPackets() {
        // Limit in bytes; the data is hex, so 190 characters is 95 bytes and is sent whole, while
        // 192 characters is 96 bytes and is split.
        int MAX_SINGLE_PACKET_BYTES = 95;

        // buildMessage must leave a SignedRequest in message, otherwise the cast throws
        // ClassCastException.
        buildMessage();
        SignedRequest protocolMessage = (SignedRequest) this.message;
        String dataMessage = protocolMessage.getMessage().getData();
        int fullLength = dataMessage.length() / 2;

        if (fullLength <= MAX_SINGLE_PACKET_BYTES) {
            return null;
        }

        ByteUtil2.logSplit(this, payload, dataMessage);
        // Fragments keep the original command id, not the id of ConstantTagCommand.
        String cmdId = protocolMessage.getMessage().getCommandId();
        SimpleCommand[] packets = splitPackets(cmdId, dataMessage);
        return packets;
    }

    @Override
    protected void handleResponse(EncodedPayload response) {
    }

    @Override
    public void execute() {
    }
}

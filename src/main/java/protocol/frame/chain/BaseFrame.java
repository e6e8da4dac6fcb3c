package protocol.frame.chain;

import app.codec.EncodedPayload;
import app.codec.HexUtil;
import app.codec.impl.MessageBlock;
import protocol.core.WorkerPool;
import text.CommonUtils2;

public abstract class BaseFrame extends Frame2 {

    public BaseFrame() {
    }

    public BaseFrame(String name) {
        super(name);
    }

    public BaseFrame(String name, String args) {
        super(name);
        this.body = args;
    }

    @Override
    public void execute() {
        WorkerPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                BaseFrame.this.prepare();
                MessageBlock block = (MessageBlock) BaseFrame.this.block;
                String frameStr = block.getKeyBlock().encode();
                // frames longer than 13 bytes are split into several linked frames
                if (frameStr.length() / 2 <= 13) {
                    BaseFrame.super.execute();
                } else {
                    String tag = label;
                    String sequenceValue = sequence;
                    String frameId = BaseFrame.this.id;
                    String sequenceLine = sequenceValue != null
                            ? CommonUtils2.concatThree("", sequenceValue, "\n") : "";
                    StringBuilder builder = CommonUtils2.newBuilderString("");
                    builder.append(BaseFrame.this.getClass().getSimpleName());
                    builder.append("\n");
                    builder.append("");
                    builder.append("\n");
                    CommonUtils2.appendFourStrings(builder, "", tag, "", sequenceLine);
                    CommonUtils2.appendFourStrings(builder, "", frameId, "", "");
                    builder.append(frameStr).append("\n").toString();
                    BaseFrame.this.splitFrames(block.getKeyBlock().getContent(), frameStr)[0].execute();
                }

            }
        });
    }

    @Override
    protected void encode(EncodedPayload payload) {
    }

    private SequencedFrame[] splitFrames(String payload, String content) {
        String[] frameStrArray = HexUtil.splitHex(content, 13);
        SequencedFrame[] frames = new SequencedFrame[frameStrArray.length];
        for (int j = 0; j < frameStrArray.length; j++) {

            StringBuilder idBuilder = CommonUtils2.newBuilderString("");
            idBuilder.append(this.getId());
            idBuilder.append("");
            idBuilder.append(j);
            idBuilder.append("");
            idBuilder.append(frameStrArray.length);
            String id = idBuilder.toString();
            LinkedFrame frame = new LinkedFrame(id, frameStrArray[j], payload);
            frame.setRepeat(true);
            frame.sequence = this.sequence;
            frame.index = j;
            frame.total = frameStrArray.length;
            frame.setSender(this.getSender());
            frame.setLabel(this.label);
            frame.body = frameStrArray[j];
            frame.setSender(this.getSender());
            frames[j] = frame;
            boolean first;
            if (j == 0) {
                first = true;
            } else {
                first = false;
            }
            frame.setFirst(first);
        }

        int i;
        for (i = 0; i < frames.length; ++i) {
            if (i != frames.length - 1) {
                frames[i].setNext(frames[i + 1]);
            } else {
                frames[i].setNext(this.getNext());
            }
        }
        this.setNext(frames[0]);
        return frames;
    }


}

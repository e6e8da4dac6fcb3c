package app.command.base;

import app.codec.EncodedPayload;

/**
 * Single-packet command whose response is ignored, since handleResponse does nothing.
 */
public abstract class SimpleCommand extends PacketCommand {
    public SimpleCommand(String packagecmd, String label) {
        super(packagecmd, label);
    }

    @Override
    protected void handleResponse(EncodedPayload response) {
    }
}

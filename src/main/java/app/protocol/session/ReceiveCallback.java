/*
 * Links a pending auth response packet to its session: when the session manager reports failure,
 * the owner sends a login response built from that packet's body, which must be a
 * SessionKeyRequest; completion does nothing.
 */
package app.protocol.session;

import app.protocol.model.Packet2;
import app.protocol.request.SessionKeyRequest;
import app.session.SessionManager;

class ReceiveCallback implements SessionManager.Callback2 {
    final WxSession owner;
    final Packet2 response;

    ReceiveCallback(WxSession response, Packet2 authRequestEntity) {
        this.owner = response;
        this.response = authRequestEntity;
    }

    @Override
    public void onFailure() {
        this.owner.sendLoginResponse((SessionKeyRequest) this.response.getBody());
    }

    @Override
    public void onComplete(Object deviceId) {

    }
}

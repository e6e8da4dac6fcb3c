package app.protocol.request2;

import app.session.SessionManager;
import app.tlv.codec.TlvEncoder;

/**
 * Writes into owner.decoded. Success stores the key as is, and failure stores it TLV-encoded.
 */
class PayloadCallback implements SessionManager.Callback2 {
    final EncryptedRequest owner;
    final String key;
    PayloadCallback(EncryptedRequest encryptedRequest,String myState) {
        owner = encryptedRequest;
        key = myState;
    }

    @Override
    public void onSuccess(Object result) {
        // The result argument is ignored.
        owner.decoded = key;
    }

    @Override
    public void onFailure() {
        owner.decoded = TlvEncoder.encodeValue(key);
    }
}

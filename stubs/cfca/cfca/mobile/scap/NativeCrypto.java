// Stand-in for the certificate SDK's native engine (cfca.mobile.scap.NativeCrypto, backed by a
// native library that is not here): it holds no certificates, so the list is empty and every
// operation that needs a key or the engine answers ENGINE_UNAVAILABLE, which SCAP turns into a
// CodeException that its callers already handle.
package cfca.mobile.scap;

import android.content.Context;

import java.util.ArrayList;

class NativeCrypto {

    static final int ENGINE_UNAVAILABLE = 0x30000001;

    NativeCrypto(Context context) {
    }

    int changePwd(String oldPin, String newPin, String serialNumber) {
        return ENGINE_UNAVAILABLE;
    }

    int deleteAllCert() {
        return 0;
    }

    int deleteCert(String serialNumber) {
        return ENGINE_UNAVAILABLE;
    }

    JniResult getAllCert() {
        return new JniResult(0, new ArrayList<CFCACertificate>());
    }

    int importCert(byte[] cert) {
        return ENGINE_UNAVAILABLE;
    }

    int importDoubleCert(byte[] signCert, byte[] encryptCert, String encryptPrivateKey) {
        return ENGINE_UNAVAILABLE;
    }

    JniResult parseCertificate(byte[] certificate) {
        return new JniResult(ENGINE_UNAVAILABLE, null);
    }

    JniResult encodeP7WithTimestamp(byte[] pkcs1Signature, byte[] cert, byte[] timestamp, byte[] src, boolean withSrc, int hash) {
        return new JniResult(ENGINE_UNAVAILABLE, null);
    }

    JniResult envelopeDecryption(String pin, byte[] ciphertext, String serialNumber) {
        return new JniResult(ENGINE_UNAVAILABLE, null);
    }

    JniResult envelopeEncryption(byte[] plaintext, int algorithm, byte[] cert) {
        return new JniResult(ENGINE_UNAVAILABLE, null);
    }

    JniResult generateTimestampReq(int hash, byte[] data) {
        return new JniResult(ENGINE_UNAVAILABLE, null);
    }

    JniResult signHashData(String pin, byte[] data, int hash, int signFormat, String serialNumber) {
        return new JniResult(ENGINE_UNAVAILABLE, null);
    }

    JniResult signMsg(String pin, byte[] data, int hash, int signFormat, String serialNumber) {
        return new JniResult(ENGINE_UNAVAILABLE, null);
    }

    JniResult updateTimestamp(byte[] pkcs7Signature, byte[] timestampResp) {
        return new JniResult(ENGINE_UNAVAILABLE, null);
    }

    JniResult createP10Request(String dn, String pin, int certType, int certSys) {
        return new JniResult(ENGINE_UNAVAILABLE, null);
    }
}

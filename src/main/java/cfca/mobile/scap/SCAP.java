package cfca.mobile.scap;

import android.content.Context;
import android.util.Base64;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.constant.CFCAPublicConstant.CERT_SYS;
import cfca.mobile.constant.CFCAPublicConstant.CERT_TYPE;
import cfca.mobile.constant.CFCAPublicConstant.HASH_TYPE;
import cfca.mobile.constant.CFCAPublicConstant.KEY_USAGE;
import cfca.mobile.constant.CFCAPublicConstant.SIGN_FORMAT;
import cfca.mobile.constant.CFCAPublicConstant.SYMMETRIC_ALGORITHM;
import cfca.mobile.exception.CodeException;

import java.util.ArrayList;
import java.util.List;

import static cfca.mobile.scap.util.CFCAUtil.checkAndParseBase64;
import static cfca.mobile.scap.util.CFCAUtil.checkArgument;
import static cfca.mobile.scap.util.CFCAUtil.checkNotEmpty;
import static cfca.mobile.scap.util.CFCAUtil.checkNotNull;
import static cfca.mobile.scap.util.CFCAUtil.checkResultCode;

/**
 * Facade over NativeCrypto for the stored certificates and their keys. Every call checks its
 * arguments first, then makes the native call, and raises CodeException when the native result
 * code fails checkResultCode.
 */
public class SCAP {
    private final NativeCrypto crypto;

    private static SCAP instance = null;

    private SCAP(NativeCrypto crypto) {
        this.crypto = crypto;
    }

    /**
     * 获取SCAP单例
     */
    public static synchronized SCAP getInstance(Context context) {
        if (null == instance) {
            if (null == context) {
                throw new NullPointerException("Context is null");
            }
            instance = new SCAP(new NativeCrypto(context));
        }
        return instance;
    }

    /**
     * 修改密码
     *
     * @param oldPin 旧密码
     * @param newPin 新密码
     * @param cert   需要修改密码的证书
     */
    public void changePin(String oldPin, String newPin, CFCACertificate cert) throws CodeException {
        checkNotNull(cert, "Parameter cert must not be null");
        checkNotEmpty(oldPin, "Parameter oldPinCode must not be empty");
        checkNotEmpty(newPin, "Parameter newPinCode must not be empty");

        // Long.toHexString sign-extends the int code, so a negative code such as -1 prints as
        // "ffffffffffffffff". Integer.toHexString, used in the sign methods, prints "ffffffff".
        int resultCode = crypto.changePwd(oldPin, newPin, cert.getSerialNumber());
        checkResultCode(resultCode, "changePin failed: " + Long.toHexString(resultCode));
    }

    /**
     * 删除所有证书
     */
    public void deleteAllCertificate() throws CodeException {
        int resultCode = crypto.deleteAllCert();
        checkResultCode(resultCode, "deleteAllCertificate failed: " + Integer.toHexString(resultCode));
    }

    /**
     * 删除证书
     *
     * @param cert 需要删除的证书
     */
    public void deleteCertificate(CFCACertificate cert) throws CodeException {
        checkNotNull(cert, "Parameter cert must not be null");

        int resultCode = crypto.deleteCert(cert.getSerialNumber());
        checkResultCode(resultCode, "deleteCertificate failed: " + Long.toHexString(resultCode));
    }

    /**
     * 将PKCS#1格式的签名和时间戳签名编码为P7格式
     *
     * @param pkcs1Signature    pkcs#1 原始值签名<br>
     * @param cert              签名证书<br>
     * @param timestamp         时间戳<br>
     * @param src               当withSrc为true时使用<br>
     * @param withSrc           是否携带原始值<br>
     * @param hash              #{@link CFCAPublicConstant.HASH_TYPE}
     * @throws CodeException
     */
    public String encodePKCS7SignatureWithTimestamp(byte[] pkcs1Signature, byte[] cert,
                                                    byte[] timestamp, byte[] src, boolean withSrc,
                                                    HASH_TYPE hash) throws CodeException {
        checkNotNull(pkcs1Signature, "Parameter pkcs1Signature must not be null");
        checkNotNull(cert, "Parameter certificate must not be null");
        checkNotNull(timestamp, "Parameter data must not be null");
        checkNotNull(hash, "Parameter hash must not be null");
        // src may be null only when withSrc is false. pkcs1Signature must also be non-empty, while
        // cert and timestamp need only be non-null.
        checkArgument(!(withSrc && src == null),
                "Parameter src must not be null while withSrc is true");
        checkArgument(pkcs1Signature.length != 0, "Parameter pkcs1Signature must not be empty");

        JniResult result = crypto.encodeP7WithTimestamp(pkcs1Signature, cert,
                timestamp, src,
                withSrc, hash.code());
        checkResultCode(result.getErrorCode(),
                "encodePKCS7SignatureWithTimestamp failed: " + Long.toHexString(result.getErrorCode()));
        // NO_WRAP gives one Base64 line with no line breaks. The other Base64 results in this
        // class use the same flag.
        return Base64.encodeToString((byte[]) result.getResult(), Base64.NO_WRAP);
    }

    /**
     * 信封解密<br>
     *
     * @param pin           证书密码<br>
     * @param ciphertext    密文<br>
     * @param cipherAndCert 接收者证书<br>
     */

    public byte[] envelopeDecryptMessage(String pin, String ciphertext, CFCACertificate cipherAndCert)
            throws CodeException {
        checkNotEmpty(pin, "Parameter pin must not be null");
        checkNotNull(cipherAndCert, "Parameter certificate must not be null");
        checkNotEmpty(ciphertext, "Parameter ciphertext must not be empty");

        // The ciphertext is Base64 text and is decoded before the native call. The recipient key
        // is selected by the certificate's serial number.
        JniResult result = crypto.envelopeDecryption(pin, checkAndParseBase64(ciphertext),
                cipherAndCert.getSerialNumber());
        checkResultCode(result.getErrorCode(),
                "envelopeDecryptMessage failed: " + Long.toHexString(result.getErrorCode()));
        return (byte[]) result.getResult();
    }

    /**
     * 信封加密
     *
     * @param plaintext 原文，明文
     * @param encCert   接收者证书
     * @param alg       #{@link CFCAPublicConstant.SYMMETRIC_ALGORITHM}对称算法类型，sm2证书使用sm4,RSA证书使用DES3_CBC与RC4
     * @throws CodeException
     */
    public String envelopeEncryptMessage(byte[] plaintext, CFCACertificate encCert,
                                         SYMMETRIC_ALGORITHM alg) throws CodeException {
        checkNotNull(plaintext, "Parameter plaintext must not be null");
        checkNotNull(encCert, "Parameter certificate must not be null");
        checkNotNull(alg, "Parameter alg must not be null");

        // The algorithm must match the certificate type. SM2 certificates need SM4, and any other
        // type must not use SM4. Both mismatches raise 0x20021001 before any native work.
        if (encCert.getCertType() == CERT_TYPE.CERT_SM2
                && alg != SYMMETRIC_ALGORITHM.ALG_SM4) {
            throw new CodeException(0x20021001L, "SM2 certificate should use SM4 algorithem");
        } else if (encCert.getCertType() != CERT_TYPE.CERT_SM2 && alg == SYMMETRIC_ALGORITHM.ALG_SM4) {
            throw new CodeException(0x20021001L, "RSA certificate should use DES3_CBC or RC4 algorithem");
        }

        // Encryption only needs the recipient's DER certificate, not a stored key. By contrast,
        // decryption looks the key up by serial number and needs its pin.
        JniResult result = crypto.envelopeEncryption(plaintext, alg.code(), encCert.getDercode());
        checkResultCode(result.getErrorCode(),
                "envelopeEncryptMessage failed: " + Long.toHexString(result.getErrorCode()));
        return Base64.encodeToString((byte[]) result.getResult(), Base64.NO_WRAP);
    }

    /**
     * 生成证书请求
     *
     * @param key           密钥类型 #{@link CFCAPublicConstant.CERT_TYPE}
     * @param pinCode       密码
     */
    public String generateCertReq(CERT_TYPE key, String pinCode) throws CodeException {
        // Defaults the certificate system to SINGLE_CERT.
        return generateCertReq(key, pinCode, CERT_SYS.SINGLE_CERT);
    }

    /**
     * 根据原始数据生成时间戳请求。
     *
     * @param hash 哈希算法类型
     * @param data 原始数据
     */
    public String generateTimestampReq(HASH_TYPE hash, byte[] data) throws CodeException {
        checkNotNull(hash, "Parameter hash must not be null");
        checkNotNull(data, "Parameter data must not be null");
        // Only the four SHA hashes listed here pass. Any other HASH_TYPE is rejected before the
        // native call.
        checkArgument(hash == HASH_TYPE.HASH_SHA1 || hash == HASH_TYPE.HASH_SHA256
                        || hash == HASH_TYPE.HASH_SHA384 || hash == HASH_TYPE.HASH_SHA512,
                "Hash type must be sha1 or sha256");

        JniResult result = crypto.generateTimestampReq(hash.code(), data);
        checkResultCode(result.getErrorCode(), "generateTimestampReq failed: " + Long.toHexString(result.getErrorCode()));
        return Base64.encodeToString((byte[]) result.getResult(), Base64.NO_WRAP);
    }

    /**
     * 获取全部证书，失败时返回空列表
     */
    public List<CFCACertificate> getCertificates() {

        List<CFCACertificate> CFCACertificates = null;
        JniResult result = null;
        try {
            result = crypto.getAllCert();
            checkResultCode(result.getErrorCode(),
                    "getAllCert failed: " + Long.toHexString(result.getErrorCode()));
            // The native result is cast unchecked to a certificate list.
            CFCACertificates = (List<CFCACertificate>) result.getResult();
        } catch (CodeException ce) {
            CFCACertificates = new ArrayList<CFCACertificate>();
        }
        return CFCACertificates;
    }

    /**
     * 导入证书
     *
     * @param strCert 证书 base64 encode string
     * @throws CodeException
     */
    public void importCertificate(String strCert) throws CodeException {
        checkNotEmpty(strCert, "Parameter strCert must not be empty");
        byte[] cert = checkAndParseBase64(strCert);
        int resultCode = crypto.importCert(cert);

        checkResultCode(resultCode, "importCert failed: " + Long.toHexString(resultCode));
    }

    /**
     * 导入双证书
     *
     * @param strSignCert     签名证书 base64 encode string
     * @param strEncryptCert  加密证书 base64 encode string
     * @param strEncryptPrkey 加密证书私钥
     * @throws CodeException
     */
    public void importDoubleCertificate(String strSignCert, String strEncryptCert,
                                        String strEncryptPrkey) throws CodeException {
        checkNotEmpty(strSignCert, "Parameter strSignCert must not be empty");
        checkNotEmpty(strEncryptCert, "Parameter strEncryptCert must not be empty");
        // The private key string is passed on exactly as given. Only the two certificate strings
        // are cleaned and decoded.
        checkNotEmpty(strEncryptPrkey, "Parameter strPri must not be empty");
        // Commas are removed from both certificate strings before Base64 decoding. For example,
        // "MII,B" becomes "MIIB".
        strSignCert = strSignCert.replace(",", "");
        strEncryptCert = strEncryptCert.replace(",", "");
        byte[] signCert = checkAndParseBase64(strSignCert);
        byte[] encryptCert = checkAndParseBase64(strEncryptCert);
        int resultCode = crypto.importDoubleCert(signCert, encryptCert, strEncryptPrkey);
        checkResultCode(resultCode, "importDoubleCert failed: " + Long.toHexString(resultCode));
    }

    /**
     * 解析base64编码的证书
     *
     * @param certificateBase64 base64编码的证书<br>
     * @return #{@link CFCACertificate}
     */
    public CFCACertificate parseCertificateBase64(String certificateBase64) throws CodeException {
        checkNotEmpty(certificateBase64, "Parameter certificateBase64 must not be null");
        byte[] base64Decode = checkAndParseBase64(certificateBase64);
        // Decodes the Base64 text, then parses the resulting DER bytes exactly as
        // parseCertificateDercode does.
        return parseCertificateDercode(base64Decode);
    }

    /**
     * 解析DER编码的证书
     *
     * @param certificate 证书<br>
     */
    public CFCACertificate parseCertificateDercode(byte[] certificate) throws CodeException {
        checkNotNull(certificate, "Parameter certificate must not be null");

        JniResult result = crypto.parseCertificate(certificate);

        checkResultCode(result.getErrorCode(),
                "parseCertificate failed: " + Long.toHexString(result.getErrorCode()));
        return (CFCACertificate) result.getResult();
    }

    /**
     * 按照指定编码格式和摘要算法对原始数据的摘要值进行签名
     *
     * @param pinCode       证书密码<br>
     * @param srcData       原文<br>
     * @param hashType      哈希算法类型 #{@link CFCAPublicConstant.HASH_TYPE}<br>
     * @param signType      签名格式 #{@link CFCAPublicConstant.SIGN_FORMAT} 不支持SIGN_PKCS7_A<br>
     * @param signCert      签名证书 <br>
     * @return 签名值
     * @throws CodeException
     */
    public String signHashData(String pinCode, byte[] srcData, HASH_TYPE hashType,
                               SIGN_FORMAT signType, CFCACertificate signCert) throws CodeException {
        checkNotEmpty(pinCode, "Parameter pinCode must not be empty");
        checkNotNull(srcData, "Parameter srcData must not be null");
        checkNotNull(hashType, "Parameter hashType must not be null");
        checkNotNull(signType, "Parameter signType must not be null");
        checkNotNull(signCert, "Parameter cert must not be null");

        // PKCS#7 attached format is rejected here, although signMessage accepts it.
        checkArgument(signType != SIGN_FORMAT.SIGN_PKCS7_A,
                "signHashData doesn't support PKCS7_ATTACH");
        // Only certificates whose key usage is sign, or sign and encrypt, may sign. An
        // encryption-only certificate fails here instead of in native code.
        checkArgument((signCert.getKeyUsage() == KEY_USAGE.USAGE_SIGN_AND_ENCRYPT) ||
                        signCert.getKeyUsage() == KEY_USAGE.USAGE_SIGN,
                "Certificate key usage can not support sign");

        // The signing key is selected by the certificate's serial number and unlocked with
        // pinCode. srcData is passed through as the value to sign.
        JniResult result = crypto.signHashData(pinCode, srcData, hashType.code(),
                signType.code(), signCert.getSerialNumber());
        checkResultCode(result.getErrorCode(),
                "signHashData failed: " + Integer.toHexString(result.getErrorCode()));
        return Base64.encodeToString((byte[]) result.getResult(), Base64.NO_WRAP);
    }

    /**
     * 按照指定编码格式和摘要算法对原文执行消息摘要然后签名
     *
     * @param pinCode  证书密码<br>
     * @param srcData  原文<br>
     * @param hashType 哈希算法类型 #{@link CFCAPublicConstant.HASH_TYPE}<br>
     * @param signType 签名格式 #{@link CFCAPublicConstant.SIGN_FORMAT}<br>
     * @param signCert 签名证书 <br>
     * @return 签名值, base64
     * @throws CodeException
     */
    public String signMessage(String pinCode, byte[] srcData, HASH_TYPE hashType, SIGN_FORMAT signType,
                              CFCACertificate signCert) throws CodeException {
        checkNotEmpty(pinCode, "Parameter pinCode must not be empty");
        checkNotNull(srcData, "Parameter srcData must not be null");
        checkNotNull(hashType, "Parameter hashType must not be null");
        checkNotNull(signType, "Parameter signType must not be null");
        checkNotNull(signCert, "Parameter cert must not be null");
        // This is the same key-usage rule as in signHashData. Here the native side hashes srcData
        // itself.
        checkArgument((signCert.getKeyUsage() == KEY_USAGE.USAGE_SIGN_AND_ENCRYPT) ||
                        signCert.getKeyUsage() == KEY_USAGE.USAGE_SIGN,
                "Certificate key usage can not support sign");

        JniResult result = crypto.signMsg(pinCode, srcData, hashType.code(), signType.code(),
                signCert.getSerialNumber());
        checkResultCode(result.getErrorCode(),
                "signMessage failed: " + Integer.toHexString(result.getErrorCode()));
        return Base64.encodeToString((byte[]) result.getResult(), Base64.NO_WRAP);
    }

    /**
     * 更新pkcs#7格式的签名，添带时间戳
     *
     * @param pkcs7Signature 旧签名
     * @param timestampResp  时间戳响应包
     * @throws CodeException
     */
    public String updateTimestampInPKCS7Signature(byte[] pkcs7Signature, byte[] timestampResp)
            throws CodeException {
        checkNotNull(pkcs7Signature, "Parameter pkcs7Signature must not be null");
        checkNotNull(timestampResp, "Parameter timestampResp must not be null");

        // Both arrays must be non-null but may be empty. Any format check is left to the native
        // call.
        JniResult result = crypto.updateTimestamp(pkcs7Signature, timestampResp);
        checkResultCode(result.getErrorCode(),
                "updateTimestampInPKCS7Signature failed: " + Long.toHexString(result.getErrorCode()));
        return Base64.encodeToString((byte[]) result.getResult(), Base64.NO_WRAP);

    }

    /**
     * 除密钥中的主题项为定值外，其余参数均可配置
     */
    public String generateCertReq(CERT_TYPE certType, String pinCode, CERT_SYS certSys)
            throws CodeException {
        checkNotEmpty(pinCode, "Parameter pinCode must not be empty");
        checkNotNull(certType, "Parameter certType must not be null");
        checkNotNull(certSys, "Parameter certSys must not be null");
        // The subject DN is fixed for every request, so only the key type, pin and certificate
        // system vary.
        String dn = "CN=CFCA@Mobile@Android@1.0,OU=Customers,O=CFCA,C=CN";

        JniResult result = crypto.createP10Request(dn, pinCode, certType.code(), certSys.code());
        checkResultCode(result.getErrorCode(),
                "createP10Request failed: " + Long.toHexString(result.getErrorCode()));
        return Base64.encodeToString((byte[]) result.getResult(), Base64.NO_WRAP);
    }

    /**
     * 获取此包版本号
     */
    public static String getVersion() {
        return "5.1.2.1";
    }
}

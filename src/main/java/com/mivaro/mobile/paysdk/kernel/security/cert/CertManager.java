package com.mivaro.mobile.paysdk.kernel.security.cert;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;
import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

/**
 * 数字证书：在 SCAP 证书库里申请、安装、查找、删除证书，并用证书对支付订单签名。
 * 证书库的失败（CodeException）在这里变成 null 或 false。
 */
public class CertManager {

    private static final CertManager INSTANCE = new CertManager();

    private CertManager() {
    }

    public static CertManager getInstance() {
        return INSTANCE;
    }

    /**
     * 待签名的原文：支付订单号和签名时刻（毫秒）。
     */
    public String getSignData(String payOrderId) {
        return payOrderId + "|" + System.currentTimeMillis();
    }

    /**
     * 用序列号为 sn 的证书签名，失败时返回 null。
     */
    public String signWithCert(Context context, String pin, String data, String sn,
                               CFCAPublicConstant.HASH_TYPE hashType, CFCAPublicConstant.SIGN_FORMAT signFormat) {
        CFCACertificate cert = findCertificate(context, new String[]{sn});
        if (cert == null || data == null) {
            return null;
        }
        try {
            return SCAP.getInstance(context).signMessage(pin, data.getBytes("UTF-8"), hashType, signFormat, cert);
        } catch (CodeException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * 生成证书申请（PKCS#10，Base64），失败时返回 null。
     */
    public String generateCertReq(Context context, String pin, String dn, CFCAPublicConstant.CERT_TYPE certType,
                                  CFCAPublicConstant.CERT_SYS certSys) {
        try {
            return SCAP.getInstance(context).generateCertReq(certType, pin, certSys);
        } catch (CodeException e) {
            return null;
        }
    }

    public List<CFCACertificate> getCertificateList(Context context) {
        List<CFCACertificate> certs = SCAP.getInstance(context).getCertificates();
        return certs != null ? certs : new ArrayList<CFCACertificate>();
    }

    /**
     * 证书库里第一张序列号在 serialNumbers 中的证书，没有时返回 null。
     */
    public CFCACertificate findCertificate(Context context, String[] serialNumbers) {
        if (serialNumbers == null) {
            return null;
        }
        List<String> wanted = Arrays.asList(serialNumbers);
        for (CFCACertificate cert : getCertificateList(context)) {
            if (wanted.contains(cert.getSerialNumber())) {
                return cert;
            }
        }
        return null;
    }

    public boolean importCertificate(Context context, String cert) {
        try {
            SCAP.getInstance(context).importCertificate(cert);
            return true;
        } catch (CodeException e) {
            return false;
        }
    }

    public boolean deleteCertificateBySn(Context context, String sn) {
        CFCACertificate cert = findCertificate(context, new String[]{sn});
        if (cert == null) {
            return false;
        }
        try {
            SCAP.getInstance(context).deleteCertificate(cert);
            return true;
        } catch (CodeException e) {
            return false;
        }
    }
}

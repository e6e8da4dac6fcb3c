// Stand-in for the certificate SDK's certificate (cfca.mobile.scap): the fields that SCAP, the pay
// SDK and its JS bridge read from a certificate that the engine parsed or stored.
package cfca.mobile.scap;

import java.util.Date;

import cfca.mobile.constant.CFCAPublicConstant.CERT_TYPE;
import cfca.mobile.constant.CFCAPublicConstant.KEY_USAGE;

public class CFCACertificate {

    private final String serialNumber;
    private final String issuerDN;
    private final String subjectDN;
    private final String subjectCN;
    private final Date notBefore;
    private final Date notAfter;
    private final CERT_TYPE certType;
    private final KEY_USAGE keyUsage;
    private final byte[] dercode;
    private final String certEncode;

    public CFCACertificate(String serialNumber, String issuerDN, String subjectDN, String subjectCN, Date notBefore,
                           Date notAfter, CERT_TYPE certType, KEY_USAGE keyUsage, byte[] dercode, String certEncode) {
        this.serialNumber = serialNumber;
        this.issuerDN = issuerDN;
        this.subjectDN = subjectDN;
        this.subjectCN = subjectCN;
        this.notBefore = notBefore;
        this.notAfter = notAfter;
        this.certType = certType;
        this.keyUsage = keyUsage;
        this.dercode = dercode;
        this.certEncode = certEncode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getIssuerDN() {
        return issuerDN;
    }

    public String getSubjectDN() {
        return subjectDN;
    }

    public String getSubjectCN() {
        return subjectCN;
    }

    public Date getNotBefore() {
        return notBefore;
    }

    public Date getNotAfter() {
        return notAfter;
    }

    public CERT_TYPE getCertType() {
        return certType;
    }

    public KEY_USAGE getKeyUsage() {
        return keyUsage;
    }

    public byte[] getDercode() {
        return dercode;
    }

    public String getCertEncode() {
        return certEncode;
    }
}

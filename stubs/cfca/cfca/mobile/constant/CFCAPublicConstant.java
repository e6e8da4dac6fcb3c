// Stand-in for the certificate SDK's constants (cfca.mobile.constant): the enums that SCAP and the
// pay SDK pass, each with the numeric code that SCAP hands to the native engine.
package cfca.mobile.constant;

public final class CFCAPublicConstant {

    private CFCAPublicConstant() {
    }

    public enum CERT_SYS {
        SINGLE_CERT(1), DUAL_CERT(2);

        private final int code;

        CERT_SYS(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    public enum CERT_TYPE {
        CERT_RSA(1), CERT_SM2(2);

        private final int code;

        CERT_TYPE(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    public enum HASH_TYPE {
        HASH_SHA1(1), HASH_SHA256(2), HASH_SHA384(3), HASH_SHA512(4);

        private final int code;

        HASH_TYPE(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    public enum KEY_USAGE {
        USAGE_SIGN(1), USAGE_SIGN_AND_ENCRYPT(3);

        private final int code;

        KEY_USAGE(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    public enum SIGN_FORMAT {
        SIGN_PKCS1(1), SIGN_PKCS7_A(2);

        private final int code;

        SIGN_FORMAT(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    public enum SYMMETRIC_ALGORITHM {
        ALG_DES3_CBC(1), ALG_RC4(2), ALG_SM4(3);

        private final int code;

        SYMMETRIC_ALGORITHM(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }
}

package smcrypto.sdk.crypto.impl.provider;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The national (SM2, SM3, SM4) algorithms, computed with Bouncy Castle.
 */
public class SmCryptoProvider {
    private static final SmCryptoProvider INSTANCE = new SmCryptoProvider();

    public final Engine engine = new Engine();
    public final Config config = new Config();
    public final KeyConfig keyConfig = new KeyConfig();

    public static SmCryptoProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The algorithm names handed to the engine. SM2 ciphertext is laid out C1C3C2, the order of
     * GM/T 0009-2012; a name ending in C1C2C3 selects the older order.
     */
    public static class Config {
        public String sm2Algorithm = "SM2/C1C3C2";
        public String sm3Algorithm = "SM3";
    }

    /**
     * The version of the server's SM2 key, used as the algorithm of engine.encrypt.
     */
    public static class KeyConfig {
        public String keyVersion = "SM2/C1C3C2";
    }

    public static class Engine {
        private final BouncyCastleProvider provider = new BouncyCastleProvider();

        /**
         * SM3 over content followed by salt; 32 bytes.
         */
        public byte[] computeSm3Digest(String algorithm, byte[] content, byte[] salt) {
            SM3Digest digest = new SM3Digest();
            digest.update(content, 0, content.length);
            digest.update(salt, 0, salt.length);
            byte[] out = new byte[digest.getDigestSize()];
            digest.doFinal(out, 0);
            return out;
        }

        /**
         * algorithm is a cipher transformation such as "SM4/CBC/PKCS7Padding"; the key is 16 bytes
         * and so is the IV.
         */
        public byte[] encryptWithSm4(String algorithm, byte[] data, byte[] key, byte[] iv) throws Exception {
            return sm4(Cipher.ENCRYPT_MODE, algorithm, data, key, iv);
        }

        public byte[] decryptWithSm4(String algorithm, byte[] data, byte[] key, byte[] iv) throws Exception {
            return sm4(Cipher.DECRYPT_MODE, algorithm, data, key, iv);
        }

        private byte[] sm4(int mode, String algorithm, byte[] data, byte[] key, byte[] iv) throws Exception {
            Cipher cipher = Cipher.getInstance(algorithm, provider);
            cipher.init(mode, new SecretKeySpec(key, "SM4"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        }

        /**
         * publicKey is the uncompressed point (0x04, X, Y) on sm2p256v1. The result starts with the
         * uncompressed C1 point, so its first byte is 0x04.
         */
        public byte[] sm2PublicEncrypt(String algorithm, byte[] data, byte[] publicKey) throws Exception {
            X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
            ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(),
                    curve.getH());
            ECPublicKeyParameters key = new ECPublicKeyParameters(curve.getCurve().decodePoint(publicKey), domain);
            SM2Engine engine = new SM2Engine(algorithm != null && algorithm.endsWith("C1C2C3")
                    ? SM2Engine.Mode.C1C2C3 : SM2Engine.Mode.C1C3C2);
            engine.init(true, new ParametersWithRandom(key, new SecureRandom()));
            return engine.processBlock(data, 0, data.length);
        }

        public byte[] encrypt(String keyVersion, byte[] data, byte[] publicKey) throws Exception {
            return sm2PublicEncrypt(keyVersion, data, publicKey);
        }
    }
}

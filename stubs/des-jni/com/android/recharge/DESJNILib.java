// Stands in for the native DES/SM library of the ETC recharge SDK (the JNI class com.android.recharge.DESJNILib,
// whose .so is not here). The same static entry points compute in Java: DES and triple DES with the JCE, SM3 and
// SM4 with Bouncy Castle. Each returns 1 when it wrote its output and 0 when the arguments do not fit.
package com.android.recharge;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.params.KeyParameter;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DESJNILib {

    private DESJNILib() {
    }

    /** PBOC MAC with one DES key: data padded with 80 00.., chained from iv; the MAC is the last block. */
    public static int CalcSingleMac(byte[] key, byte[] iv, int len, byte[] data, byte[] macOut) {
        if (key == null || key.length < 8 || iv == null || iv.length < 8 || len > data.length || macOut.length < 8) {
            return 0;
        }
        byte[] block = chainDes(copy(key, 0, 8), iv, pad80(data, len, 8));
        System.arraycopy(block, 0, macOut, 0, 8);
        return 1;
    }

    /** PBOC MAC with a double-length key: chained with its left half, the last block decrypted with the right half and encrypted again with the left. */
    public static int CalcTripleMac(byte[] key, byte[] iv, int len, byte[] data, byte[] macOut) {
        if (key == null || key.length < 16 || iv == null || iv.length < 8 || len > data.length || macOut.length < 8) {
            return 0;
        }
        byte[] block = chainDes(copy(key, 0, 8), iv, pad80(data, len, 8));
        block = des(Cipher.DECRYPT_MODE, copy(key, 8, 8), block);
        block = des(Cipher.ENCRYPT_MODE, copy(key, 0, 8), block);
        System.arraycopy(block, 0, macOut, 0, 8);
        return 1;
    }

    /** Key diversification: the factor encrypted with the triple DES key, block by block. */
    public static int DesDiversify(byte[] key, byte[] out, int keyLen, byte[] factor, int factorLen) {
        if (factorLen <= 0 || factorLen % 8 != 0 || factorLen > factor.length || out.length < factorLen) {
            return 0;
        }
        return TripleDes((byte) 0, (byte) 0, factor, out, factorLen, key, keyLen);
    }

    public static int SM3(byte[] data, int len, byte[] digest) {
        if (len > data.length || digest.length < 32) {
            return 0;
        }
        SM3Digest sm3 = new SM3Digest();
        sm3.update(data, 0, len);
        sm3.doFinal(digest, 0);
        return 1;
    }

    /** mode 1 encrypts, any other value decrypts; len must be whole 16-byte blocks. */
    public static int Sm4Cbc(byte[] key, int mode, byte[] iv, byte[] in, int len, byte[] out) {
        if (key == null || key.length != 16 || iv == null || iv.length < 16 || len % 16 != 0 || len > in.length || out.length < len) {
            return 0;
        }
        BlockCipher sm4 = new SM4Engine();
        sm4.init(mode == 1, new KeyParameter(key));
        byte[] chain = copy(iv, 0, 16);
        byte[] block = new byte[16];
        for (int off = 0; off < len; off += 16) {
            if (mode == 1) {
                for (int i = 0; i < 16; i++) {
                    block[i] = (byte) (in[off + i] ^ chain[i]);
                }
                sm4.processBlock(block, 0, out, off);
                System.arraycopy(out, off, chain, 0, 16);
            } else {
                byte[] cipherBlock = copy(in, off, 16);
                sm4.processBlock(in, off, block, 0);
                for (int i = 0; i < 16; i++) {
                    out[off + i] = (byte) (block[i] ^ chain[i]);
                }
                chain = cipherBlock;
            }
        }
        return 1;
    }

    /** mode 1 encrypts, any other value decrypts; len must be whole 16-byte blocks. */
    public static int Sm4Ecb(byte[] key, int mode, byte[] in, int len, byte[] out) {
        if (key == null || key.length != 16 || len % 16 != 0 || len > in.length || out.length < len) {
            return 0;
        }
        BlockCipher sm4 = new SM4Engine();
        sm4.init(mode == 1, new KeyParameter(key));
        for (int off = 0; off < len; off += 16) {
            sm4.processBlock(in, off, out, off);
        }
        return 1;
    }

    /**
     * operation 0 encrypts, any other value decrypts; mode 0 is ECB, any other value CBC from a zero vector.
     * The key is 16 bytes (K1 K2 K1) or 24; len must be whole 8-byte blocks.
     */
    public static int TripleDes(byte operation, byte mode, byte[] in, byte[] out, int len, byte[] key, int keyLen) {
        if (key == null || (keyLen != 16 && keyLen != 24) || keyLen > key.length || len <= 0 || len % 8 != 0
                || len > in.length || out.length < len) {
            return 0;
        }
        byte[] fullKey = new byte[24];
        System.arraycopy(key, 0, fullKey, 0, keyLen);
        if (keyLen == 16) {
            System.arraycopy(key, 0, fullKey, 16, 8);
        }
        try {
            Cipher cipher;
            SecretKeySpec spec = new SecretKeySpec(fullKey, "DESede");
            int cipherMode = operation == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
            if (mode == 0) {
                cipher = Cipher.getInstance("DESede/ECB/NoPadding");
                cipher.init(cipherMode, spec);
            } else {
                cipher = Cipher.getInstance("DESede/CBC/NoPadding");
                cipher.init(cipherMode, spec, new IvParameterSpec(new byte[8]));
            }
            cipher.doFinal(in, 0, len, out, 0);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    private static byte[] pad80(byte[] data, int len, int blockSize) {
        int padded = (len / blockSize + 1) * blockSize;
        byte[] result = new byte[padded];
        System.arraycopy(data, 0, result, 0, len);
        result[len] = (byte) 0x80;
        return result;
    }

    private static byte[] chainDes(byte[] key, byte[] iv, byte[] data) {
        byte[] block = copy(iv, 0, 8);
        for (int off = 0; off < data.length; off += 8) {
            for (int i = 0; i < 8; i++) {
                block[i] ^= data[off + i];
            }
            block = des(Cipher.ENCRYPT_MODE, key, block);
        }
        return block;
    }

    private static byte[] des(int cipherMode, byte[] key, byte[] block) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(cipherMode, new SecretKeySpec(key, "DES"));
            return cipher.doFinal(block);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] copy(byte[] src, int off, int len) {
        byte[] result = new byte[len];
        System.arraycopy(src, off, result, 0, len);
        return result;
    }
}

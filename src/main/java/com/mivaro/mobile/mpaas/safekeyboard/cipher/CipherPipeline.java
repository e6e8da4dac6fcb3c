package com.mivaro.mobile.mpaas.safekeyboard.cipher;

/**
 * 加密流水线
 */

public class CipherPipeline {
    /**
     * 按加密类型加工数据
     * @param cipherType 加工的加密类型(cipherType)
     * cipherType: 1 MD5，2 RSA，3 RSAMD5（先MD5，后RSA），其他不加工
     * @param data 原始数据（键盘输入数据）
     * @param prefix 盐前数据（用于MD5加工，可选）
     * @param suffix 盐后数据（用于MD5加工，可选）
     * @param publicKey RSA加密公钥
     * @return 加工后结果
     */
    public static String encrypt(int cipherType, String data, String prefix, String suffix, String publicKey) {
        EncryptStage head = null;
        switch (cipherType) {
            case 1:
                head = createMd5Stage(prefix, suffix);
                break;
            case 2:
                head = createRsaStage(publicKey);
                break;
            case 3:
                EncryptStage rsa = createRsaStage(publicKey);
                EncryptStage md5 = createMd5Stage(prefix, suffix);

                // 流水线顺序
                md5.next = rsa;
                head = md5;
                break;
            default:
            break;
        }

        if (head == null) {
            return data;
        } else {
            return head.apply(data);
        }
    }

    /**
     * 创建MD5加工环节
     * @param prefix 前缀（加密码）
     * @param suffix 后缀（Salt）
     * @return md5加工对象
     */
    private static EncryptStage createMd5Stage(String prefix, String suffix) {
        EncryptStage stage = new MD5Stage();
        stage.prefix = prefix;
        stage.suffix = suffix;
        return stage;
    }

    /**
     * 创建Rsa加工环节
     * @param publicKey RSA公钥
     * @return RSA加工对象
     */
    private static EncryptStage createRsaStage(String publicKey) {
        EncryptStage stage = new RsaStage();
        stage.publicKey = publicKey;
        return stage;
    }
}

package com.mivaro.mobile.epaencryption.util;

import android.text.TextUtils;

import com.mivaro.mobile.epaencryption.StringEncryption;

/**
 * 将一些字符串预处理
 */
public class CachedStrings {
    /**
     * There is one cache per text and per environment. Each is filled on first use and then kept
     * for the life of the process.
     */
    private static String firstText;
    private static String firstTextProduction;
    private static String secondText;
    private static String secondTextProduction;

    /**
     * Each environment gets four decrypted chunks joined in order. The order of the appends is
     * part of the resulting value.
     */
    public static String getFirstText(boolean isProductionHost) {
        if (isProductionHost) {
            if (TextUtils.isEmpty(firstTextProduction)) {
                StringBuffer sb = new StringBuffer();
                // If a chunk throws, the chunks appended before it are still kept and cached.
                try {
                    sb.append(StringEncryption.stringDecrypt("pvGTEVHvyKzkLmhppBkFAZDeTGPc3I+ReuNEpKjphoAMWYmZVo800lYPLixodfbM0A3jkCKMn1ElE3ZMJFFuiyJPUOY2CEPYkdUerxfUgzDrQqMf+8lZums5DusqWO/D+Iq5xTEREwQVY6y+IpK63g=="));
                    sb.append(StringEncryption.stringDecrypt("8iDlQEfAGtXL1VsTOavJnPLcPRnvEYQr+QkQRcASZnseuJsmPe//aQJrhTTGSuViAeEIQCxRuer13zRjVjiMM6Ri5dzBvv5/Q/Z6VoDUZI8QyAGccA6yBzahDqL1YScxcMEZMYYFHQagh79EFRB0/Q=="));
                    sb.append(StringEncryption.stringDecrypt("U0dZ+FmXegoIUVMGbhO063sLsRzD/JBkQLio911bKjFxs8dDsILFO40zZ2Ujw9gTBx65FEOpsRRzNlyFNkrq6vkqFSQqn+OynqRKO4RBjLkMVJzc9ZL7OY1zK3X/BvB9g2whcV5OqjsNbIKZlqCq2g=="));
                    sb.append(StringEncryption.stringDecrypt("sFmtq+KBnqm9urXOBJxpqk5OwH9NGM2EAjwIRXbOUBghhPHyhXbo0+NrXvUMGWcZrfuSwOZCXaPO2wSC8Y55QSshgXzPmrk5/0cilVF3GX/zYQe3zRfXVFjnk94wEfFQ"));
                } catch (Exception e) {
                    //do nothing
                }
                // An empty result does not count as cached, so the next call tries the decryption
                // again.
                firstTextProduction = sb.toString();
            }
            return firstTextProduction;

        } else {
            // The non-production result is built the same way from its own four chunks.
            if (TextUtils.isEmpty(firstText)) {
                StringBuffer sb = new StringBuffer();
                try {
                    sb.append(StringEncryption.stringDecrypt("pvGTEVHvyKzkLmhppBkFAZDeTGPc3I+ReuNEpKjphoDd2zFFb65nySfJM28IkdjR33YEYT27Qz6rqMTm9NwtMRZzysJwa1oWBgBktcottZa1tuvvuHzxVrF41wfx9ypD"));
                    sb.append(StringEncryption.stringDecrypt("SFbVgPEjduup0URQ0OCsFFBjyyYvDs1099/Tl8vDogrjjP8jCIndpOS9vlu35jSp+tyaH8+ymwPFdRoqeAtDKPNz2wse1k9rrForylxdb3RqY934wdGQIIidPFDqTh1W2+v/SCQfQq5ILrY4qvx8pg=="));
                    sb.append(StringEncryption.stringDecrypt("M4nVspgaePXOOB+iqfxrG61rVZPlLwPK/VvDEwHH5iLfgwoda7ym24Ehc3MZVFQmAqlInYhAkVLPzhXcNZ1G4AFBA6+4RTPMcowMcWdydTlcBxXhpGHFfodqMnS1UrFKzDQv6JJLNM8/X7BV6oNcBA=="));
                    sb.append(StringEncryption.stringDecrypt("07xQSpxZfsSHdjHSsT/oNWI0L0TC31P4yghXWjgghkKEGVHIk70BfivW/Y/nIAdREYMtoSRKdwGPwWY0j9sTn2moIQu2OjGmaHyp9qR89NJHKZKb6WCkiFABGyc4z1vGzPnHeR7naDY2kzp9fsxT+A=="));
                } catch (Exception e) {
                    //do nothing
                }
                firstText = sb.toString();
            }

            return firstText;
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls decrypt and assign only once.
     */
    public static synchronized String getSecondText(boolean isProductionHost) {
        if (isProductionHost) {
            if (TextUtils.isEmpty(secondTextProduction)) {
                StringBuffer sb = new StringBuffer();
                try {
                    sb.append(StringEncryption.stringDecrypt("pvGTEVHvyKzkLmhppBkFAZDeTGPc3I+ReuNEpKjphoB+5dGZt00ixtgsvREkwW5VAb2XWBXituaRZxFB2miKUC1cScAacbpM4N4Qam/HoUrBV0y2cm6y1Mwq8EgLv/OG3ro/jWVbkP2724Rar5UYUQ=="));
                    sb.append(StringEncryption.stringDecrypt("M1tEvTNARHPzHqpTjZtujbIoKjMJbxc6jkPIYmC2ScFfSp7/fXgwQ+e5haNYLDp4t0zCQsk+sm+DStWyiTyYb8n56SNVgamHYVeFiJBA9kUDFrM1lF2mMGvtApgmLgmCyyUyU8uVKvcxPM8PeiztTg=="));
                    sb.append(StringEncryption.stringDecrypt("uJqgd6VIKDDuvQYoKyJA4rmTRjl/YqP81pqt84uTIskc4QxNbc3tV2R2S7i+DSeLF8qvGnQJuOdYn5Vof4p92brYC83Kgm6pcPEBtIDJuPbSjTr9ymNWHqNnnb6ut/28g2whcV5OqjsNbIKZlqCq2g=="));
                    sb.append(StringEncryption.stringDecrypt("r9yGnq95AB9i1uoLF1jIrEI9BfGqX3RZ0GTWuYzhHg7krl+ECmig0RyU+SiL9ID9MSCuvYjYHFb3ZPIyS9lxfxF4YGqsufBdxdIPAe8QHvp2kqnDkQpyAtRWWM6Hp5RkTi6fgyGT01BgZrZf63ZBXw=="));
                } catch (Exception e) {
                    //do nothing
                }
                secondTextProduction = sb.toString();
            }
            return secondTextProduction;

        } else {
            // The same empty check applies, so a failed decryption is retried on the next call.
            if (TextUtils.isEmpty(secondText)) {
                StringBuffer sb = new StringBuffer();
                try {
                    sb.append(StringEncryption.stringDecrypt("pvGTEVHvyKzkLmhppBkFAZDeTGPc3I+ReuNEpKjphoCePUr1rcFhWE4VT+ZxWxurWVgVaLfXKExztteigdcltImWwLtmbNu3Y/YBsPgWhUIgnwRoDLgb9CP8yt968ro3Ti6fgyGT01BgZrZf63ZBXw=="));
                    sb.append(StringEncryption.stringDecrypt("8QmIC/n9bdmA13PH989Ddz+NZp4yd3uxhp3Z/j2qMYYndRQQWS3SNTD3VgjJXQX6QTZUG0r/hQzvLfRoXQ0FGjqMB2CBs69xQNbr9MWLGv8QGtidIL9g1abiZo+gDIJJsOsKEsHOE8Gyjv4ZswoN5A=="));
                    sb.append(StringEncryption.stringDecrypt("ZDzL+UCW2sE0Iw78C/n5d0ptQD2BNtUagKM5B1FZ83HNoIOBwFFZ5VaE7nKe3wJRUyMgSqOt5Fta1v/a1aTlYm+E+K9Lv61tmsUd9LCc/2Dh16+nWF/y3yjmX4/824DC6TmSYL6JB8ftk0EyUVlTGg=="));
                    sb.append(StringEncryption.stringDecrypt("kx+rkbgSM5aS9bBL2Y2MjChYzepTSlsqQXfE66CGSrAUUl+6cFnGN3glHrNiQZ9Nqudh9ma3ejNQj0M83IA/KUnMFiD0zKG39328nD8un8uGwmG+BZ+JUmVvh18qbcJjcq6fwr+ePMJaqdJvCoTcXQ=="));
                } catch (Exception e) {
                    //do nothing
                }

                secondText = sb.toString();
            }

            return secondText;
        }

    }
}

// Stand-in for the QQ open SDK's obfuscated utility com.tencent.open.utils.l: i() gives a
// string's UTF-8 bytes.
package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

public class l {
    public static byte[] i(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }
}

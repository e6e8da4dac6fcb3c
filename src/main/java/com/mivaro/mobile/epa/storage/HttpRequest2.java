package com.mivaro.mobile.epa.storage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 播放器发给本机缓存代理的 GET 请求：路径里是编码过的音频地址，Range 头给出起始字节。
 */
final class HttpRequest2 {
    private static final Pattern RANGE = Pattern.compile("[R,r]ange:[ ]?bytes=(\\d*)-");
    private static final Pattern URL = Pattern.compile("GET /(.*) HTTP");

    final String uri;
    final long rangeOffset;
    final boolean partial;

    private HttpRequest2(String request) {
        Matcher range = RANGE.matcher(request);
        long offset = range.find() ? Long.parseLong(range.group(1)) : -1;
        this.rangeOffset = Math.max(0, offset);
        this.partial = offset >= 0;
        Matcher url = URL.matcher(request);
        if (!url.find()) {
            throw new IllegalArgumentException("Invalid request `" + request + "`: url not found!");
        }
        this.uri = url.group(1);
    }

    /** 读到请求头结束的空行为止。 */
    static HttpRequest2 read(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder request = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null && line.length() > 0) {
            request.append(line).append('\n');
        }
        return new HttpRequest2(request.toString());
    }
}

package com.mivaro.maa.cronet.stream;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Where CronetInputStream takes its bytes from: getMoreData writes the next chunk of the body
 * into the buffer and returns once it is there, or once the body has ended or failed.
 */
interface ByteSource {
    void getMoreData(ByteBuffer buffer) throws IOException;
}

// Stand-in for the UploadDataProvider of the app's Cronet build (org.chromium.net): what feeds a
// request's body to the engine.
package org.chromium.net;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class UploadDataProvider {

    /** The body's length in bytes, or -1 when not known. */
    public abstract long getLength() throws IOException;

    public abstract void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException;

    public abstract void rewind(UploadDataSink uploadDataSink) throws IOException;
}

// Stand-in for the UploadDataSink of the app's Cronet build (org.chromium.net): where an
// UploadDataProvider reports each read and rewind done.
package org.chromium.net;

public abstract class UploadDataSink {

    public abstract void onReadSucceeded(boolean finalChunk);

    public abstract void onRewindSucceeded();
}

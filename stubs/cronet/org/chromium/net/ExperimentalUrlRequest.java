// Stand-in for the ExperimentalUrlRequest of the app's Cronet build (org.chromium.net): a request
// whose Builder takes annotations that come back in the request's RequestFinishedInfo.
package org.chromium.net;

public abstract class ExperimentalUrlRequest extends UrlRequest {

    public abstract static class Builder extends UrlRequest.Builder {

        public abstract Builder addRequestAnnotation(Object annotation);
    }
}

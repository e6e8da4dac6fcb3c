// Stand-in for the CronetException of the app's Cronet build (org.chromium.net): the error a
// failed request reports.
package org.chromium.net;

import java.io.IOException;

public abstract class CronetException extends IOException {

    protected CronetException(String message, Throwable cause) {
        super(message, cause);
    }
}

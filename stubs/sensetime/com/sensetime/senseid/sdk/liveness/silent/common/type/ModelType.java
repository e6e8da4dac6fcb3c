// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.silent): a model file the engine loads, and the result reported when it is missing.
package com.sensetime.senseid.sdk.liveness.silent.common.type;

import java.io.File;

public class ModelType {
    private final String path;
    private final ResultCode notFound;

    public ModelType(String path, ResultCode notFound) {
        this.path = path;
        this.notFound = notFound;
    }

    public String getPath() {
        return path;
    }

    /** OK when the file is there, else the result for a missing file. */
    public ResultCode check() {
        return path != null && new File(path).isFile() ? ResultCode.OK : notFound;
    }
}

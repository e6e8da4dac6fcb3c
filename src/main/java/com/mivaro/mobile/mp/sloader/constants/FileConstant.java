package com.mivaro.mobile.mp.sloader.constants;

public class FileConstant {

    /**
     * Name of the merged output file in the extraction folder.
     */
    public static final String JS_BUNDLE_FILE_NAME = "index.android.bundle";
    /**
     * Name of the business part unpacked from the zip. It is deleted after merging.
     */
    public static final String BUSINESS_JS_BUNDLE_FILE_NAME = "business.jsbundle";

}

package com.mivaro.statistics.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What LogFileZipTask zips and how the zip is then uploaded; getData is the queued upload record
 * that model.LogFileUploadInfo.parse reads back.
 */
public class UploadParams {

    public String logDirPath;
    public String packageInfo;
    public String zipPath;
    public boolean urgent;
    public boolean useNewZipName;
    public boolean allowMobileNetwork;
    public boolean deleteSourceWhenSuccess;
    public boolean silent;

    public String getData() {
        JSONObject json = new JSONObject();
        try {
            json.put("zipPath", zipPath);
            json.put("sourcePath", logDirPath);
            json.put("allowMobileNetwork", allowMobileNetwork);
            json.put("deleteSourceWhenSuccess", deleteSourceWhenSuccess);
            json.put("silent", silent);
        } catch (JSONException e) {
        }
        return json.toString();
    }
}

package com.mivaro.service.ebuy.service.statistics.custom;

import java.io.File;

/**
 * Uploads the log files CustomLogger has gathered in a folder.
 */
public interface CustomUploader {

    void upload(File dir, CustomLog.Filter filter);
}

package com.mivaro.statistics;

/**
 * Receives the outcome of a log file upload (CloudytraceStatisticsProcessor.uploadLogFile).
 */
public interface CloudytraceLogFileUploadListener {

    void getUploadLogFileResult(int result);

    enum UploadLogFileResult {
        SUCCESS(1),
        UPLOAD_IT_LATER(2),
        ZIP_SUCCESS(3),
        EMPTY_DIRECTORY(-1),
        FILE_NO_EXIST(-2),
        LOG_FILE_TOO_LARGE(-3),
        ZIP_TOO_LARGE(-4),
        ZIP_FAILED(-5),
        PACKAGE_WRITE_FAILED(-6),
        DELETE_FAILED(-7);

        private final int code;

        UploadLogFileResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}

package com.zx.yueai.bean;

/**
 * An uploaded file: the path the server keeps it under.
 */
public class UploadFileBean {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}

/*
 * Plain holder for a resource's ids, local path, type and size and dimensions, with a toString for
 * logging. Unlike the other beans here, it carries no @Keep. Its String fields start as empty
 * strings and its numbers at zero, so a new instance prints no null values. The setters take null
 * without a check, which then prints as null.
 */
package com.evtedor.app.editor.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ResourceDataBean {

    private String id = "";
    private String fileId = "";
    private String localPath = "";
    private String resType = "";
    /**
     * Zero until set; how it is measured is set by whoever fills it in.
     */
    private long   resSize;
    /**
     * Width and height are doubles, so fractional values are kept as given.
     */
    private double resWidth;
    private double resHeight;

    public String getFileId() {
        return fileId;
    }

    public String getId() {
        return id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public double getResHeight() {
        return resHeight;
    }

    public long getResSize() {
        return resSize;
    }

    public String getResType() {
        return resType;
    }

    public double getResWidth() {
        return resWidth;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setResHeight(double resHeight) {
        this.resHeight = resHeight;
    }

    public void setResSize(long resSize) {
        this.resSize = resSize;
    }

    /**
     * Meant to hold a ResType constant, but any String is accepted.
     */
    public void setResType(String resType) {
        this.resType = resType;
    }

    public void setResWidth(double resWidth) {
        this.resWidth = resWidth;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ResourceDataBean{");
        sb.append("id='").append(id).append('\'');
        sb.append(", fileId='").append(fileId).append('\'');
        sb.append(", docId='").append("").append('\'');
        sb.append(", localPath='").append(localPath).append('\'');
        sb.append(", resType='").append(resType).append('\'');
        sb.append(", resSize=").append(resSize);
        sb.append(", resWidth=").append(resWidth);
        sb.append(", resHeight=").append(resHeight);
        sb.append('}');
        return sb.toString();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResType {
        String IMAGE = "image";
        String FILE = "file";
    }
}

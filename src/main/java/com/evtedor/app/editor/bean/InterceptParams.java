/*
 * Plain holder of three public, mutable fields (a file type, a file id and an intercepted flag);
 * toString prints all three, with the two strings wrapped in single quotes.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

/**
 * 拦截参数数据Model
 *
 */
@Keep
public class InterceptParams {

    public String fileType;
    public boolean intercepted;
    public String fileId;

    @Override
    public String toString() {
        return "InterceptParams{" +
                "fileType='" + fileType + '\'' +
                ", intercepted=" + intercepted +
                ", fileId='" + fileId + '\'' +
                '}';
    }
}

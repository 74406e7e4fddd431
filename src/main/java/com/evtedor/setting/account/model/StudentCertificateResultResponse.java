/*
 * Result of a certification submission with two read-only flags, received and student, both false
 * unless the response sets them.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

/**
 * 认证信息
 *
 */
@Keep
public class StudentCertificateResultResponse extends ResponseBaseData {
    private boolean received;
    private boolean student;

    public boolean isReceived() {
        return received;
    }

    public boolean isStudent() {
        return student;
    }
}

/*
 * Read-only student certification record; the integer result encodes its state as 0 uncertified, 1
 * failed, 2 expired and 3 certified, and both the boolean checks and getStatusString decode it.
 */
package com.evtedor.setting.account.model;

import android.content.Context;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;
import com.evtedor.setting.R;

/**
 * 认证信息
 *
 */
@Keep
public class StudentCertificateInfoResponse extends ResponseBaseData {
    private String education;
    private String nameEnc;
    private int result;
    private String school;
    private String studentExpiredTime;
    private int userId;


    public String getEducation() {
        return education;
    }

    public String getNameEnc() {
        return nameEnc;
    }

    public int getResult() {
        return result;
    }

    public String getSchool() {
        return school;
    }

    public String getStudentExpiredTime() {
        return studentExpiredTime;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isUnCertification() {
        // 未认证
        return result == 0;
    }

    public boolean isCertificateFailed() {
        // 认证失败
        return result == 1;
    }

    public boolean isCertificateExpired() {
        // 认证过期
        return result == 2;
    }

    public boolean isCertificated() {
        // 已认证
        return result == 3;
    }



    /**
     * Maps result to a localized label through context; 0 and 1 share the uncertified label, so a
     * failed certification reads the same as none, and any value outside 0 to 3 gives an empty
     * string.
     */
    public String getStatusString(Context context) {
        switch (result) {
            case 3:
                return context.getString(R.string.MubuNative_Setting_Certificated);
            case 2:
                return context.getString(R.string.MubuNative_Setting_CertificateExpired);
            case 1:
            case 0:
                return context.getString(R.string.MubuNative_Setting_UnCertification);
            default:
                return "";
        }
    }
}

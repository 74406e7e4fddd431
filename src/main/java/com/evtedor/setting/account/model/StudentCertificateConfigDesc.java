/*
 * Config descriptor for the key student_certificate; getValue returns a new
 * StudentCertificateConfig as its default.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

import com.evtedor.app.contract.appcloudconfig.ConfigDesc;

public class StudentCertificateConfigDesc implements ConfigDesc<StudentCertificateConfigDesc.StudentCertificateConfig> {
    @Override
    public StudentCertificateConfig getValue() {
        return new StudentCertificateConfig();
    }

    @Override
    public String getKey() {
        return "student_certificate";
    }

    @Keep
    public static class StudentCertificateConfig {
        /**
         * Defaults to false in the value that getValue supplies, so certification is off by
         * default.
         */
        public boolean student_certificate_enable = false;
    }
}

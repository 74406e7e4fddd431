/*
 * Source-only annotation whose int constants number four report-domain choices, 0 to 3.
 */
package com.bytedance.apm.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ReportDomainTypeInf {
    int DEFAULT_MAINLAND = 0;
    int DEFAULT_OVERSEAS = 1;
    int AMERICA = 2;
    int SINGAPORE = 3;
}

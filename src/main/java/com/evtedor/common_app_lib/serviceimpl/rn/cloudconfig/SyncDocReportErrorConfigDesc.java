/*
 * Supplies the default value for the config entry keyed "sync_doc_report_error_config": a new
 * SyncDocReportErrorConfigBean built from true, 3 and true on every call.
 */
package com.evtedor.common_app_lib.serviceimpl.rn.cloudconfig;

import com.evtedor.app.contract.appcloudconfig.ConfigDesc;

public class SyncDocReportErrorConfigDesc implements ConfigDesc<SyncDocReportErrorConfigBean> {

    @Override
    public SyncDocReportErrorConfigBean getValue() {
        return new SyncDocReportErrorConfigBean(true, 3, true);
    }

    @Override
    public String getKey() {
        return "sync_doc_report_error_config";
    }
}

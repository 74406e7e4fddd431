// Stand-in for Alipay's security report client (com.alipay.tscenter), which no reachable registry serves: only the members the tree calls.
package com.alipay.tscenter.biz.rpc.report.general;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/** Remote service that takes device reports. */
public interface DataReportService {
    DataReportResult reportData(DataReportRequest request);
}

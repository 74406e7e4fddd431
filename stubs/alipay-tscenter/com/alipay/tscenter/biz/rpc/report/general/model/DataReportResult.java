// Stand-in for Alipay's security report client (com.alipay.tscenter), which no reachable registry serves: only the members the tree calls.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportResult {
    public boolean success;
    public String resultCode;
    public Map<String, String> resultData;
}

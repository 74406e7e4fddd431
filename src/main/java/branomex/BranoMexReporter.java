/*
 * Sends device-token requests and bug-track logs through the TsCenterRpcClient held in the static
 * dataService, which must be set to that client type before either method runs. requestDeviceToken
 * copies the request into a DataReportRequest, starts a DataReportTask thread, and polls the
 * static lastReportResult until it appears or the wait runs out. It then copies the reply fields
 * into a BranoMexResult. sendBugTrackLog calls the bug-track service on the caller's thread and
 * reads a success flag from its JSON reply.
 */
package branomex;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import fpmodel.BranoMexRequest;
import fpmodel.BranoMexResult;
import strutil.StringUtil;
import tscenter.DataReportTask;
import tscenter.TsCenterRpc;
import tscenter.TsCenterRpcClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BranoMexReporter implements BranoMexService
{
    public static BranoMexService instance;
    public static TsCenterRpc dataService;

    @Override
    public BranoMexResult requestDeviceToken(final BranoMexRequest c) throws InterruptedException {
        final DataReportRequest dataReportRequest = new DataReportRequest();
        dataReportRequest.os = c.os;
        dataReportRequest.rpcVersion = c.rpcVersion;
        dataReportRequest.bizType = "1";
        final HashMap<String, String> bizData = new HashMap<String, String>();
        dataReportRequest.bizData = bizData;
        bizData.put("apdid", c.apdid);
        dataReportRequest.bizData.put("apdidToken", c.apdidToken);
        dataReportRequest.bizData.put("umidToken", c.umidToken);
        dataReportRequest.bizData.put("dynamicKey", c.dynamicKey);
        dataReportRequest.deviceData = c.deviceData;
        // If dataService holds another implementation this cast throws ClassCastException; if it
        // is null, the next line throws NullPointerException.
        final TsCenterRpcClient client = (TsCenterRpcClient) BranoMexReporter.dataService;
        final DataReportService reportService = client.dataReportService;
        if (reportService != null) {
            // The static result is cleared before the task starts, so the loop waits for this
            // call's reply and not an earlier one; concurrent calls share this one slot.
            TsCenterRpcClient.lastReportResult = null;
            new Thread(new DataReportTask(client, dataReportRequest)).start();
            // waits up to about five minutes for the background report to deliver its result
            for (int i = 300000; TsCenterRpcClient.lastReportResult == null && i >= 0; i -= 50) {
                // An interrupt ends the wait by propagating InterruptedException to the caller.
                Thread.sleep(50L);
            }
        }
        final DataReportResult reportResult = TsCenterRpcClient.lastReportResult;
        final BranoMexResult result = new BranoMexResult();
        if (reportResult != null) {
            result.success = reportResult.success;
            result.resultCode = reportResult.resultCode;
            final Map<String, String> resultData = reportResult.resultData;
            if (resultData != null) {
                result.apdid = resultData.get("apdid");
                result.apdidToken = resultData.get("apdidToken");
                result.dynamicKey = resultData.get("dynamicKey");
                result.timeInterval = resultData.get("timeInterval");
                result.webrtcUrl = resultData.get("webrtcUrl");
                result.reserved = "";
                final String s = resultData.get("drmSwitch");
                // Example: "1x0" sets drmSwitchFirst to "1" and drmSwitchThird to "0"; "10" sets
                // only drmSwitchFirst, leaving the third field at its default.
                if (StringUtil.isNotEmpty(s)) {
                    if (s.length() > 0) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(s.charAt(0));
                        result.drmSwitchFirst = sb.toString();
                    }
                    if (s.length() >= 3) {
                        final StringBuilder sb2 = new StringBuilder();
                        sb2.append(s.charAt(2));
                        result.drmSwitchThird = sb2.toString();
                    }
                }
                if (resultData.containsKey("apse_degrade")) {
                    result.apseDegrade = resultData.get("apse_degrade");
                }
            }
            return result;
        }
        // Returns null when no report service exists or no reply arrived before the polling ran
        // out.
        return null;
    }

    @Override
    public boolean sendBugTrackLog(final String s) throws JSONException {
        final TsCenterRpcClient client = (TsCenterRpcClient) BranoMexReporter.dataService;
        final boolean hasContent = !StringUtil.isEmpty(s);
        boolean success = false;
        if (hasContent) {
            final BugTrackMessageService bugTrackService = client.bugTrackService;
            if (bugTrackService != null) {
                String logCollect = null;
                // Any failure of the call is swallowed, leaving logCollect null, so the method
                // returns false.
                try {
                    logCollect = bugTrackService.logCollect(StringUtil.toLogPayload(s));
                }
                catch (Throwable t) {}
                if (!StringUtil.isEmpty(logCollect)) {
                    // A reply that is not JSON or lacks "success" throws JSONException to the
                    // caller, and a non-boolean value throws ClassCastException.
                    success = (Boolean) new JSONObject(logCollect).get("success");
                }
            }
        }
        return success;
    }
}

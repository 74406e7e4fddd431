/*
 * RxJava consumer that checks an upload response against the list that was sent and reports any
 * mismatch through LogUtil.reportError. The source DatabaseResult holds that list; type 0 reads
 * its items as CreateTemplateParams.Template, and any other type reads them as
 * TemplateEventParam.Event. Result entries are matched to sent items by index. A length mismatch
 * and each non-zero code are appended to one message. Any exception while building the message is
 * swallowed, so a partial message may still be reported. Nothing is reported when the response has
 * no result list.
 */
package app.template.impl;

import com.evtedor.app.contract.template.bean.CreateTemplateParams;
import com.evtedor.app.contract.template.bean.TemplateEventParam;
import com.evtedor.app.contract.template.bean.UploadResultResponse;
import com.evtedor.app.util.LogUtil;

import app.database2.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public final class UploadResultReporter implements Consumer<UploadResultResponse> {

    public final TemplateServiceImpl service;
    public final DatabaseManager.DatabaseResult source;
    public final int type;

    public UploadResultReporter(TemplateServiceImpl service, DatabaseManager.DatabaseResult source, int type) {
        this.type = type;
        this.service = service;
        this.source = source;
    }

    @Override
    public void accept(UploadResultResponse uploadResultResponse) {
        switch (type) {
            default:
                DatabaseManager.DatabaseResult src2 = this.source;
                UploadResultResponse response2 = (UploadResultResponse) uploadResultResponse;
                // A null source value makes the size call throw inside the try, leaving the
                // message empty so nothing is reported.
                List<TemplateEventParam.Event> param = (List)src2.getValue();
                StringBuilder msg2 = new StringBuilder();
                try {
                    if (response2.getResult() != null) {
                        List<UploadResultResponse.ResultBean> result2 = response2.getResult();
                        // A length mismatch is reported on its own; for example, 3 results for 4
                        // sent events adds "size does not equal" even if every code is 0.
                        if (result2.size() != param.size()) {
                            msg2.append("size does not equal");
                        }

                        for (int i = 0; i < result2.size(); ++i) {
                            UploadResultResponse.ResultBean bean = result2.get(i);
                            // Non-zero codes at indexes past the end of the sent list are skipped,
                            // since no item there can be described.
                            if (bean.getCode() != 0 && param.size() > i) {
                                TemplateEventParam.Event params = param.get(i);
                                // Example: code 5 on a delete event whose uuid is abc appends
                                // "**code:5 type:delete" followed directly by "uuid:abc".
                                msg2.append("**code:").append(bean.getCode()).append(" type:").append(params.type);
                                // A null param map throws here, inside the try, which ends the
                                // scan but keeps what was already appended.
                                if (params.param.containsKey("uuid")) {
                                    msg2.append("uuid:").append(params.param.get("uuid"));
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }

                if (msg2.length() > 0) {
                    // The IllegalStateException is passed to the reporter and is not thrown, so
                    // the stream continues normally.
                    LogUtil.reportError("Template UploadEventResult error", new IllegalStateException("upload error"), msg2.toString());
                }
                return;
            case 0:
                DatabaseManager.DatabaseResult source = this.source;
                UploadResultResponse response = (UploadResultResponse) uploadResultResponse;
                // This cast to ArrayList sits outside the try, so a source value of another List
                // type throws ClassCastException to the caller instead of being swallowed.
                ArrayList tempParam = (ArrayList)source.getValue();
                StringBuilder msg = new StringBuilder();
                try {
                    if (response.getResult() != null) {
                        List<UploadResultResponse.ResultBean> result = response.getResult();
                        if (result.size() != tempParam.size()) {
                            msg.append("size does not equal");
                        }

                        for (int i = 0; i < result.size(); ++i) {
                            UploadResultResponse.ResultBean bean = result.get(i);
                            if (bean.getCode() != 0 && tempParam.size() > i) {
                                CreateTemplateParams.Template templateBean = (CreateTemplateParams.Template) tempParam.get(i);
                                // Template items report only their code and uuid, with no type,
                                // under the UploadCreateResult heading.
                                msg.append("**code:").append(bean.getCode()).append(" uuid:").append(templateBean.uuid);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }

                if (msg.length() > 0) {
                    LogUtil.reportError("Template UploadCreateResult error", new IllegalStateException("create error"), msg.toString());
                }
                return;
        }
    }

}

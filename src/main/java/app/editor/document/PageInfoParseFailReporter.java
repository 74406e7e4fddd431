/*
 * Reports a thrown product page-info parse error as a cm_vip_pageinfo_parse trace event with
 * result fail and the error message.
 */
package app.editor.document;

import app.analytics2.TraceReporter;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

public final class PageInfoParseFailReporter implements Consumer<Throwable> {

    public static final PageInfoParseFailReporter INSTANCE = new PageInfoParseFailReporter();

    @Override
    public void accept(final Throwable e) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", "fail");
        // A null throwable or a null message is reported as unknown, so the event always carries
        // an error field.
        if (e == null || e.getMessage() == null) {
            params.put("error", "unknown");
        } else {
            params.put("error", e.getMessage());
        }
        TraceReporter.INSTANCE.reportEvent("cm_vip_pageinfo_parse", params);
    }

    private PageInfoParseFailReporter() {}
}

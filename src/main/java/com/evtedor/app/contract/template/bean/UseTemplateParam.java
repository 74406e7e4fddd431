package com.evtedor.app.contract.template.bean;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * One use of a template: stored as JSON with the "use" operation and sent later as the param of an
 * addUserTemplateRecord event.
 */
@Keep
public class UseTemplateParam {

    /**
     * 模板UUID
     */
    public String templateUuid;
    /**
     * Id of the document created from the template.
     */
    public String docId;
    public long createTime;

    /**
     * The template goes under the key "uuid", not "templateUuid", and createTime is boxed as a
     * Long. Null fields are kept as null values.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", templateUuid);
        map.put("docId", docId);
        map.put("createTime", createTime);
        return map;
    }
}

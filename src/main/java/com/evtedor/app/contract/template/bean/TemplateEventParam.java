/*
 * Batch of template events; each Event has a type string named by EventType and a free-form map of
 * parameters.
 */
package com.evtedor.app.contract.template.bean;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

@Keep
public class TemplateEventParam {

    public List<Event> events;

    @Keep
    public static class Event {

        @EventType
        public String type;

        public Map<String, Object> param;
    }

    @Keep
    public @interface EventType {

        String ADD_VIEW_COUNT = "addViewCount";
        String DELETE = "delete";
        String RENAME = "rename";
        String ADD_USER_TEMPLATE_RECORD = "addUserTemplateRecord";
    }
}

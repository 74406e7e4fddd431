package com.evtedor.app.contract.template.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

import java.util.List;

/**
 * Reply of template add and push_event: one result a sent item, in the order they were sent.
 */
@Keep
public class UploadResultResponse extends ResponseBaseData {

    /**
     * Has no setter, so only parsing the reply fills it; it stays null when the reply carries no
     * result list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    @Keep
    public static class ResultBean {

        /**
         * 0 when the item was applied.
         */
        private int code;
        private String uuid;

        public int getCode() {
            return code;
        }

        public String getUuid() {
            return uuid;
        }
    }
}

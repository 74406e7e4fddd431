/*
 * Holds the thresholds for a feedback prompt: a share count, a document-creation count and an
 * interval in days, plus the string keys for a timestamp and for both counters.
 */
package com.evtedor.app.contract.feedback;

public class FeedbackConstant {
    /**
     * 弹窗反馈次数
     */

    public static final int SHOW_MUBU_FEEDBACK_SHARE_COUNT              = 1;
    public static final int SHOW_MUBU_FEEDBACK_CREATE_DOC_COUNT         = 3;
    //弹窗反馈间隔时间
    public static final int SHOW_MUBU_FEEDBACK_INTERVAL_DAY             = 45;

    /**
     * 用户行为统计
     */

    public static final String SHOW_MUBU_FEEDBACK_TIME_STAMP            = "show_mubu_feedback_time_stamp";
    public static final String SHARE_COUNT_FOR_MUBU_FEEDBACK            = "share_count_for_mubu_feedback";
    public static final String CREATE_DOC_COUNT_FOR_MUBU_FEEDBACK       = "create_doc_count_for_mubu_feedback";
}

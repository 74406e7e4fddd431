/*
 * Response body for the feedback configuration; the open state is carried as a nullable String,
 * not a boolean, so callers must compare its text themselves.
 */
package com.evtedor.app.main.feedback.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

import org.jetbrains.annotations.Nullable;

@Keep
public final class FeedbackConfigResponse extends ResponseBaseData {
    @Nullable
    private String feedbackIsOpen;

    @Nullable
    public final String getFeedbackIsOpen() {
        return feedbackIsOpen;
    }

    public final void setFeedbackIsOpen(@Nullable String feedbackIsOpen) {
        this.feedbackIsOpen = feedbackIsOpen;
    }
}

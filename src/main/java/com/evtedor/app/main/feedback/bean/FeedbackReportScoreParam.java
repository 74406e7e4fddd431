/*
 * Request body for reporting a feedback score; the score is sent as a nullable String rather than
 * a number.
 */
package com.evtedor.app.main.feedback.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class FeedbackReportScoreParam {
    @Nullable
    private String score;

    @Nullable
    public final String getScore() {
        return score;
    }

    public final void setScore(@Nullable String score) {
        this.score = score;
    }
}

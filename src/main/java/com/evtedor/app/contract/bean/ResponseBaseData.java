/*
 * Data holder for a response carrying one nested ErrorInfo, which records an int operation code, a
 * type string, a time and a user id through getters and setters. @Keep asks Android code shrinking
 * to retain these classes and members under their names.
 */
package com.evtedor.app.contract.bean;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class ResponseBaseData {

    /**
     * Null until setErrorInfo is called; getErrorInfo returns it as is.
     */
    private ErrorInfo errorInfo;

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(final ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    /*
     * 表示 token 失效的原因
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TokenInvalidOperation {

        /**
         * Under SOURCE retention the annotation is absent after compiling; these implicitly static
         * final ints run 0 to 3.
         */
        int ACCOUNT_FREEZE = 0;
        int CHANGE_PASSWORD = 1;
        int UNBIND = 2;
        int REPLACE = 3;
    }

    @Keep
    public static class ErrorInfo {

        /**
         * Defaults to 0, equal to ACCOUNT_FREEZE, so an unset code reads as that value.
         */
        private int operation;

        private String operationType;

        private long operateTime;

        private long userId;

        public long getOperateTime() {
            return operateTime;
        }

        public int getOperation() {
            return operation;
        }

        public String getOperationType() {
            return operationType;
        }

        public long getUserId() {
            return userId;
        }

        public void setOperateTime(final long operateTime) {
            this.operateTime = operateTime;
        }

        public void setOperation(final int operation) {
            this.operation = operation;
        }

        public void setOperationType(final String operationType) {
            this.operationType = operationType;
        }

        public void setUserId(final long userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            // Example: operation 1, operationType "x", operateTime 5, userId 7 give
            // ErrorInfo{operation=1, operationType='x', operateTime=5, userId=7}.
            return "ErrorInfo{" +
                    "operation=" + operation +
                    ", operationType='" + operationType + '\'' +
                    ", operateTime=" + operateTime +
                    ", userId=" + userId +
                    '}';
        }
    }
}

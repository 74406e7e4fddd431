/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.evtedor.app.contract.docmeta;

/**
 * 需要登录DB还是没登录，那么无法操作DB
 */
public class NeedLoginException extends RuntimeException {

    public NeedLoginException(String message) {
        super(message);
    }
}

/*
 * Checked exception with no message or cause, for signalling a failed search.
 */
package com.evtedor.app.list.search;

/**
 *
 * FUNC:搜素异常
 *
 */
public final class SearchException extends Exception {

    public SearchException() {
        super();
    }

}

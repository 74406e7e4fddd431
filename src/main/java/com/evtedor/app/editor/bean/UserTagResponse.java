/*
 * Holds up to two pages of user tags, with nullable accessors and a count of the pages that are
 * non-empty.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class UserTagResponse extends ResponseBaseData {

    /**
     * Each page is a list of rows and each row a list of UserTag; the wildcard lets setters take
     * any list of lists.
     */
    @Nullable
    private List<? extends List<UserTag>> pageOne;

    @Nullable
    private List<? extends List<UserTag>> pageTwo;

    /**
     * The cast is unchecked and returns the same object that was set, now typed as
     * List<List<UserTag>>; null stays null.
     */
    @Nullable
    public final List<List<UserTag>> getPageOne() {
        return (List<List<UserTag>>) pageOne;
    }

    @Nullable
    public final List<List<UserTag>> getPageTwo() {
        return (List<List<UserTag>>) pageTwo;
    }

    // Counts the pages that hold data
    public final int getTotalPageSize() {
        // Example: pageOne has two rows, pageTwo is null, gives 1. An empty page counts like a
        // null one, so the result is always 0, 1 or 2.
        int count = 0;
        if (pageOne != null && !pageOne.isEmpty()) {
            count++;
        }
        if (pageTwo != null && !pageTwo.isEmpty()) {
            count++;
        }
        return count;
    }

    public final void setPageOne(@Nullable List<? extends List<UserTag>> v) {
        pageOne = v;
    }

    public final void setPageTwo(@Nullable List<? extends List<UserTag>> v) {
        pageTwo = v;
    }
}

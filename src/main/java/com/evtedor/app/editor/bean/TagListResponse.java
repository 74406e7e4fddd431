/*
 * Tag list response: a list of tags, each with a count, a score, a visit time and highlight
 * ranges.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TagListResponse extends ResponseBaseData {

    /**
     * Starts empty rather than null.
     */
    public List<Tag> tags = new ArrayList<>();

    @Keep
    public static class Tag {
        public String        id;
        public String        tag;
        public int           count;
        public double        score;
        public long          visitTime;
        /**
         * Nested integer lists.
         */
        public List<List<Integer>> highlights;
    }
}

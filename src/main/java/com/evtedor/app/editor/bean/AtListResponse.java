/*
 * Response shape for an at-list query: a list of entries, each naming a document, a node and an
 * optional nested node record.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

import java.util.List;

@Keep
public class AtListResponse extends ResponseBaseData {


    /**
     * Null unless filled in; unlike some other responses here, it has no default empty list.
     */
    public List<Datum> list;

    /**
     * One result entry, tying a document and user to a node id, with the node's own details held
     * separately in node.
     */
    @Keep
    public static class Datum {

        public String docId;
        public String docName;
        public long   userId;
        public String nodeId;
        public String type;
        public long   modifyTime;
        public String highlightText;
        public AtNode node;
    }

    /**
     * Node details nested in a Datum; deleted defaults to false and modified to 0 when absent.
     */
    @Keep
    public static class AtNode {
        public String  id;
        public String  text;
        public long    modified;
        public boolean deleted;
    }
}

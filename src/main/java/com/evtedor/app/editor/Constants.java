/*
 * Shared editor constants: image file suffix and base64 data prefix, two size limits, the id field
 * key, document error codes, mind-map note defaults and a log tag prefix.
 */
package com.evtedor.app.editor;

public interface Constants {

    String JPG_SUFFIX = ".jpg";
    String BASE_64 = "data:image/jpg;base64,";
    int MAX_SIZE = 2048;
    int MAX_SIZE_ORIGIN = 15 * 1024;

    String ID = "id";

    int DOCUMENT_NO_DEF_ERR_CODE = -3001;
    int DOCUMENT_DUP_NODE_ERR_CODE = -3000;
    String DEFAULT_MIND_MAP_NOTE_RENDER_MODE = "one_line";
    boolean DEFAULT_NOTE_COLLAPSABLE = true;

    String PREFIX_TAG = "editor->";
}

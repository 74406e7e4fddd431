/*
 * Holds the parameters of a file export; @Keep keeps the class and its fields through code
 * shrinking.
 */
package com.evtedor.app.editor.plugin.export.filetype;

import androidx.annotation.Keep;

@Keep
public class ExportFileParams {

    public String docId;
    public String nodeId;
    public String type;
    public String definition;
    public String title;
    public boolean showMask = false;

}

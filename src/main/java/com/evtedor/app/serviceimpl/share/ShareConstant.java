/*
 * Holds a single constant, the fixed string identifier for the document panel.
 */
package com.evtedor.app.serviceimpl.share;

public class ShareConstant {

    public static final String DOCUMENT_PANEL_ID = "1518_document_1";
}

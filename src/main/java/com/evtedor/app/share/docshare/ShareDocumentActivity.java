package com.evtedor.app.share.docshare;

import com.evtedor.app.facade.common.BaseActivity;

/**
 * The share page of a document. Smallest form, written for the route table and the rotation
 * config; part B completes it.
 */
public class ShareDocumentActivity extends BaseActivity {
}

/*
 * Wraps a call to ExportImageFragment.showExportFailed with its fragment and possibly null
 * message, so it can be posted as a Runnable.
 */
package com.evtedor.app.editor.plugin.export.imagetype

class ExportImageRunnable(val fragment: ExportImageFragment, val message: ExportImageFragment.ExportImageMessage?)
    : Runnable {

    override fun run() {
        ExportImageFragment.showExportFailed(fragment, message)
    }
}

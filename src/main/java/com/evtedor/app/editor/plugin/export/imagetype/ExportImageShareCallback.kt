/*
 * Answers export menu choices by asking the fragment to show its segmented images as mode 2 or its
 * single long image as mode 1.
 */
package com.evtedor.app.editor.plugin.export.imagetype

class ExportImageShareCallback internal constructor(internal val fragment: ExportImageFragment)
    : ExportImageSettingMenu.ExportSettingMenuListener {

    override fun setSegmentedMode() {
        with(fragment) {
            showImage(
                2,
                segmentedImages
            )
        }
    }

    override fun setLongMode() {
        with(fragment) {
            // imageFile!! throws NullPointerException if no long image exists yet.
            showImage(
                1,
                listOf(imageFile!!)
            )
        }
    }

}

package com.evtedor.app.editor.plugin.export.imagetype

class ExportImageShareCallback internal constructor(internal val fragment: ExportImageFragment)
    : ExportSettingDialog.ExportSettingListener {

    /**
     * Passes mode 2 with every segmented image.
     */
    override fun onMultipleImagesSelected() {
        with(fragment) {
            showImages(
                2,
                getSegmentedImages()
            )
        }
    }

    /**
     * Passes mode 1 with the single long image; the non-null assertion throws if no image file
     * exists yet.
     */
    override fun onLongImageSelected() {
        with(fragment) {
            showImages(
                1,
                listOf(getImageFile()!!)
            )
        }
    }

}

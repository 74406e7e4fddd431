/*
 * Builds guide controllers that show through the popup queue instead of directly. build() only
 * creates a BaseNewbieController, while show() also checks the builder and calls the controller's
 * show(), which queues it; activity later becomes the controller's view context.
 */
package com.evtedor.app.popupmanager.guide

import android.app.Activity
import android.app.Fragment
import com.evtedor.app.guide.core.Builder
import com.evtedor.app.guide.core.Controller

class BaseNewbieBuilder : Builder<BaseNewbieBuilder> {

    internal val activity: Activity?

    constructor(activity: Activity?) : super(activity) {
        this.activity = activity
    }

    constructor(fragment: Fragment) : this(fragment.activity) {
        this.fragment = fragment
    }

    constructor(fragment: androidx.fragment.app.Fragment) : this(fragment.activity) {
        this.androidXFragment = fragment
    }

    override fun build(): Controller {
        return BaseNewbieController(this)
    }

    /**
     * check() runs here before a controller exists; build() does not call it.
     */
    public override fun show(): Controller {
        this.check()
        val newbieController = BaseNewbieController(this)
        newbieController.show()
        return newbieController
    }
}

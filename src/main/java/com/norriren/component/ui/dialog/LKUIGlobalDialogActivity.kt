/*
 * Hosts the front dialog of a GlobalDialogManager inside a blank, translucent activity. The
 * manager must be registered through setDialogManager before launch. onCreate peeks its front
 * holder, gives the holder this activity as context, and records context, presenter and
 * translucency on the manager before showing the presenter. onDestroy clears those manager fields
 * again. If the weakly held manager is gone or has no dialog, the activity finishes at once.
 */
package com.norriren.component.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

/**
 * Empty host activity that provides the Context for the current global dialog.
 */
internal class LKUIGlobalDialogActivity : AppCompatActivity() {

    private var dialogPresenter: DialogPresenter? = null

    companion object {
        /**
         * Weak, so this static field does not keep the manager alive.
         */
        private var dialogManagerRef = WeakReference<GlobalDialogManager>(null)

        /** Set before this activity is started, so that onCreate shows the manager's front dialog. */
        @JvmStatic
        fun setDialogManager(manager: GlobalDialogManager) {
            dialogManagerRef = WeakReference(manager)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialogPresenter = null
        dialogManagerRef.get()?.run {
            setContext(null)
            setPresenter(null)
            setIsTranslucent(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // A bare View keeps the window empty behind the dialog.
        setContentView(View(this))

        val dialogHolder = dialogManagerRef.get()?.peek()
        if (dialogHolder == null) {
            finish()
            return
        }

        dialogHolder.context = this
        val presenter = dialogHolder.dialog
        dialogManagerRef.get()?.run {
            setContext(this@LKUIGlobalDialogActivity)
            setPresenter(presenter)
            setIsTranslucent(true)
        }
        presenter.show(this)
        dialogPresenter = presenter
    }
}

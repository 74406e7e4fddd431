/*
 * Connects editor state to the title bar and the web view's long clicks. setWebPluginHost must run
 * first, because it sets the lateinit host that every other method reads. It observes the
 * panel-visible value, which feeds onToolbarActiveChanged, and the print-enabled value, which
 * feeds onMultiSelectChanged. Both handlers may set the title visible again, each under its own
 * conditions. onVisible installs a long-click listener that consumes long clicks in print mode or
 * on a document that is not editable.
 */
package app.editor.shortcut

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import io.reactivex.disposables.CompositeDisposable
import app.editor.plugin.PluginUtils
import app.editor.plugin.WebPlugin
import app.editor.plugin.WebPluginHost

class EditActionManager : WebPlugin {
    private lateinit var mIWebPluginHost: WebPluginHost
    private val disposables = CompositeDisposable()
    override fun setWebPluginHost(iWebPluginHost: WebPluginHost) {
        mIWebPluginHost = iWebPluginHost
        // The observers are bound to the host activity's lifecycle, so LiveData stops delivering
        // to them once that owner is destroyed.
        mIWebPluginHost.getEditorViewModel().getPanelVisible().observe(mIWebPluginHost.getActivity2(),
            Observer<Boolean> { active -> onToolbarActiveChanged(active) }
        )
        mIWebPluginHost.getEditorViewModel().getPrintEnabled().observe(mIWebPluginHost.getActivity2(),
            Observer<Boolean> { active -> onMultiSelectChanged(active) }
        )
    }

    override fun onVisible() {
        mIWebPluginHost.getWebView()?.setOnLongClickListener { view -> shouldHandleLongClick(view) }
    }

    override fun onDestroy() {
        Log.i(TAG, "removeKeyboardHeightObserver")
        // Disposes everything held in the container; a CompositeDisposable disposes anything added
        // after this point at once.
        disposables.dispose()
    }

    override fun onBackPressed(): Boolean {
        return PluginUtils.isPluginBlocked(this)
    }

    fun onToolbarActiveChanged(active: Boolean?) {
        Log.i(TAG, "toolbar active:" + active)
        // The title is restored only when the toolbar closes, outside mind style, outside print
        // mode, and outside the tutorial; a null value changes nothing.
        if (active == false && !mIWebPluginHost.getEditorViewModel().isMindStyle &&
            mIWebPluginHost.getEditorViewModel().printEnabled.value != true &&
            !mIWebPluginHost.getEditorViewModel().currentDocument.isTutorial
        ) {
            mIWebPluginHost.getEditorViewModel().setTitleVisible(true)
        }
    }

    fun onMultiSelectChanged(active: Boolean) {
        Log.i(TAG, "multiSelect active:" + active)
        // This handler receives print-enabled changes. The title is shown only when back is
        // enabled and the new value is false. For example, print going false with backEnabled true
        // outside mind style shows the title.
        if (mIWebPluginHost.getEditorViewModel().backEnabled.value == true && !active) {
            if (!mIWebPluginHost.getEditorViewModel().isMindStyle) {
                mIWebPluginHost.getEditorViewModel().setTitleVisible(true)
            }
        }
    }

    /**
     * A null print value counts as off, so the document's editable flag alone decides the result
     * then.
     */
    fun shouldHandleLongClick(view: View): Boolean {
        // Returning true consumes the long click so the web view does not handle it
        return mIWebPluginHost.getEditorViewModel().printEnabled.value == true || !mIWebPluginHost.getEditorViewModel()
            .getCurrentDocument()
            .isEditable
    }

    companion object {
        private const val TAG = "EditActionManager"
    }
}

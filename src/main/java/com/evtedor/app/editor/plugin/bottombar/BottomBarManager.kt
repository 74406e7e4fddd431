/*
 * Shows or hides the fixed bottom bar fragment in the editor plugin container as the editor view
 * model's fixed-bottom-bar flag changes. setWebPluginHost must run first: it stores the host that
 * updateBottomBarFragment reads, and it subscribes with the host activity as lifecycle owner, so
 * callbacks stop once that activity is destroyed. The fragment is looked up by its class-name tag,
 * so repeated true values reuse the existing instance instead of adding another.
 */
package com.evtedor.app.editor.plugin.bottombar

import android.widget.ImageView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import app.editor.bottombar.FixedBottombarFragment
import com.evtedor.app.editor.R
import io.reactivex.disposables.CompositeDisposable
import com.evtedor.app.util.appconfig.AppSettingsManager
import app.editor.plugin.WebPlugin
import app.editor.plugin.WebPluginHost

class BottomBarManager(ivMind: ImageView) : WebPlugin {

    private val appSettingsManager = AppSettingsManager()

    private val disposables = CompositeDisposable()
    /**
     * 只需在第一次回调时检查，之后都不用检查
     */
    private var firstCheck = true
    /**
     * Set only by setWebPluginHost; updateBottomBarFragment reads it and throws
     * UninitializedPropertyAccessException if it runs before that.
     */
    private lateinit var mIWebPluginHost: WebPluginHost

    override fun onDestroy() {
        disposables.dispose()
    }

    /**
     * Always false, so this plugin never consumes a back press.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun setWebPluginHost(iWebPluginHost: WebPluginHost) {
        mIWebPluginHost = iWebPluginHost
        iWebPluginHost.editorViewModel.fixedBottomBarVisible().observe(mIWebPluginHost.activity, Observer<Boolean> { b ->
            updateBottomBarFragment(this, b)
        })

        mIWebPluginHost.editorViewModel.bottomBarVisible().observe(mIWebPluginHost.activity, Observer<Boolean> {
        })
    }

    override fun onVisible() {}

    companion object {
        /**
         * Only b == true adds the fragment; false and null both take the removal branch.
         */
        fun updateBottomBarFragment(manager: BottomBarManager, b: Boolean?) {
            if (b == true) {
                var fragment = manager.mIWebPluginHost.activity.supportFragmentManager.findFragmentByTag(FixedBottombarFragment::class.java.name)
                if (fragment == null) {
                    fragment = FixedBottombarFragment()
                    manager.mIWebPluginHost.activity.supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.editor_plugin_container, fragment, FixedBottombarFragment::class.java.name)
                        .commit()
                }
                // The permission check runs on the first true callback only, and firstCheck is
                // cleared whether or not the document is read-only.
                if (manager.firstCheck) {
                    //判断是否可编辑
                    if (!manager.mIWebPluginHost.editorViewModel.docPermission().isReadOnly()) {
                        fragment.lifecycle.addObserver(object : LifecycleObserver {

                        })
                    }
                    manager.firstCheck = false
                }

            } else {
                val fragment = manager.mIWebPluginHost.activity.supportFragmentManager
                    ?.findFragmentByTag(FixedBottombarFragment::class.java.name)
                // If no fragment carries the tag, nothing is removed; commit() schedules the
                // removal rather than running it at once.
                if(fragment != null){
                    manager.mIWebPluginHost.activity.supportFragmentManager
                        .beginTransaction()
                        .remove(fragment)
                        .commit()
                }
            }
        }
    }

}

/*
 * Web editor plugin that re-shows the bottom bar when the toolbar or multi-select hides, and
 * blocks long press on the WebView while multi-selecting or read-only. setWebPluginHost must run
 * first. It fills the lateinit host that onWebViewReady reads, and it registers both LiveData
 * observers on the host activity. That activity must be a LifecycleOwner or the cast throws.
 */
package com.evtedor.app.editor.plugin

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.evtedor.app.editor.pluginmanage.IWebPlugin
import com.evtedor.app.editor.pluginmanage.IWebPluginHost
import com.evtedor.app.util.Log

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class EditActionManager : IWebPlugin {

    //for remove observer
    private val mCompositeDisposable = CompositeDisposable()

    private lateinit var mIWebPluginHost: IWebPluginHost
    override fun setWebPluginHost(iWebPluginHost: IWebPluginHost) {
        this.mIWebPluginHost = iWebPluginHost
        //toolbar state listen
        this.mIWebPluginHost.editorViewModel.toolBarShowState.observe(
            mIWebPluginHost.activityHost as LifecycleOwner, Observer {
                Log.i(TAG, "toolbar active:$it")
                // Only a hide (false) brings back the bottom bar; null or true do nothing. Mind
                // mode, an open multi-select or a tutorial doc keep it hidden.
                if (false == it
                    && !this.mIWebPluginHost.editorViewModel.isInMind
                    && this.mIWebPluginHost.editorViewModel.multiSelectShowState.value != true
                    && !this.mIWebPluginHost.editorViewModel.docData.isTutorial
                ) {
                    this.mIWebPluginHost.editorViewModel.setBottomBarShowState(true)
                }
            })
        this.mIWebPluginHost.editorViewModel.multiSelectShowState.observe(
            mIWebPluginHost.activityHost as LifecycleOwner, Observer {
                Log.i(TAG, "multiSelect active:$it")
                // Unlike the toolbar observer, this one also needs the doc to be open and ignores
                // tutorial status.
                if (this.mIWebPluginHost.editorViewModel.docOpened.value == true
                    && it == false
                    && !this.mIWebPluginHost.editorViewModel.isInMind) {
                    this.mIWebPluginHost.editorViewModel.setBottomBarShowState(true)
                }
            })
    }

    override fun onWebViewReady() {
        //consume long press while multi-selecting or when the document is not editable
        mIWebPluginHost.webView?.setOnLongClickListener {
            // Returning true consumes the long press so the WebView's own handling doesn't run;
            // false lets it through.
            if (mIWebPluginHost.editorViewModel.multiSelectShowState.value== true
                || !mIWebPluginHost.editorViewModel.docData.editable) {
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }
    }

    override fun onDestroy() {
        Log.i(TAG, "removeKeyboardHeightObserver")
        // Disposes whatever was collected through add; the LiveData observers go away with their
        // lifecycle owner instead.
        mCompositeDisposable.dispose()
    }

    private fun add(disposable: Disposable) {
        mCompositeDisposable.add(disposable)
    }

    companion object {
        const val TAG = "EditActionManager"
    }
}

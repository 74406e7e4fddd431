/*
 * Feeds edits from a text field into a Flowable. Each completed change emits the whole current
 * text to the emitter, while the before-change and on-change callbacks only log.
 */
package com.evtedor.app.editor.plugin.titlebar;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import io.reactivex.FlowableEmitter;

class SearchTextWatcher implements TextWatcher {

    final FlowableEmitter<String> emitter;

    SearchTextWatcher(EditorTitleBar titleBar, FlowableEmitter<String> emitter) {
        super();
        this.emitter = emitter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Once the downstream subscriber has cancelled, emission stops, so the emitter gets no
        // onNext after cancellation.
        if (this.emitter.isCancelled()) {
            return;
        }
        Log.d("EditorTitleBar", "doSearch()... afterTextChanged");
        this.emitter.onNext(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count,
            int after) {
        Log.d("EditorTitleBar", "doSearch()... beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Log.d("EditorTitleBar", "doSearch()... onTextChanged");
    }
}

/*
 * Pushes each edited query text into a subject, and shows the clear button only while the text is
 * non-empty. Only afterTextChanged does any work.
 */
package com.evtedor.app.list.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import org.jetbrains.annotations.Nullable;

public final class SearchTextWatcher implements TextWatcher {

    private final io.reactivex.subjects.PublishSubject<String> querySubject;
    private final ImageView clearButton;

    SearchTextWatcher(io.reactivex.subjects.PublishSubject<String> querySubject, ImageView clearButton) {
        this.querySubject = querySubject;
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {
        // String.valueOf turns a null Editable into "null", so a null s emits that four-character
        // text and makes the button visible.
        querySubject.onNext(String.valueOf(s));
        // The clear button is optional; without it only the query is emitted.
        if (clearButton != null) {
            clearButton.setVisibility(String.valueOf(s).length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}

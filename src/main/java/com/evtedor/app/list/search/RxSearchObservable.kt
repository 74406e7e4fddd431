/*
 * Turns a SearchView's typed and submitted text into one stream of strings: both listener
 * callbacks push into a single PublishSubject, so a subscriber sees each change and submit, in
 * order, only from when it subscribes.
 */
package com.evtedor.app.list.search

import androidx.appcompat.widget.SearchView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

private const val TAG = "RxSearchObservable"

/**
 * 把 SearchView 的提交与输入变化转成 Observable
 */
object RxSearchObservable {

    fun fromView(searchView: SearchView?): Observable<String> {
        val subject = PublishSubject.create<String>()

        // With a null view the subject is still returned, but it never emits or completes.
        if (searchView != null) {
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    subject.onNext(query)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    subject.onNext(newText)
                    return true
                }
            })
        }

        return subject
    }
}

/*
 * Defines the log tag that the presenter package uses in its logging calls.
 */
package com.evtedor.app.main.feedback.presenter

internal const val TAG = "FeedbackPresenter"

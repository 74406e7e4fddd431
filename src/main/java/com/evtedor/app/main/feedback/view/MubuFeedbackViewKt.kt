/*
 * Declares another log tag string that is visible only within this file.
 */
package com.evtedor.app.main.feedback.view

private const val TAG = "MubuFeedbackWidget"

package com.evtedor.app.list.template.create

/**
 * Same tag text as the anonymous create fragment, so log lines from both files share one filter
 * name.
 */
private const val TAG = "BrimeNoFragment"

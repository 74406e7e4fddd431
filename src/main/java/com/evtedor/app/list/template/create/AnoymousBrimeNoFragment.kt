/*
 * Declares a file-private log tag constant, visible only within this file.
 */
package com.evtedor.app.list.template.create

private const val TAG = "BrimeNoFragment"

/*
 * Holds the module-internal log tag that BaseListPresenter's log calls use.
 */
package com.evtedor.app.list.base

internal const val TAG = "BaseListPresenter"

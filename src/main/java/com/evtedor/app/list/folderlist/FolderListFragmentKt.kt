/*
 * File-level argument keys, log tag and mutable grid span count, exposed to Java as
 * FolderListFragmentKt.
 */
@file:JvmName("FolderListFragmentKt")

package com.evtedor.app.list.folderlist

private const val ARG_FROM = "folder_from"

private const val ARG_LEVEL = "ARG_LEVEL"

private const val ARG_FOLDER_ID = "ARG_FOLDER_ID"

private const val ARG_TITLE = "ARG_TITLE"

var GRID_MODE_SPAN_COUNT = 2

private const val TAG = "FolderListFragment"

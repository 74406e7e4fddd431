/*
 * Log tag for ShortcutServiceImpl errors, exposed to Java through ShortcutServiceImplKt.
 */
@file:JvmName("ShortcutServiceImplKt")

package com.evtedor.common_app_lib.serviceimpl.shortcut

const val TAG = "ShortcutServiceImpl"

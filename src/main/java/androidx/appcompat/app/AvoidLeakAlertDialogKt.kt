/*
 * Gives this file's top-level declarations the JVM class name AvoidLeakAlertDialogKt.
 */
@file:JvmName("AvoidLeakAlertDialogKt")

package androidx.appcompat.app

/**
 * Private, so visible only inside this file.
 */
private const val TAG = "BaseAlertDialog"

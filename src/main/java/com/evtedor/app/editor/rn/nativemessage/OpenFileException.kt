package com.evtedor.app.editor.rn.nativemessage

/**
 * The RN openFile reply came back with a nonzero code; the open analytics report it as
 * "client-<code>-getDataErr".
 */
class OpenFileException(val code: Int) : RuntimeException("openFile failed, code: $code")

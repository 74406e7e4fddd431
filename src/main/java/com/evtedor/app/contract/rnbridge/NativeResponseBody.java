/*
 * Empty type with no members; it holds no data of its own.
 */
package com.evtedor.app.contract.rnbridge;

import androidx.annotation.Keep;

@Keep
public class NativeResponseBody {
}

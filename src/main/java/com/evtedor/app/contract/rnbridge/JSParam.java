/*
 * Empty type with no members; @Keep keeps it, but it holds no data.
 */
package com.evtedor.app.contract.rnbridge;

import androidx.annotation.Keep;

@Keep
public class JSParam {
}

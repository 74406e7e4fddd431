/*
 * Empty base type extended by JS result beans such as CreateFileJSBody.
 */
package com.evtedor.app.contract.rnbridge;

import androidx.annotation.Keep;

@Keep
public class JSBody {
}

/*
 * Empty base type extended by native parameters such as CreateFileParam and GetDefParam.
 */
package com.evtedor.app.contract.rnbridge;

import androidx.annotation.Keep;

@Keep
public class NativeParam {
}

/*
 * Value holder for the isDebuggable flag, jsPath and the isAssetsRes flag, with data class
 * equality and copy.
 */
package privolix

data class PrivoLixBean(val isDebuggable: Boolean, val jsPath: String,
                    val isAssetsRes: Boolean)

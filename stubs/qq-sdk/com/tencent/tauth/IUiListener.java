// Stand-in for the QQ open SDK (com.tencent.tauth), which no reachable registry serves: no QQ account or QQ app is found here.
package com.tencent.tauth;

/** Told the outcome of a QQ operation. */
public interface IUiListener {
}

/*
 * Callback that receives the yes-or-no outcome of a permission request.
 */
package com.evtedor.app.contract.permission;

public interface IPermissionResultHandler {

    void handlePermissionResult(boolean granted);
}

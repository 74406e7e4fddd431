/*
 * Base for a JS response: it takes raw JSON text and exposes an ID that is matched against request
 * IDs.
 */
package com.evtedor.rn.runtime.bridge;

public abstract class AbsJSResponse {

    public abstract void recevie(String jsonStr);

    public abstract String getResponseId();
}

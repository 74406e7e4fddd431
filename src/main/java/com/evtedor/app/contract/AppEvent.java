package com.evtedor.app.contract;

/**
 * An app-wide event as the editor host receives it from its event subscription; the host's
 * handler takes it whole and reads no member of it in the code here.
 */
public class AppEvent {
}

/*
 * Names the action and id strings for the new-document shortcut and declares the call that
 * refreshes the dynamic shortcut.
 */
package com.evtedor.app.contract.shortcut;

public interface ShortcutService {
    /**
     * Constants
     */
    String ACTION_SHORTCUT_CREATE_NEW_DOC = "com.evtedor.app.NEW_DOC";
    String ID_SHORTCUT_CREATE_NEW_DOC     = "com.evtedor.app.main.shortcut.NEW_DOC";


    /**
     * 更新快捷方式
     */
    void addOrUpdateDynamicShortcut();
}

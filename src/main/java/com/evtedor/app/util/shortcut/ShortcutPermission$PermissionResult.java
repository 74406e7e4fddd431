/*
 * A source-retained marker annotation with no members.
 */
package com.evtedor.app.util.shortcut;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShortcutPermission$PermissionResult {
}

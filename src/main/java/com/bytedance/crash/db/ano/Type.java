/*
 * Annotation holding the column type names INTEGER and TEXT as string constants.
 */
package com.bytedance.crash.db.ano;

public @interface Type {
    String INTEGER = "INTEGER";
    String TEXT = "TEXT";
}

/*
 * String constants naming a relation target as a doc or a folder; RUNTIME retention keeps the
 * annotation readable by reflection, and Companion offers Kotlin-style access.
 */
package com.evtedor.app.contract.docmeta.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
public @interface RelationDocType {
    @NotNull
    String DOC = "doc";
    @NotNull
    String FOLDER = "folder";

    @NotNull
    Companion Companion = RelationDocType.Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}

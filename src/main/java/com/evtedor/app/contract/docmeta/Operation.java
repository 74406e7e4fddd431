/*
 * Describes a unit of work that can be run and undone: execute yields a Single of any result type
 * and revert yields a Single<Boolean>. Three nested annotations restrict long parameters to fixed
 * values through LongDef, each also exposing a Companion singleton for Kotlin-style access.
 */
package com.evtedor.app.contract.docmeta;

import androidx.annotation.LongDef;

import io.reactivex.Single;


import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

public interface Operation {
    /**
     * Both the Java and the Kotlin retention and target annotations are set to SOURCE and
     * parameter targets, so the LongDef check applies to callers in either language and nothing
     * remains in the class files.
     */
    @Target({ElementType.PARAMETER, ElementType.TYPE_PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.VALUE_PARAMETER})
    @LongDef({StarType.NO_STAR, StarType.DO_STAR})
    @interface StarType {
        long NO_STAR = 0;
        long DO_STAR = 1;

        @NotNull
        Companion Companion = StarType.Companion.INSTANCE;

        // The private constructor makes INSTANCE, assigned to the Companion field, the only
        // instance.
        final class Companion {
            static final Companion INSTANCE = new Companion();

            private Companion() {}
        }
    }
    @Target({ElementType.PARAMETER, ElementType.TYPE_PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.VALUE_PARAMETER})
    @LongDef({EncryptType.NO_ENCRYPT, EncryptType.ENCRYPT})
    @interface EncryptType {
        long NO_ENCRYPT = 0;
        long ENCRYPT = 1;

        @NotNull
        Companion Companion = EncryptType.Companion.INSTANCE;

        final class Companion {
            static final Companion INSTANCE = new Companion();

            private Companion() {}
        }
    }
    @Target({ElementType.PARAMETER, ElementType.TYPE_PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.VALUE_PARAMETER})
    @LongDef({DeleteType.NORMAL, DeleteType.TRASH, DeleteType.TRASH_ROOT, DeleteType.FOREVER})
    @interface DeleteType {
        long NORMAL = 0;
        long TRASH = 1;
        long TRASH_ROOT = 2;
        // The accepted values are 0, 1, 2 and 4, so passing 3 fails the LongDef check.
        long FOREVER = 4;

        @NotNull
        Companion Companion = DeleteType.Companion.INSTANCE;

        final class Companion {
            static final Companion INSTANCE = new Companion();

            private Companion() {}
        }
    }

    /**
     * The result type is left open with a wildcard, so callers get only Object-typed values unless
     * they cast.
     */
    @NotNull
    Single<? extends Object> execute();

    /**
     * 撤销已执行的操作
     */
    @NotNull
    Single<Boolean> revert();
}

// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.imagepipeline.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The executors the pipeline works on. */
public class ExecutorSupplier {
    private final Executor mDecodeExecutor = Executors.newFixedThreadPool(2);

    public Executor forDecode() {
        return mDecodeExecutor;
    }
}

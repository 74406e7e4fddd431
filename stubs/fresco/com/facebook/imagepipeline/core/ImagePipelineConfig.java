// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.imagepipeline.core;

/** The pipeline settings: here only the executors. */
public class ImagePipelineConfig {
    private final ExecutorSupplier mExecutorSupplier = new ExecutorSupplier();

    public ExecutorSupplier getExecutorSupplier() {
        return mExecutorSupplier;
    }
}

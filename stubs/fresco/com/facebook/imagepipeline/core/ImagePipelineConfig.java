// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.imagepipeline.core;

/** The pipeline settings; nothing is configured here. */
public class ImagePipelineConfig {
}

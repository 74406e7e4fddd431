// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.drawee.backends.pipeline;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

public class Fresco {

    public static ImagePipelineFactory getImagePipelineFactory() {
        // Fresco throws here unless initialized; this stub never does.
        return ImagePipelineFactory.getInstance();
    }

    public static ImagePipeline getImagePipeline() {
        return getImagePipelineFactory().getImagePipeline();
    }
}

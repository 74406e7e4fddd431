/*
 * Groups the export type strings and the preview mode ints as source-only annotations, so fields
 * and parameters can be marked with the allowed set; the mode values also serve as RecyclerView
 * view types.
 */
package com.evtedor.app.editor.plugin.export.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ExportConstant {

    @Retention(RetentionPolicy.SOURCE)
    public @interface EXPORT_TYPE {

        String OUTLINE_LONG_IMAGE = "outline_long_image";
        String OUTLINE_SEGMENTED_IMAGE = "outline_segmented_image";
        // 画布长图
        String MIND_MAP_IMAGE = "mind_map_image";
        // 画布打印（pdf）
        String MIND_MAP_PDF = "mind_map_pdf";
        String PDF = "pdf";
        String DOC = "docx";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EXPORT_IMAGE_PREVIEW_MODE {

        int LONG_MODE = 1;
        int SEGMENTED_MODE = 2;
    }

    public static final int MAX_SEGMENTED_PAGES = 2;

}

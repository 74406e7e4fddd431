/*
 * Groups two empty annotation types for note export formats and export modes.
 */
package com.evtedor.app.editor.export.constant;

public final class ExportConstant {

    /**
     * 笔记导出格式类型
     */
    public @interface EXPORT_TYPE {

    }

    public @interface EXPORT_MODE {

    }
}

/*
 * Adapts the FileImportHandler import steps to a single Function2 so that each chain stage can be
 * a dispatcher built with a fixed opcode. The opcode is chosen at construction and never changes;
 * apply casts its argument to the type that step expects and forwards it with the handler.
 */
package com.evtedor.app.main.fileimport;

import android.net.Uri;

import functional.Function2;
import lang.Unit;

/**
 * 按 opcode 分发到 FileImportHandler 的各个导入步骤
 */
public final class FileImportDispatcher implements Function2 {
    public final int opcode;
    public final FileImportHandler handler;

    public FileImportDispatcher(FileImportHandler handler, int opcode) {
        this.opcode = opcode;
        this.handler = handler;
    }

    @Override
    public final Object apply(Object t) throws Exception {
        // A mismatched argument type throws ClassCastException; any opcode outside 0–4, including
        // negatives, falls to the default case; case 3 returns Unit because that step yields no
        // value.
        switch (this.opcode) {
            case 0:
                return FileImportHandler.checkFileSize(this.handler, (String) t);
            case 1:
                return FileImportHandler.prepareUpload(this.handler, (Double) t);
            case 2:
                return FileImportHandler.importFile(this.handler, (Unit) t);
            case 3:
                FileImportHandler.copyUriToTempFile(this.handler, (Uri) t);
                return Unit.INSTANCE;
            case 4:
                return FileImportHandler.requestImport(this.handler, (ImportFileParams) t);
            default:
                FileImportHandler.onImportFileSuccess(this.handler, (ImportFileResponse) t);
                return Boolean.TRUE;
        }
    }
}

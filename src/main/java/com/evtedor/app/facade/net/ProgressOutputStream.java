/*
 * Wraps the sink stream of a ProgressRequestBody and, after each write reaches the counting base
 * class, reports the bytes written so far and the body's content length to the body's listener,
 * when one is set.
 */
package com.evtedor.app.facade.net;

import java.io.IOException;
import java.io.OutputStream;

class ProgressOutputStream extends ProgressRequestBody.CountingOutputStream {
    final ProgressRequestBody body;

    ProgressOutputStream(ProgressRequestBody body, OutputStream out) {
        super(out);
        this.body = body;
    }

    private void reportProgress() throws IOException {
        long count = super.getCount();
        long length = body.contentLength();
        if (body.listener != null) {
            body.listener.onProgress(count, length);
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // The superclass updates the count before reportProgress reads it, so a 100-byte write
        // after 300 bytes reports 400.
        super.write(b, off, len);
        reportProgress();
    }

    @Override
    public void write(int b) throws IOException {
        super.write(b);
        reportProgress();
    }
}

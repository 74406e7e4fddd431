/*
 * Wraps another RequestBody so an upload reports progress. writeTo routes the delegate's bytes
 * through a ProgressOutputStream, which counts them and calls the listener on each write with the
 * running total and the content length. Length and content type come from the delegate, and the
 * length is cached in this instance.
 */
package com.evtedor.app.facade.net;

import androidx.annotation.NonNull;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

/**
 * 支持进度回调的{@link RequestBody}，委托代替
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;

    /**
     * Package-private so ProgressOutputStream can reach it; it may be null, in which case bytes
     * are still counted but nothing is reported.
     */
    final ProgressListener listener;

    /**
     * Zero doubles as the not-yet-fetched marker, so a delegate that reports a length of 0 is
     * asked again on each call.
     */
    private long cachedContentLength = 0L;

    public interface ProgressListener {

        void onProgress(long writtenLength, long contentLength);
    }


    public ProgressRequestBody(@NonNull RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        if (cachedContentLength == 0) {
            cachedContentLength = delegate.contentLength();
        }
        return cachedContentLength;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        ProgressOutputStream progressOutputStream = new ProgressOutputStream(this,
                sink.outputStream());
        BufferedSink bufferedSink = Okio.buffer(Okio.sink(progressOutputStream));
        // Fills the length cache before any bytes flow, so progress callbacks read the cached
        // length instead of querying the delegate.
        contentLength();
        delegate.writeTo(bufferedSink);
        // Okio buffers the writes, so progress fires as buffered chunks reach the counting stream
        // rather than once per delegate write; this flush pushes the remainder and triggers the
        // last callback.
        bufferedSink.flush();
    }

    /**
     * 可以统计写入输出流字节数的{@link FilterOutputStream}
     */
    static class CountingOutputStream extends FilterOutputStream {

        /**
         * Bytes passed down so far; the array write adds len rather than b.length, so writes of
         * part of an array are counted exactly.
         */
        private long count = 0L;

        public CountingOutputStream(OutputStream out) {
            super(out);
        }

        public long getCount() {
            return count;
        }

        @Override
        public void close() throws IOException {
            // Closes only the wrapped stream, skipping the flush-then-close of FilterOutputStream.
            out.close();
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            // Overrides the FilterOutputStream array write, which would otherwise call write(int)
            // once per byte and so count and report byte by byte.
            out.write(b, off, len);
            this.count += len;
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            this.count++;
        }
    }

}

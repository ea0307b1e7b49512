/*
 * Wraps an Apache HttpClient multipart entity so that, while the body is written out, the bytes
 * that pass through are counted and reported to a ProgressListener along with an expected total
 * size. writeTo wraps the destination stream in a CountingOutputStream and hands it to the
 * parent's writer. Each write forwards the bytes first, then adds their count and calls
 * processing(transferred, total). The total is only what the caller supplied; the
 * boundary-and-charset constructor leaves it at zero.
 */
package com.ralvadex.commonlib.net.httpclientcofig;

import com.ralvadex.commonlib.net.helper.ProgressListener;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;


public class CustomMultipartEntity extends MultipartEntity {

    private ProgressListener mListener;
    private long mTotalSize;

    public CustomMultipartEntity() {
        super();
    }

    public CustomMultipartEntity(final ProgressListener listener, final long totalSize) {
        super();
        this.mListener = listener;
        this.mTotalSize = totalSize;
    }

    /**
     * The int total is widened into the long field, so it holds sizes up to Integer.MAX_VALUE.
     */
    public CustomMultipartEntity(final HttpMultipartMode mode, final ProgressListener listener, int totalSize) {
        super(mode);
        this.mListener = listener;
        this.mTotalSize = totalSize;
    }

    public CustomMultipartEntity(final HttpMultipartMode mode, final String boundary, final Charset charset, final ProgressListener listener) {
        super(mode, boundary, charset);
        this.mListener = listener;
    }



    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        // Every writeTo call builds a new counter, so writing the entity a second time restarts
        // progress from zero.
        super.writeTo(new CountingOutputStream(outstream, this.mListener, this.mTotalSize));
    }

    public static class CountingOutputStream extends FilterOutputStream {

        private ProgressListener listener;

        private long transferred;
        private long mTotalSize;

        /**
         * Without a listener, the write methods only forward bytes and count nothing.
         */
        public CountingOutputStream(final OutputStream out) {
            super(out);
        }

        public CountingOutputStream(final OutputStream out,
                                    final ProgressListener listener, long totalSize) {
            super(out);
            this.listener = listener;
            this.transferred = 0;
            this.mTotalSize = totalSize;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {

            
            // The bytes are forwarded before progress is reported, so a write that throws is never
            // counted.
            out.write(b, off, len);
            if (this.listener != null) {
                // Each call adds to a running total: after 8192 bytes, a 4096-byte write reports
                // 12288 against the total.
                this.transferred += len;
                this.listener.processing(this.transferred, mTotalSize);
            }
        }


        @Override
        public void write(int b) throws IOException {
            out.write(b);
            if (this.listener != null) {
                this.transferred++;
                this.listener.processing(this.transferred, mTotalSize);
            }
        }

    }
}

package com.evtedor.turbopng;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Writes one tall PNG (8-bit RGBA) row by row, so a long screenshot never has to sit in memory as
 * one bitmap. init sizes the image; the bitmaps handed to writeBitmap are stacked top to bottom and
 * cut to the image's width and to the rows still missing. The file is complete as soon as all rows
 * are written; destroy releases the writer either way.
 */
public class TurboPngWriter {

    /**
     * The standard eight-byte PNG signature that must open the file.
     */
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    private OutputStream out;
    private Deflater deflater;
    private byte[] deflateBuffer;
    private int width;
    private int height;
    private int writtenRows;

    public void init(String path, int width, int height) throws IOException {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("png size " + width + "x" + height);
        }
        this.width = width;
        this.height = height;
        this.writtenRows = 0;
        out = new FileOutputStream(path);
        deflater = new Deflater();
        // Each full buffer becomes one IDAT chunk, so no chunk carries more than 65536 bytes.
        deflateBuffer = new byte[64 * 1024];
        out.write(SIGNATURE);
        // IHDR data is 13 bytes: width and height as four bytes each, then five one-byte fields.
        ByteBuffer header = ByteBuffer.allocate(13);
        header.putInt(width).putInt(height);
        // bit depth 8, colour type 6 (RGBA), deflate, no filter method extras, no interlace
        header.put((byte) 8).put((byte) 6).put((byte) 0).put((byte) 0).put((byte) 0);
        writeChunk("IHDR", header.array(), header.array().length);
    }

    public void writeBitmap(Bitmap bitmap) throws IOException {
        if (out == null) {
            throw new IOException("writer is not open");
        }
        // Rows beyond the image are dropped: with height 1000, 900 rows written and a 300-row
        // bitmap, only 100 rows go in.
        int rows = Math.min(bitmap.getHeight(), height - writtenRows);
        int columns = Math.min(bitmap.getWidth(), width);
        int[] pixels = new int[columns];
        // One filter byte, then four bytes per pixel; a width of 100 gives 401 bytes.
        byte[] line = new byte[1 + width * 4];
        for (int y = 0; y < rows; y++) {
            bitmap.getPixels(pixels, 0, columns, 0, y, columns, 1);
            // filter type 0 for every row; columns past the bitmap stay transparent
            java.util.Arrays.fill(line, (byte) 0);
            for (int x = 0; x < columns; x++) {
                int color = pixels[x];
                int i = 1 + x * 4;
                line[i] = (byte) Color.red(color);
                line[i + 1] = (byte) Color.green(color);
                line[i + 2] = (byte) Color.blue(color);
                line[i + 3] = (byte) Color.alpha(color);
            }
            // The line array is reused for the next row. drain(false) runs until the deflater
            // needs input, so the row is consumed before it is overwritten.
            deflater.setInput(line);
            drain(false);
        }
        writtenRows += rows;
        // After finish the stream is closed, so a further writeBitmap throws "writer is not open".
        if (writtenRows >= height) {
            finish();
        }
    }

    /**
     * Can run more than once, since each field is released and nulled. Called before the last row,
     * it leaves an incomplete file.
     */
    public void destroy() {
        if (deflater != null) {
            deflater.end();
            deflater = null;
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
    }

    /**
     * True when every pixel of the bitmap's last row is opaque black, the row a capture leaves
     * when the web view has not drawn its bottom yet.
     */
    public static boolean checkBitmapLastRowIsBlack(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int[] row = new int[width];
        // The bitmap must be at least one row tall, or the row index is -1.
        bitmap.getPixels(row, 0, width, 0, bitmap.getHeight() - 1, width, 1);
        for (int color : row) {
            // Color.BLACK is opaque black, so a transparent pixel counts as not black.
            if (color != Color.BLACK) {
                return false;
            }
        }
        return true;
    }

    private void finish() throws IOException {
        // finish() makes the deflater emit the rest of the stream; the image data must end before
        // IEND.
        deflater.finish();
        drain(true);
        writeChunk("IEND", new byte[0], 0);
        out.flush();
        destroy();
    }

    private void drain(boolean finishing) throws IOException {
        // When finishing, deflate runs until the stream ends; otherwise it runs only until the
        // current input is used up.
        while (finishing ? !deflater.finished() : !deflater.needsInput()) {
            int n = deflater.deflate(deflateBuffer);
            if (n > 0) {
                writeChunk("IDAT", deflateBuffer, n);
            }
        }
    }

    private void writeChunk(String type, byte[] data, int length) throws IOException {
        // The PNG CRC covers the type and the data, not the length.
        byte[] typeBytes = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data, 0, length);
        // ByteBuffer is big-endian by default, as PNG requires for lengths and CRCs.
        out.write(ByteBuffer.allocate(4).putInt(length).array());
        out.write(typeBytes);
        out.write(data, 0, length);
        // The CRC is an unsigned 32-bit value in a long, and the int cast keeps its low 32 bits.
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}

/*
 * Implements the zxing Writer for Data Matrix symbols. It validates the input, reads the shape,
 * size, compaction, GS1, charset and C40 hints, and turns the text into codewords with either the
 * minimal or the default high-level encoder. It then adds ECC200 error correction, places the
 * modules, draws the finder and timing borders, and scales the symbol into a BitMatrix. The steps
 * must run in that order, since each feeds the next. The class holds no state.
 */
package datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.MinimalEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import java.nio.charset.Charset;
import java.util.Map;

public final class DataMatrixWriter implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        // Delegates with null hints, which gives shape FORCE_NONE, no size limits and the default
        // high-level encoder.
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width, int height,
                            Map<EncodeHintType,?> hints) {

        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }

        // Zero is allowed; encodeLowLevel then falls back to the symbol's natural size with no
        // padding.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
        }

        // Try to get force shape & min / max size
        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        Dimension minSize = null;
        Dimension maxSize = null;
        if (hints != null) {
            SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            if (requestedMinSize != null) {
                minSize = requestedMinSize;
            }
            Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
            if (requestedMaxSize != null) {
                maxSize = requestedMaxSize;
            }
        }

        // The hint value is read through toString, so a Boolean true or the string "true" in any
        // case enables the minimal encoder; any other value leaves it off.
        boolean hasCompactionHint = hints != null && hints.containsKey(EncodeHintType.DATA_MATRIX_COMPACT) &&
                Boolean.parseBoolean(hints.get(EncodeHintType.DATA_MATRIX_COMPACT).toString());
        // 1. step: Data encodation
        String encoded;

        if (hasCompactionHint) {
            boolean fnc1 = hints.containsKey(EncodeHintType.GS1_FORMAT) && Boolean.parseBoolean(hints.get(EncodeHintType.GS1_FORMAT).toString());
            Charset charset = null;
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
            }
            // 0x1D is passed as the FNC1 character when GS1 format is requested, and -1 when it is
            // not. A null charset is passed through as is. The size hints are not given to this
            // encoder, only to the symbol lookup below.
            encoded = MinimalEncoder.encodeHighLevel(contents, charset, fnc1 ? 0x1D : -1, shape);
        } else {
            // Pass to the highLevelEncoder in DataMatrix for ECC200 encoding
            boolean forceC40 = hints != null && hints.containsKey(EncodeHintType.FORCE_C40) &&
                    Boolean.parseBoolean(hints.get(EncodeHintType.FORCE_C40).toString());
            encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize, forceC40);
        }

        // The symbol is picked by encoded codeword count within the shape and size limits; the
        // final true asks lookup to throw when no symbol fits.
        SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(),
                shape, minSize, maxSize, true);

        // 2. step: ECC generation
        String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

        // 3. step: Module placement in Matrix
        DefaultPlacement placement =
                new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
        // place() fills the data-region bit grid that encodeLowLevel reads through getBit, so it
        // must run before that call.
        placement.place();

        // 4. step: low-level encoding
        return encodeLowLevel(placement, shape, symbolInfo, width, height);
    }

    /**
     * Encode the given symbol info to a bit matrix.
     *
     * @param placement  The DataMatrix placement.
     * @param shape      The DataMatrix Shape to use
     * @param symbolInfo The DataMatrix shape used for the ECC
     * @param width      The minimum width of the symbol.
     * @param height     The minimum height of the symbol.
     * @return The encoded (and scaled) bit matrix with white border.
     */
    private static BitMatrix encodeLowLevel(DefaultPlacement placement,
                                                   SymbolShapeHint shape,
                                                   SymbolInfo symbolInfo,
                                                   int width,
                                                   int height) {
        int symbolWidth = symbolInfo.getSymbolDataWidth();
        int symbolHeight = symbolInfo.getSymbolDataHeight();

        // The matrix uses the full symbol size, which adds two border modules per data region on
        // each axis; for example a 10x10 symbol holds one 8x8 data region.
        ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

        int matrixY = 0;

        for (int y = 0; y < symbolHeight; y++) {
            // Fill the top edge with alternate 0 / 1
            int matrixX;
            // Each data region starts with a timing row across the whole symbol width, dark on
            // even columns.
            if ((y % symbolInfo.matrixHeight) == 0) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(matrixX, matrixY, (x % 2) == 0);
                    matrixX++;
                }
                matrixY++;
            }
            matrixX = 0;
            for (int x = 0; x < symbolWidth; x++) {
                // Fill the left edge with full 1
                if ((x % symbolInfo.matrixWidth) == 0) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrix.set(matrixX, matrixY, placement.getBit(x, y));
                matrixX++;
                // Fill the right edge with alternate 0 / 1
                if ((x % symbolInfo.matrixWidth) == (symbolInfo.matrixWidth - 1)) {
                    matrix.set(matrixX, matrixY, (y % 2) == 0);
                    matrixX++;
                }
            }
            matrixY++;
            // Fill the bottom edge with full 1
            if ((y % symbolInfo.matrixHeight) == (symbolInfo.matrixHeight - 1)) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrixY++;
            }
        }

        // Convert the byte matrix to a BitMatrix
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int outputWidth = Math.max(width, matrixWidth);
        int outputHeight = Math.max(height, matrixHeight);

        // The scale is the largest whole factor that fits both axes; e.g. a 10x10 matrix in a
        // 105x100 request gives scale 10, left padding 2 and top padding 0.
        int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
        int leftPadding = (outputWidth - (matrixWidth * scale)) / 2;
        int topPadding = (outputHeight - (matrixHeight * scale)) / 2;

        BitMatrix output;

        // remove padding if requested width and height are too small
        if (height < matrixHeight || width < matrixWidth) {
            leftPadding = 0;
            topPadding = 0;
            output = new BitMatrix(matrixWidth, matrixHeight);
        } else {
            output = new BitMatrix(width, height);
        }

        output.clear();

        for (int matrixYOutput = 0, outputY = topPadding; matrixYOutput < matrixHeight; matrixYOutput++, outputY += scale) {
            for (int matrixXOutput = 0, outputX = leftPadding; matrixXOutput < matrixWidth; matrixXOutput++, outputX += scale) {
                // Each dark module becomes a scale-by-scale square at its padded position; light
                // modules are left clear.
                if (matrix.get(matrixXOutput, matrixYOutput) == 1) {
                    output.setRegion(outputX, outputY, scale, scale);
                }
            }
        }

        return output;
    }

}

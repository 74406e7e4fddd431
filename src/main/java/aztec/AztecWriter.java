/*
 * Encodes a string as an Aztec symbol with ZXing's Encoder and scales the resulting module grid by
 * a whole-number factor into a bit matrix of at least the requested size, centred with white
 * padding. The public overloads read optional hints for character set, error-correction percentage
 * and layer count, then hand off to the private encode, which does the encoding and scaling.
 */
package aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

/**
 * Renders an Aztec code into a bit grid scaled to the requested size.
 */
public final class AztecWriter implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    // Without hints the defaults apply: no explicit charset, 33 percent error correction and layer
    // count 0, which lets the ZXing encoder pick the symbol size.
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType,?> hints) {

    Charset charset = null;
    int eccPercent = 33;
    int layers = 0;
    // Hint values are read through toString, so a String or a Number both work. A non-numeric
    // ERROR_CORRECTION or AZTEC_LAYERS value makes Integer.parseInt throw, and an unknown charset
    // name makes Charset.forName throw.
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }
    return encode(contents, format, width, height, charset, eccPercent, layers);
  }

  private static BitMatrix encode(String contents,
                                         BarcodeFormat format,
                                         int width,
                                         int height,
                                         Charset charset,
                                         int eccPercent,
                                         int layers) {
    if (format != BarcodeFormat.AZTEC) {
      throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
    }
    BitMatrix content = Encoder.encode(contents, eccPercent, layers, charset).getMatrix();
    if (null == content) {
      throw new IllegalStateException();
    }
    int originalWidth = content.getWidth();
    int originalHeight = content.getHeight();
    // The output is never smaller than the symbol: a request below its size is raised to it and
    // the scale becomes 1. Example: a 15x15 symbol into 100x80 gives scale min(6, 5) = 5, a 75x75
    // drawing, left padding (100-75)/2 = 12 and top padding (80-75)/2 = 2.
    int scaleX = Math.max(width, originalWidth);
    int scaleY = Math.max(height, originalHeight);
    int scale = Math.min(scaleX / originalWidth, scaleY / originalHeight);

    int leftPadding = (scaleX - originalWidth * scale) / 2;
    int topPadding = (scaleY - originalHeight * scale) / 2;
    BitMatrix newContent = new BitMatrix(scaleX, scaleY);

    for (int inputY = 0, y = topPadding; inputY < originalHeight; inputY++, y += scale) {
      // Write the contents of this row of the barcode
      for (int inputX = 0, x = leftPadding; inputX < originalWidth; inputX++, x += scale) {
        if (content.get(inputX, inputY)) {
          // Each dark module becomes a filled square of scale by scale pixels; light modules stay
          // unset.
          newContent.setRegion(x, y, scale, scale);
        }
      }
    }
    return newContent;
  }
}

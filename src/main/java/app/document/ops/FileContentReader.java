/*
 * Replaces a backup detail's definition with the text of the file it names when the definition is
 * a file: URI, and returns the same detail object; any other definition, including empty or null,
 * passes through unchanged.
 */
package app.document.ops;

import android.text.TextUtils;

import app.document.backup.DocumentLocalBackupDetail;

import com.evtedor.app.util.FileUtil;

import functional.Function2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public final class FileContentReader implements Function2 {
    public static final FileContentReader instance =
            new FileContentReader();

    @Override
    public final Object apply(Object param)
            throws IOException, URISyntaxException {
        DocumentLocalBackupDetail detail = (DocumentLocalBackupDetail) param;
        String url = detail.getDefinition();
        if (!TextUtils.isEmpty(url) && url.startsWith("file:")) {
            File file = new File(new URI(url));
            FileInputStream fileInputStream = null;
            String content;
            try {
                fileInputStream = new FileInputStream(file);
                // The buffer is sized from available(), and a read returning any other count
                // raises IOException, so a partial read never reaches setDefinition.
                int len = fileInputStream.available();
                byte[] buf = new byte[len];
                if (fileInputStream.read(buf) != len) {
                    throw new IOException(" file length error");
                }
                // Bytes are decoded with the platform default charset.
                content = new String(buf);
            } finally {
                FileUtil.closeQuietly(fileInputStream);
            }
            detail.setDefinition(content);
        }
        return detail;
    }

    private FileContentReader() {
    }
}

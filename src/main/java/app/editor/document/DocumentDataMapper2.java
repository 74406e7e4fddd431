package app.editor.document;

import android.util.Log;

import com.evtedor.app.editor.bean.DocumentData;
import com.evtedor.app.editor.rn.nativemessage.OpenFileJSBody;

import com.evtedor.app.editor.rn.nativemessage.OpenFileException;
import io.reactivex.functions.Function;
/**
 * Maps the RN openFile reply to DocumentData. Any code other than 0 throws OpenFileException with that
 * code, and getLoadDocumentReason later reports it as "client-<code>-getDataErr".
 */
public final class DocumentDataMapper2 implements Function<OpenFileJSBody, DocumentData> {

    public static final DocumentDataMapper2 INSTANCE = new DocumentDataMapper2();

    @Override
    public final DocumentData apply(OpenFileJSBody openFileJSBody) {
        Log.d("editor->EditDocumentPresenter", "getFetchDocumentNewSingle()... openFile accept" + openFileJSBody);
        if (openFileJSBody.getCode() != 0) {
            throw new OpenFileException(openFileJSBody.getCode());
        }
        DocumentData data = new DocumentData();
        data.setId(openFileJSBody.getFileId());
        data.setDefinition(openFileJSBody.getDefinition());
        data.setVersion(openFileJSBody.getVersion());
        return data;
    }

    private DocumentDataMapper2() {}
}

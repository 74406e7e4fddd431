/*
 * Declares the template operations the app relies on: previews, rename and delete, creating a
 * document from a template or applying one to an existing document, exporting a document as a
 * template, and fetching template lists and categories. Everything except listener registration
 * and refreshTemplates returns a Single.
 */
package template2;

import io.reactivex.Single;
import androidx.annotation.NonNull;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.template.bean.SetDocByTemplateResponse;
import com.evtedor.app.contract.template.bean.Template;
import com.evtedor.app.contract.template.bean.TemplateCategories;
import com.evtedor.app.contract.template.bean.TemplatePreviewResponse;

import java.util.ArrayList;

/**
 * Template operations exposed as Single results; listeners receive pushed updates of both the
 * public and recommended lists.
 */
public interface TemplateService {

    /**
     * Both lists come in one call, and the annotations require that neither is null.
     */
    interface TemplateListener {
        void onTemplatesUpdated(@NonNull ArrayList<Template> pubTemplates,
                                @NonNull ArrayList<Template> recommendTemplates);
    }

    void addListener(TemplateListener listener);

    void removeListener(TemplateListener listener);

    Single<TemplatePreviewResponse> getTemplatePreview(String templateId);

    Single<Boolean> delete(String templateId);

    Single<Boolean> rename(String templateId, String templateName);

    /**
     * Creates a new document in a folder for the given account, while setDocByTemplate works on an
     * existing docId and also takes a title.
     */
    Single<String> createDocFromTemplate(String templateId, String folderId, AccountService.Account account);

    Single<SetDocByTemplateResponse> setDocByTemplate(String docId, String templateId, String folderId, String title);

    void refreshTemplates();

    Single<ArrayList<Template>> getTemplates();

    Single<String> exportTemplate(String docId, String title, String description);

    Single<ArrayList<Template>> getRecommendTemplates();

    Single<TemplateCategories> getTemplateCategories();
}

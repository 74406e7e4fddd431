package template2;

import androidx.annotation.NonNull;

import reactive.Single2;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.template.bean.SetDocByTemplateResponse;
import com.evtedor.app.contract.template.bean.Template;
import com.evtedor.app.contract.template.bean.TemplateCategories;
import com.evtedor.app.contract.template.bean.TemplatePreviewResponse;

import java.util.ArrayList;

/**
 * Template operations exposed as Single2 results; listeners receive pushed updates of both the
 * public and recommended lists.
 */
public interface TemplateService {

    interface TemplateListener {
        /**
         * Both lists are passed together, so a listener always sees the public and recommended
         * lists from the same update.
         */
        void onTemplatesUpdated(@NonNull ArrayList<Template> pubTemplates,
                                @NonNull ArrayList<Template> recommendTemplates);
    }

    void addListener(TemplateListener listener);

    void removeListener(TemplateListener listener);

    Single2<TemplatePreviewResponse> getTemplatePreview(String templateId);

    Single2<Boolean> isTemplateFavorite(String templateId);

    Single2<Boolean> checkTemplateUpdate(String templateId, String version);

    /**
     * Emits a String for the new document; the account is passed explicitly rather than read from
     * AccountService.
     */
    Single2<String> createDocFromTemplate(String templateId, String folderId, AccountService.Account account);

    Single2<SetDocByTemplateResponse> setDocByTemplate(String docId, String templateId, String folderId, String title);

    /**
     * Returns nothing; results reach callers through TemplateListener rather than a return value.
     */
    void refreshTemplates();

    Single2<ArrayList<Template>> getTemplates();

    Single2<String> exportTemplate(String docId, String title, String description);

    Single2<ArrayList<Template>> getRecommendTemplates();

    Single2<TemplateCategories> getTemplateCategories();
}

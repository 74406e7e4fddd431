/*
 * Stores one loaded template result on a BrimeNoPresenter by kind: 0 as the my-templates list, 1
 * as the used-templates list, and any other kind as recommended template categories. The raw input
 * is cast unchecked, so each kind must receive the matching payload type.
 */
package app.brimeno;

import com.evtedor.app.contract.template.bean.TemplateCategories;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;

import java.util.ArrayList;

import functional.Function2;

public final class TemplateMapper implements Function2<Object, Boolean> {

    public final int kind;
    public final BrimeNoPresenter presenter;

    public TemplateMapper(BrimeNoPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public Boolean apply(Object templates) {
        switch (kind) {
            case 0:
                BrimeNoPresenter.storeMyTemplates(presenter,
                    (ArrayList<TemplateItemEntity>) templates);
                break;
            case 1:
                BrimeNoPresenter.storeUsedTemplates(presenter,
                    (ArrayList<TemplateItemEntity>) templates);
                break;
            default:
                BrimeNoPresenter.storeRecommendTemplates(presenter,
                    (TemplateCategories) templates);
                break;
        }
        // Always true once storing returns; a failure shows up only as an exception from a cast or
        // a store call.
        return true;
    }
}

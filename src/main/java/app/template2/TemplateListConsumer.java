/*
 * One consumer class handles both outcomes of a template load. Kind 0 casts the value to ArrayList
 * for onTemplatesLoaded, and any other kind casts it to Throwable for onLoadError.
 */
package app.template2;

import java.util.ArrayList;

public final class TemplateListConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final PersonalTemplatesPresenter owner;

    public TemplateListConsumer(PersonalTemplatesPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object templateList) {
        switch (kind) {
            case 0:
                owner.onTemplatesLoaded((ArrayList) templateList);
                return;
            default:
                owner.onLoadError((Throwable) templateList);
                return;
        }
    }
}

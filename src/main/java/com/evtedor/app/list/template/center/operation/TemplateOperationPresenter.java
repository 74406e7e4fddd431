/*
 * Presenter for the template operation sheet; declares nothing beyond BaseMvpPresenter.
 */
package com.evtedor.app.list.template.center.operation;

import com.evtedor.app.facade.mvp.BaseMvpPresenter;

public class TemplateOperationPresenter extends BaseMvpPresenter<ITemplateOperationView> {

}

/*
 * View contract for the template operation sheet; adds nothing to MvpView.
 */
package com.evtedor.app.list.template.center.operation;

import com.evtedor.app.facade.mvp.MvpView;

public interface ITemplateOperationView extends MvpView {

}

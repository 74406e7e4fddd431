package template.operation;

import mvp.BasePresenter;

/**
 * Template Operation Presenter
 *
 */
public class TemplateOperationPresenter extends BasePresenter<Object> {
}

/*
 * Bridges both follow-up dialogs of TemplateOperationFragment to its static actions. Confirming
 * the delete dialog deletes the template, and confirming the name dialog renames it to the entered
 * text. Both read the fragment's templateId at the moment of confirming.
 */
package template.operation;

import app.widgets.CommonAlertDialog;
import app.widgets.EnterNameDialog;

/**
 * Template OperationCallback
 *
 */
public final class TemplateOperationCallback implements EnterNameDialog.NameCallback, CommonAlertDialog.ActionListener {

    public final TemplateOperationFragment target;

    // 确认删除模板
    @Override
    public void onClick2 () {
        TemplateOperationFragment.deleteTemplate(target);
    }

    // 输入名字
    @Override
    public void onConfirm(String t) {
        TemplateOperationFragment.renameTemplate(target, t);
    }

    public TemplateOperationCallback (TemplateOperationFragment op, int t) {
        this.target = op;
    }
}

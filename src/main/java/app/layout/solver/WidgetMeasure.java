/*
 * Adds nothing to BaseWidgetRun; its constructor only passes the WidgetRun on.
 */
package app.layout.solver;

class WidgetMeasure extends BaseWidgetRun {
    public WidgetMeasure(WidgetRun widgetRun) {
        super(widgetRun);
    }
}

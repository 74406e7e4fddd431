package com.evtedor.app.editor.widgets;

// Marker type of the package-private GuideDialog constructor.
class GuideDialogConstructorTag {
    public GuideDialogConstructorTag() {
    }
}

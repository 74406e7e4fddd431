/*
 * Routes drag events from toolbar views to one of three static handlers, picked by the type fixed
 * at construction. Types 0 and 1 go to DragController's drag and drop-target handlers, and the
 * DragInsertHandler constructor fixes type 2 so that its image handler runs.
 */
package app.drag;

import android.view.DragEvent;
import android.view.View;

import com.evtedor.app.editor.plugin.toolbar.imageInsert.DragInsertHandler;

public final class ToolbarDragListener implements View.OnDragListener {
    // 0、1 交给 DragController 处理，其余交给 DragInsertHandler
    public final int type;
    public final Object target;

    public ToolbarDragListener(DragInsertHandler target) {
        this.type = 2;
        this.target = target;
    }

    public ToolbarDragListener(DragController target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        // Each branch casts target, so the object passed in must be of the class that the type
        // selects.
        switch (this.type) {
            case 0:
                return DragController.handleDrag((DragController) this.target, view, dragEvent);
            case 1:
                return DragController.handleDropTarget((DragController) this.target, view, dragEvent);
            default:
                return DragInsertHandler.onImageDrag((DragInsertHandler) this.target, view, dragEvent);
        }
    }
}

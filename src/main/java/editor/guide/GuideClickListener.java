/*
 * Single click listener shared by several guide classes. Each constructor stores its argument as
 * target along with a fixed type code from 0 to 5, and onClick casts target back by that code, so
 * the pairing set in the constructor is what keeps the casts valid. Codes 0 and 1 remove the
 * owning manager's guide from a layout, codes 2 to 4 forward to static handlers on the managers,
 * and code 5 reaches the fall-through call.
 */
package editor.guide;

import android.view.View;

/**
 * Routes a guide click to the owner selected by {@code type}.
 */
public final class GuideClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Type 0 comes from DragGuideLayout's button and only removes the guide, whereas
                // type 2 also runs the mind script.
                DragGuideLayout dll = (DragGuideLayout)this.target;
                if (dll.manager.guide != null) {
                    dll.manager.guide.remove();
                    return;
                }
                return;
            }
            case 1: {
                IndentGuideLayout igl = (IndentGuideLayout)this.target;
                if (igl.manager.guide != null) {
                    igl.manager.guide.remove();
                    return;
                }
                return;
            }
            case 2: {
                EditorDragGuideManager.onMindButtonClick((EditorDragGuideManager)this.target, view);
                return;
            }
            case 3: {
                MindGuideManager.onCloseClick((MindGuideManager)this.target, view);
                return;
            }
            case 4: {
                OutlineGuideManager.onCloseClick((OutlineGuideManager)this.target, view);
                return;
            }
        }
        // Only type 5 reaches here, because every other constructor sets a type that the switch
        // returns from.
        TutorialIndentGuideManager.onMaskClick((TutorialIndentGuideManager)this.target, view);
    }

    public GuideClickListener(DragGuideLayout dll) {
        super();
        this.type = 0;
        this.target = dll;
    }

    public GuideClickListener(EditorDragGuideManager editorDragGuideManager) {
        super();
        this.type = 2;
        this.target = editorDragGuideManager;
    }

    public GuideClickListener(IndentGuideLayout igl) {
        super();
        this.type = 1;
        this.target = igl;
    }

    public GuideClickListener(MindGuideManager mindGuideManager) {
        super();
        this.type = 3;
        this.target = mindGuideManager;
    }

    public GuideClickListener(OutlineGuideManager outlineGuideManager) {
        super();
        this.type = 4;
        this.target = outlineGuideManager;
    }

    public GuideClickListener(TutorialIndentGuideManager tiv) {
        super();
        this.type = 5;
        this.target = tiv;
    }
}

/*
 * Click listener that forwards to EditorIdentGuideManager's static handlers, which vibrate, send
 * the indent or outdent script to the web view and remove the guide.
 */
package editor.guide;

import android.view.View;

/**
 * Type 0 triggers indent, any other type triggers outdent.
 */
public final class IdentGuideClickListener implements View.OnClickListener {
    public final EditorIdentGuideManager manager;
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                EditorIdentGuideManager.onIndentClick(this.manager, view);
                return;
            }
        }
        EditorIdentGuideManager.onOutdentClick(this.manager, view);
    }

    /**
     * The indent button highlight is built with type 0 and the text highlight with type 1.
     */
    public IdentGuideClickListener(EditorIdentGuideManager editorIdentGuideManager, int type) {
        super();
        this.type = type;
        this.manager = editorIdentGuideManager;
    }
}

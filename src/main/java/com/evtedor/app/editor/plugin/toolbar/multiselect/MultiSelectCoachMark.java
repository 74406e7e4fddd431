/*
 * Sends one analytics page event recording that the multi-select coach marks were shown, tagged
 * with the current document's name as document_id.
 */
package com.evtedor.app.editor.plugin.toolbar.multiselect;

import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

import java.util.HashMap;
import java.util.Map;

public class MultiSelectCoachMark {
    private EditorViewModel.DocumentInfo editorState;
    private StatisticsService         eventTracker;
    private Map<String, Object>   eventParams;


    public MultiSelectCoachMark(EditorViewModel.DocumentInfo editorState, StatisticsService eventTracker) {
        this.editorState = editorState;
        this.eventTracker = eventTracker;
        eventParams = new HashMap<>();
    }

    public void showCoachMarks() {
        // The map is reused across calls, so clearing it first keeps each event to exactly the two
        // keys added below.
        eventParams.clear();
        eventParams.put("document_id", this.editorState.getName());
        eventParams.put("type", "multiSelect");
        eventTracker.trackPage("client_show_coach_marks", eventParams);

    }
}

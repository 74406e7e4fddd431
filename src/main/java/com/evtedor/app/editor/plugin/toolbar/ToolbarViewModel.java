/*
 * Holds toolbar UI state for observers: a LiveData map of toolbar items keyed by item type, and a
 * LiveData at-panel status that starts at HIDE. The annotation types group the constants used as
 * item types, panel states, heading levels and item statuses. The setters use setValue, so they
 * must run on the main thread.
 */
package com.evtedor.app.editor.plugin.toolbar;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;

public class ToolbarViewModel extends ViewModel {
    /**
     * getItems and getToolbarItemStatus return this same object, so an update through either
     * setter reaches observers of both.
     */
    private MutableLiveData<Map<String, ToolbarItem>> itemsLiveData;
    private MutableLiveData<Integer> panelStatusLiveData;

    public ToolbarViewModel() {
        itemsLiveData = new MutableLiveData<>();
        panelStatusLiveData = new MutableLiveData<>();
        // Starting at HIDE means observers that attach at once see both the at and hash buttons
        // inactive.
        panelStatusLiveData.setValue(AtPanelStatus.HIDE);
    }

    public MutableLiveData<Integer> getPanelStatus() {
        return panelStatusLiveData;
    }

    public MutableLiveData<Map<String, ToolbarItem>> getItems() {
        return itemsLiveData;
    }

    public void setPanelStatus(int status) {
        panelStatusLiveData.setValue(status);
    }

    public void setItems(Map<String, ToolbarItem> items) {
        itemsLiveData.setValue(items);
    }

    /**
     * The same item map, under the name the font bar panels read and write it by.
     */
    public MutableLiveData<Map<String, ToolbarItem>> getToolbarItemStatus() {
        return itemsLiveData;
    }

    public void setToolbarItemStatus(Map<String, ToolbarItem> items) {
        setItems(items);
    }

    public @interface Item {
        String HASH = "hash";
        String AT = "at";
        String INDENT = "indent";
        String OUTDENT = "outdent";
        String ADD_PEER_NODE = "addPeerNode";
        String ADD_SUB_NODE = "addSubNode";
        String FINISH = "finish";
        String BOLD = "bold";
        String ITALIC = "italic";
        String UNDERLINE = "underline";
        String STRIKE_THROUGH = "strikethrough";
        String HIGHLIGHT = "highlight";
        String FONT = "font";
        String COLORS = "colors";
        String HEADING = "heading";
        String DUPLICATE = "duplicate";
        String EDIT_NOTE = "editNote";
        String DELETE = "delete";
        String COPY = "copy";
        String UNDO = "undo";
        String REDO = "redo";
        String MASK = "mask";
        String INSERT_IMAGE = "insertImage";
        String INSERT_TABLE = "insertTable";
    }

    /**
     * Boxed Integer constants, compared with equals against the LiveData value.
     */
    public @interface AtPanelStatus {
        Integer HIDE = 0;
        Integer AT = 1;
        Integer HASH = 2;
    }

    /**
     * CONTENT 0 is plain text; H1 to H3 carry their level as the number.
     */
    public @interface HEADING_VALUE {
        int CONTENT = 0;
        int H1 = 1;
        int H2 = 2;
        int H3 = 3;
    }

    public @interface ItemStatus {
        String SHOW = "show";
        String DISABLE = "disable";
        String HIDE = "hide";
    }

    @Keep
    public static class ToolbarItem {
        @Item
        public String type;
        @ItemStatus
        public String status;
        public boolean selected;
        public String value;

    }
}

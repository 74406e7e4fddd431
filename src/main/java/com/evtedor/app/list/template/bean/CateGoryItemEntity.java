package com.evtedor.app.list.template.bean;

/**
 * One category tab of the recommended templates: its name and id, the adapter position of its
 * title row and how many rows (title included) it spans.
 */
public class CateGoryItemEntity {
    private String id;
    private String name;
    /**
     * An adapter position, not an index into the list of categories.
     */
    private int titlePosition;
    /**
     * Includes the title row: a title plus 5 template rows gives 6.
     */
    private int size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTitlePosition() {
        return titlePosition;
    }

    public void setTitlePosition(int titlePosition) {
        this.titlePosition = titlePosition;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}

/*
 * Document node kinds, each carrying a fixed integer code from 0 for Root up to 4 for Trash.
 */
package app.document;

/**
 * 文档类型
 */

public enum NodeType {
    Root(0),
    Empty(1),
    File(2),
    Folder(3),
    Trash(4);

    private final int value;
    NodeType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}

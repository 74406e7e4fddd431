package com.evtedor.app.filetree

interface FileTreeEventListener {

    /**
     * 处理点击回收站的逻辑
     */
    fun onTrashClick()

    /**
     * 处理点击文档的逻辑
     * @param docId 本次点击的docId
     * @param docName 本次点击的doc的名称
     * @param isFromTrash docId是否在回收站
     */
    fun onDocumentClick(docId: String, docName: String, isFromTrash: Boolean)

    /**
     * Called when the tree view guide is finished.
     */
    fun completeTreeViewGuide()
}

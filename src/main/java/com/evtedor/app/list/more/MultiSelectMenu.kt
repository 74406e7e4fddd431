package com.evtedor.app.list.more

/*多选列表文档包含文档与文件夹,文档在前*/
const val TARGET_CONTAIN_DOCUMENT = 1
/*多选列表文档全是文件夹*/
const val TARGET_ALL_FOLDER = 2
/**
 * Negative sentinel, distinct from the two public multi-select targets.
 */
private const val TARGET_UNDEFINED = -1
private const val TAG = "MultiSelectMenu"

/**
 * These codes are local to this file and may reuse numbers from the single-item menu without
 * conflict.
 */
private const val OP_MOVE_TO = 1
private const val OP_CHANGE_COVER = 2
private const val OP_DELETE = 3

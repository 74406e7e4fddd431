package com.evtedor.app.facade.common;

/**
 * Each layer handles the back key in turn; the return value decides whether the layer above also
 * runs.
 */
public interface BackPressListener {

    /**
     * 本层返回键
     *
     * @return  本层已经处理完毕, 是否进入上一层
     */

    boolean onBackPressed();

}

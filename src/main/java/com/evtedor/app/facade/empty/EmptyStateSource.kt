/*
 * Holds a list's empty state as LiveData: callers report a loaded item count or reset it, and each
 * call sets a new State whose code tells observers which view to show.
 */
package com.evtedor.app.facade.empty

import android.content.Context
import androidx.lifecycle.LiveData

/**
 * 列表的空状态：记录数据条数，有观察者（如 EmptyMediator）据此切换空视图与列表
 */
class EmptyStateSource : LiveData<EmptyStateSource.State>() {

    private var config: Config? = null

    fun setConfig(config: Config) {
        this.config = config
    }

    /**
     * 数据加载完成，count 为条数；0 条时显示空视图
     */
    fun updateDataCount(count: Int) {
        // Any count of zero or less gives CODE_NO_CONTENT, while 3 gives State(CODE_CONTENT, 3);
        // LiveData requires this setter to run on the main thread.
        value = State(if (count > 0) CODE_CONTENT else CODE_NO_CONTENT, count)
    }

    fun showEmpty() {
        updateDataCount(0)
    }

    /**
     * 回到初始状态：不显示空视图
     */
    fun reset() {
        value = State(CODE_INITIAL, 0)
    }

    class State(val code: Int, val count: Int)

    class Config(val context: Context)

    companion object {
        const val CODE_INITIAL = -1
        const val CODE_CONTENT = 0
        const val CODE_NO_CONTENT = 1
    }
}

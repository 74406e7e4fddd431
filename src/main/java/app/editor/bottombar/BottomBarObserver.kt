/*
 * An androidx.lifecycle Observer that passes each new value, cast to Boolean, to
 * BottomBarManager.updateBottomBarFragment with its target; when type is 0 the change is dropped.
 */
package app.editor.bottombar

import androidx.lifecycle.Observer
import com.evtedor.app.editor.plugin.bottombar.BottomBarManager

class BottomBarObserver<T>(@JvmField val target: BottomBarManager, @JvmField val type: Int) : Observer<T> {
    override fun onChanged(value: T) {
        when (type) {
            TYPE_DOC_CONTENT_HEIGHT -> {
                // 该类型的变化不做处理
            }
            else -> BottomBarManager.updateBottomBarFragment(target, value as Boolean)
        }
    }

    companion object {
        private const val TYPE_DOC_CONTENT_HEIGHT = 0
    }
}

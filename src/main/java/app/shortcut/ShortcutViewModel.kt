package app.shortcut

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtedor.app.util.shortcut.ShortcutCommand

/**
 * Activity-scoped editor context: ShortcutPlugin posts each hardware-keyboard command here and the
 * toolbar observes it.
 */
class ShortcutViewModel : ViewModel() {

    /**
     * LiveData keeps only the latest command, and a new observer receives it as soon as it
     * subscribes.
     */
    val shortcutEvents = MutableLiveData<ShortcutCommand>()
}

package app.topbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtedor.app.contract.mainpage.TopBarConfig

/**
 * State of the main screen that its tab pages share (scoped to the activity): the top bar, the
 * bottom bar, the selected state and the item the folder list should show next.
 */
class TopBarViewModel : ViewModel() {

    /**
     * Each of these starts with no value, so observers hear nothing until its setter is first
     * called.
     */
    private val selectedIndexData = MutableLiveData<Int>()
    private val topBarConfigData = MutableLiveData<TopBarConfig>()
    private val visibleData = MutableLiveData<Boolean>()
    private val topBarHeightData = MutableLiveData<Int>()
    private val showSearchPageData = MutableLiveData<Boolean>()
    private val expandedData = MutableLiveData<Boolean>()
    private val enabledData = MutableLiveData<Boolean>()

    /**
     * 0 for the list page itself, 8 while a page (search, selection) takes over the top bar.
     */
    val selectedIndex: LiveData<Int> get() = selectedIndexData

    val topBarConfig: LiveData<TopBarConfig> get() = topBarConfigData

    /**
     * Whether the bottom bar shows.
     */
    val visible: LiveData<Boolean> get() = visibleData

    val topBarHeight: LiveData<Int> get() = topBarHeightData

    /**
     * Set when the search page should open on the folder list.
     */
    val showSearchPage: LiveData<Boolean> get() = showSearchPageData

    /**
     * Set when a target id below waits for the folder list.
     */
    val expanded: LiveData<Boolean> get() = expandedData

    val enabled: LiveData<Boolean> get() = enabledData

    /**
     * The id of an imported document, to scroll to and highlight.
     */
    var highlightTargetId: String? = null

    /**
     * The id of a new document, to scroll to.
     */
    var scrollTargetId: String? = null

    /**
     * The id of a new folder, to scroll to.
     */
    var scrollFolderTargetId: String? = null

    /**
     * The folder the list shows, where new and imported documents go.
     */
    private var currentFolderId: String? = null

    /**
     * This uses LiveData.setValue, so it and the other setters must be called on the main thread.
     * Observers get every call, even one that repeats the current value.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndexData.value = index
    }

    fun setTopBarConfig(config: TopBarConfig) {
        topBarConfigData.value = config
    }

    fun setVisible(visible: Boolean) {
        visibleData.value = visible
    }

    fun setTopBarHeight(height: Int) {
        topBarHeightData.value = height
    }

    fun setShowSearchPage(show: Boolean) {
        showSearchPageData.value = show
    }

    fun setExpanded(expanded: Boolean) {
        expandedData.value = expanded
    }

    fun setEnabled(enabled: Boolean) {
        enabledData.value = enabled
    }

    /**
     * This is a plain field, not LiveData, so nothing is told when it changes; readers must call
     * getTip.
     */
    fun setTip(folderId: String?) {
        currentFolderId = folderId
    }

    fun getTip(): String? = currentFolderId

    /**
     * A file was imported as the document [docId].
     */
    fun setSubtitle(docId: String?) {
        // The id is stored before expanded is set, because setValue reaches active observers at
        // once and they must find the id. Expanded becomes true even for a null id.
        highlightTargetId = docId
        expandedData.value = true
    }

    /**
     * A document [docId] was created.
     */
    fun setKeyword(docId: String?) {
        // Same order as setSubtitle: the id first, then expanded.
        scrollTargetId = docId
        expandedData.value = true
    }

    /**
     * A folder [folderId] was created.
     */
    fun onFolderCreated(folderId: String?) {
        scrollFolderTargetId = folderId
        expandedData.value = true
    }
}

/*
 * ViewModel that keeps main-page UI state in LiveData for views to observe: fab visibility,
 * top-bar config and height, and flags for onboarding and the bottom bar. Each update method
 * assigns value, so it must run on the main thread. importFileId and currentFolderId are
 * properties backed by private LiveData, so reading them returns the last value set, or null
 * before any set.
 */
package com.evtedor.app.contract.mainpage

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainPageViewModel : ViewModel() {

    val fabIconVisibilityLiveData = MutableLiveData<Int>()

    val titleConfigLiveData = MutableLiveData<TopBarConfig>()

    val topBarHeightLiveData = MutableLiveData<Int>()

    fun updateTitleBarConfig(topBarConfig: TopBarConfig) {
        titleConfigLiveData.value = topBarConfig
    }

    fun updateTopBarHeightLiveData(height: Int) {
        topBarHeightLiveData.value = height
    }

    /**
     * Calling this with no argument hides the fab, because the default is View.GONE.
     */
    fun updateFabIconVisibility(visibility: Int = View.GONE) {
        fabIconVisibilityLiveData.value = visibility
    }

    val showMultiSelectOnBoardingLiveData = MutableLiveData<Boolean>()

    fun setShowMultiSelectOnBoardingLiveData(isShow: Boolean) {
        showMultiSelectOnBoardingLiveData.value = isShow
    }

    /**
     * 是否对外显示BottomBar
     */
    val showBottomBarLiveData = MutableLiveData<Boolean>()

    fun setShowBottomBarLiveData(isShow: Boolean) {
        showBottomBarLiveData.value = isShow
    }


    private val importFileIdLiveData = MutableLiveData<String>()

    var importFileId: String?
        set(it) {
            importFileIdLiveData.value = it
        }
        get() {
            return importFileIdLiveData.value
        }

    private val currentFolderIdLiveData = MutableLiveData<String>()

    var currentFolderId: String?
        set(it) {
            currentFolderIdLiveData.value = it
        }
        get() {
            return currentFolderIdLiveData.value
        }
}

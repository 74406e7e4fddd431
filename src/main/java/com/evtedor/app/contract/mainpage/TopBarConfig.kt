/*
 * Immutable top-bar description held by MainPageViewModel's titleConfigLiveData; @JvmOverloads
 * lets Java callers leave out trailing arguments.
 */
package com.evtedor.app.contract.mainpage

import android.view.View
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.basewidgets.Constants

/**
 * With all defaults the bar is visible, with no back arrow, an empty title, titlePxSize 0 and tag
 * UNSPECIFIC.
 */
data class TopBarConfig @JvmOverloads constructor(val transparentStatusBar: Boolean = false,

                        val visibility: Int = View.VISIBLE,

                        val showBackArrow: Boolean = false,

                        val title: String? = "",

                        val titlePxSize: Int = 0,

                        val actionList: CommonTitleBar.Action.ActionList? = null,

                        @Constants.ACTION_TAG
                        val tag: String = "UNSPECIFIC")

/*
 * Shows a paged user-tag questionnaire dialog and hands every chosen tag to onSubmitTag. onCreate
 * builds page one from pageOne: the first entry of each list feeds one single-choice lead group,
 * and later entries become follow-up groups stored in groupMap under the tag of the lead's first
 * value. When the adapter reports a chosen value whose tag is a key there, the shown list becomes
 * the lead group plus those follow-ups. Each Next click appends the adapter's selections to
 * selectedTags, then either loads pageTwo's first list or, on the last page, submits; Cancel
 * stores a hide flag instead.
 */
package com.evtedor.app.editor.widgets

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.TraceReporter
import dialog.BaseDialog
import com.evtedor.app.editor.R
import com.evtedor.app.editor.adapter.UserTagAdapter
import com.evtedor.app.editor.bean.UserTagGroup
import com.evtedor.app.editor.bean.UserTagResponse
import com.evtedor.app.editor.bean.UserTagSelected
import com.evtedor.app.editor.bean.UserTagVal
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.app.util.DensityUtils
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.ScreenUtil
import decoration.SpaceItemDecoration2

class UserTagPopup (private val mContext: FragmentActivity,
                    private val userTagResponse: UserTagResponse,
                    private val appSettingsManager: AppSettingsManager,
                    private val onSubmitTag: (List<UserTagSelected>) -> Unit): BaseDialog(mContext, R.style.WidgetsActionSheetDialogStyle){
    private var tagRecyclerView: RecyclerView? = null
    private var nextButton: Button? = null
    private var windowWidth: Int = 0
    private var windowHeight: Int = 0
    /**
     * Groups the adapter shows; on page one index 0 is the lead group and anything after it is the
     * follow-ups of the last trigger value chosen.
     */
    private val userGroupList = ArrayList<UserTagGroup>()
    /**
     * Follow-up groups keyed by the tag of the lead value that reveals them, filled once in
     * onCreate.
     */
    private val groupMap = HashMap<String, ArrayList<UserTagGroup>>()
    /**
     * Built over userGroupList, and each change to that list below is followed by
     * notifyDataSetChanged.
     */
    private val tagAdapter = UserTagAdapter(
        mContext,
        userGroupList,
        onTagValSelected = { userTagVal -> onTagValSelected(userTagVal) },
        onTagChanged = { userTagVal -> refreshNextButton() }
    )
    /**
     * Grows by the adapter's selections on each Next click and is never cleared, so the submitted
     * list holds the picks of every page in order.
     */
    private val selectedTags = ArrayList<UserTagSelected>()
    private var currentPage = 0
    private var totalPages = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.editor_user_tag_pop)
        // Outside taps do not close the dialog, so a skip goes through the cancel button and its
        // tracking.
        setCanceledOnTouchOutside(false)
        TraceReporter.instance.reportScene("cm_usertag_page_1_view")

        tagRecyclerView = findViewById(R.id.userTagRv)
        nextButton = findViewById(R.id.userTagNext)

        val cancelButton = findViewById<TextView>(R.id.userTagCancel)

        cancelButton?.setOnClickListener(WidgetsOptionClickListener(this, 0))
        nextButton?.setOnClickListener(WidgetsOptionClickListener(this, 1))


        tagRecyclerView?.let {
            it.addItemDecoration(SpaceItemDecoration2(
                0, 0, 0, DensityUtils.dp2px(20).toInt()
            ))
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = tagAdapter
        }
        // tablets get a narrower, centered window; phones a full-width bottom sheet
        val screenWidth = ScreenUtil.getActivityScreenWidth(mContext)
        val isTablet = DeviceUtils.isTablet(mContext)
        // Example: a tablet 2000 px wide and 1200 px high gets 1200 x 1080, since landscape uses
        // 90% of the height; a 1080 x 2400 phone gets 1080 x 2280.
        windowWidth = if (isTablet) {
            (screenWidth * 0.6).toInt()
        } else {
            screenWidth
        }

        windowHeight = if (isTablet) {
            val screenHeight = ScreenUtil.getScreenHeight(mContext)
            if (screenWidth > screenHeight) {
                (screenHeight * 0.9).toInt()
            } else {
                (screenHeight * 0.95).toInt()
            }
        } else {
            (ScreenUtil.getScreenHeight(context) * 0.95).toInt()
        }

        window?.let {
            it.setGravity(if (isTablet) Gravity.CENTER_VERTICAL else Gravity.BOTTOM)
            it.setLayout(windowWidth, windowHeight)
        }


        userGroupList.clear()
        // One lead group serves all pageOne lists: each list's first entry overwrites its tag and
        // question name and appends its values, so with several lists the name comes from the last
        // one.
        val group = UserTagGroup()
        group.mulChoice = false
        userTagResponse.pageOne?.forEach { item ->
            var triggerTag = ""
            item.forEachIndexed { index, _ ->
                //first element of page 1
                if (index == 0) {
                    group.tag = item[0]!!.tag
                    group.tagQuestionName = item[0]!!.desc
                    group.tagList.addAll(item[0]!!.tagValList ?: ArrayList())

                    // Only the tag of the lead's first value becomes the key, so only choosing a
                    // value with that tag reveals this list's follow-ups.
                    triggerTag = item[0]!!.tagValList?.firstOrNull()?.tag ?: ""
                }
                //trigger groups
                else {
                    // Example: a list [Q, F1, F2] whose Q has first value tag t gives groupMap[t]
                    // = [F1, F2]; a second list with the same trigger tag appends to that entry.
                    if (!groupMap.containsKey(triggerTag)) {
                        val userTagGroup = ArrayList<UserTagGroup>()
                        userTagGroup.add(
                            UserTagGroup(
                                item[index]!!.tag,
                                item[index]!!.desc,
                                item[index]!!.tagValList ?: ArrayList<UserTagVal>(),
                                item[index]!!.mulChoice
                            )
                        )
                        groupMap[triggerTag] = userTagGroup
                    } else {
                        groupMap[triggerTag]?.add(
                            UserTagGroup(
                                item[index]!!.tag,
                                item[index]!!.desc,
                                item[index]!!.tagValList ?: ArrayList<UserTagVal>(),
                                item[index]!!.mulChoice
                            )
                        )
                    }
                }
            }
        }
        userGroupList.add(group)
        tagAdapter.notifyDataSetChanged()
        
        // Set before the label is computed, since updateNextButtonText compares currentPage with
        // totalPages - 1.
        totalPages = userTagResponse.totalPageSize
        updateNextButtonText()
    }

    fun onCancelClick(view: View) {
        trackPageAction("skip")
        appSettingsManager.put("key_hide_user_tag", true)
        dismiss()
    }

    fun onNextClick(view: View) {
        // With totalPages 2, page 0 moves on to page two and page 1 submits; with totalPages 1 the
        // first click submits.
        if (currentPage == totalPages - 1) {
            trackPageAction("finish")
            collectSelectedTags()
            Log.e("UserTagPop", "submitTag: $selectedTags", null)
            onSubmitTag.invoke(selectedTags)
            dismiss()
        } else {
            trackPageAction("next")
            TraceReporter.instance.reportScene("cm_usertag_page_2_view")
            collectSelectedTags()
            // Next stays disabled on the new page until the adapter's onTagChanged calls
            // refreshNextButton and canSubmit allows it.
            nextButton?.isEnabled = false
            nextButton?.setTextColor(mContext.resources.getColor(R.color.editor_user_tag_text_disabled))
            currentPage++
            updateNextButtonText()
            // Page two replaces all groups with those of pageTwo's first list only.
            userGroupList.clear()
            userTagResponse.pageTwo?.get(0)?.forEach { item ->
                val group =
                    UserTagGroup(item.tag, item.desc, item.tagValList ?: ArrayList(), item.mulChoice)
                userGroupList.add(group)
            }
            tagAdapter.notifyDataSetChanged()
        }
    }

    fun onTagValSelected(userTag: UserTagVal) {
        // Example: choosing a value tagged t with groupMap[t] = [F1, F2] shows [lead, F1, F2]; a
        // value with no key leaves the current follow-ups shown.
        if (groupMap.containsKey(userTag.tag)) {
            val items = groupMap[userTag.tag]
            if(items != null){
                // Index 0 is kept so switching trigger values swaps only the follow-up groups.
                val tagGroup = userGroupList[0]
                userGroupList.clear()
                userGroupList.add(tagGroup)
                userGroupList.addAll(items)
            }
            tagAdapter.notifyDataSetChanged()
        }
    }

    fun refreshNextButton() {
        // Both the enabled state and the text color follow the adapter's canSubmit.
        nextButton?.isEnabled = tagAdapter.canSubmit()
        nextButton?.setTextColor(if (tagAdapter.canSubmit()) mContext.resources.getColor(R.color.editor_user_tag_text_enabled) else mContext.resources.getColor(R.color.editor_user_tag_text_disabled))
    }

    private fun collectSelectedTags() {
        val currentSelected = tagAdapter.getSelectedTags()
        for (tag in currentSelected) {
            selectedTags.add(tag)
        }
    }

    private fun updateNextButtonText() {
        // The last page shows the final label; earlier pages show a step label with the one-based
        // page number over totalPages, such as 1/2 on page 0.
        if (currentPage == totalPages - 1) {
            nextButton?.text = "确定"
        } else {
            nextButton?.text = "下一步 (${currentPage + 1}/$totalPages)"
        }
    }

    private fun trackPageAction(actionType: String) {
        val paramsMap = HashMap<String, Any>()
        // Reports the page being left, since onNextClick calls this before incrementing
        // currentPage.
        paramsMap["usertag_page_index"] = currentPage
        paramsMap["action_type"] = actionType
        TraceReporter.instance.reportEvent("cm_usertag_page_action", paramsMap)
    }

}

/*
 * Builds the new-document guide panel: shortcut rows for a tutorial, file import, the template
 * center and an explore entry, plus up to three categories of recommended templates loaded
 * asynchronously. During construction the binding inflates into this layout and the listeners are
 * attached. The recommendation stream from TemplateService is mapped by TemplateMapper and bound
 * on the main thread through bindTemplates. The host must call setDocId and setActivity. The id is
 * forwarded to both navigation routes, and without the activity the import menu and window dimming
 * do nothing. The companion holds the static helpers that the listener classes call with the
 * owning view.
 */
package com.evtedor.app.editor.widgets

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics2.TraceReporter
import app.locator.ServiceLocator
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.template.TemplateService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.contract.template.bean.TemplateGroup
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.editor.R
import com.evtedor.app.editor.adapter.TemplateItemClickListener
import com.evtedor.app.list.beans.ImportBean
import com.evtedor.app.list.more.MoreMenu
import com.evtedor.app.util.WindowAlphaUtil
import app.editor.binding.NewDocGuideBinding
import com.evtedor.app.util.DensityUtils
import com.evtedor.app.util.ScreenUtil

class TemplateEntryView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Although lazy, it is first read in init, so inflation into this view with attachToParent
     * true happens during construction.
     */
    private val binding: NewDocGuideBinding by lazy {NewDocGuideBinding.inflate(LayoutInflater.from(context),this,true)}

    private var activity: FragmentActivity? = null
    /**
     * Sent as key_delete_doc_id by both navigation helpers; it stays empty until setDocId is
     * called.
     */
    private var docId: String = ""
    companion object{
        /**
         * Holds the last id set on any instance, readable through getDocId without a view
         * reference.
         */
        private var docIDs = ""

        @JvmStatic
        fun getDocId(): String{
            return docIDs
        }

        @JvmStatic
        fun openTemplatePreview(entity: TemplateItemEntity, template: TemplateGroup, owner: TemplateEntryView, view: View?) {
            val card = ServiceLocator.get(RouteService::class.java).build("/list/template/preview/activity")
            card.withString("KEY_TEMPLATE_ID", entity.uuid)
            card.withString("folder_id", "0")
            card.withInt("folder_level", 0)
            card.withString("status", "new_fold")
            card.withString("key_category_id", template.title)
            card.withString("key_delete_doc_id", owner.docId)
            // Category label: source 3 selects the created-by-me value; otherwise an empty tag
            // means recently used and a non-empty tag means recommended.
            card.withString(
                "key_template_category",
                if (entity.source.toInt() == 3) "Created_by_me"
                else if (TextUtils.isEmpty(entity.tag)) "Rencently_used" else "mubu_recommand"
            )
            card.withFlags(256)
            card.navigation()
            TraceReporter.trackAction("doc_create_shortcut_action", "preview_template")
        }

        // Fills at most three categories, each with at most three templates.
        @JvmStatic
        fun bindTemplates(owner: TemplateEntryView, list: ArrayList<TemplateGroup>?) {
            // A null or empty list leaves the three sections exactly as the layout defines them.
            if (!list.isNullOrEmpty()) {
                list.forEachIndexed { index, group ->
                    if (index < 3) {
                        // Titles and containers share the same order, so index i pairs section i's
                        // header with its row container.
                        val titles = listOf(
                            owner.binding.templateGroup1Tv,
                            owner.binding.templateGroup2Tv,
                            owner.binding.templateGroup3Tv
                        )
                        val containers = listOf(
                            owner.binding.templateLayout1,
                            owner.binding.templateLayout2,
                            owner.binding.templateLayout3
                        )
                        titles[index].text = group.description
                        titles[index].visibility = View.VISIBLE
                        containers[index].visibility = View.VISIBLE
                        // A group with null items still shows its title and container, just
                        // without rows. Rows are appended to whatever the container already holds.
                        group.items?.forEachIndexed { itemIndex, entity ->
                            if (itemIndex < 3) {
                                val row = LinearLayout(owner.context)
                                row.orientation = LinearLayout.HORIZONTAL
                                row.gravity = Gravity.CENTER_VERTICAL
                                val params = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                                row.setPadding(
                                    DensityUtils.dp2px(6).toInt(),
                                    ScreenUtil.dp2px(7.5f).toInt(),
                                    0,
                                    ScreenUtil.dp2px(7.5f).toInt()
                                )
                                row.layoutParams = params
                                val icon = ImageView(owner.context)
                                val iconParams = LinearLayout.LayoutParams(
                                    DensityUtils.dp2px(18).toInt(),
                                    DensityUtils.dp2px(18).toInt()
                                )
                                iconParams.rightMargin = DensityUtils.dp2px(12).toInt()
                                icon.layoutParams = iconParams
                                icon.scaleType = ImageView.ScaleType.CENTER_CROP
                                icon.setImageResource(R.drawable.editor_ic_doc_quick_template)
                                val title = TextView(owner.context)
                                // Zero width with weight 1 gives the title the space left after
                                // the 18dp icon and its 12dp margin, so a long name is cut to one
                                // line with an ellipsis.
                                title.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
                                title.text = entity.name
                                title.textSize = 14.0f
                                title.setTextColor(androidx.core.content.ContextCompat.getColor(title.context, R.color.font_gary))
                                title.maxLines = 1
                                title.ellipsize = TextUtils.TruncateAt.END
                                row.addView(icon)
                                row.addView(title)
                                // The listener receives the entity, its group and this view, the
                                // same arguments openTemplatePreview takes.
                                row.setOnClickListener(TemplateItemClickListener(entity, group, owner))
                                containers[index].addView(row)
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun openTemplateCenter(owner: TemplateEntryView, view: View?) {
            val card = ServiceLocator.get(RouteService::class.java).build("/list/template/all/activity")
            card.withString("folder_id", "0")
            card.withInt("folder_level", 0)
            card.withString("key_delete_doc_id", owner.docId)
            card.withString("key_template_category", "recommend").withString("key_category_id", null).navigation()
            TraceReporter.trackAction("doc_create_shortcut_action", "enter_template_center")
        }

        @JvmStatic
        fun onDismissRestoreAlpha(owner: TemplateEntryView, dialogInterface: DialogInterface?) {
            // Undoes the 0.85 dim that onImportMenuShow applies, restoring full opacity when the
            // import menu closes.
            val activity = owner.activity
            if (activity != null) {
                WindowAlphaUtil.setWindowAlpha(activity, 1.0f)
            }
        }

        @JvmStatic
        fun onImportMenuShow(owner: TemplateEntryView, dialogInterface: DialogInterface?) {
            // Also reached through DialogShowDispatcher kind 1.
            val activity = owner.activity
            if (activity != null) {
                WindowAlphaUtil.setWindowAlpha(activity, 0.85f)
            }
        }

        @JvmStatic
        fun showImportMenu(owner: TemplateEntryView, view: View?) {
            val activity = owner.activity
            // Without an activity the tap is ignored and no analytics action is sent.
            if (activity != null) {
                val bean: BaseListItemBean = ImportBean()
                bean.name = "导入文件"
                bean.subName = "现已支持导入以下文件类型"
                val builder = MoreMenu.Builder(activity)
                builder.setItemBean(bean)
                builder.setOpKey(14)
                // The show and dismiss listeners work as a pair, dimming the window while the menu
                // is open and restoring it afterwards.
                builder.setOnShowListener { onImportMenuShow(owner, it) }
                builder.setOnDismissListener { onDismissRestoreAlpha(owner, it) }
                builder.build().show()
                TraceReporter.trackAction("doc_create_shortcut_action", "import_file")
            }
        }
    }
    fun setDocId(docId: String) {
        // Updates both the instance field and the shared companion copy.
        docId.also {
            this.docId = docId
            docIDs = docId
        }
    }
    fun setActivity(activity: FragmentActivity){
        this.activity = activity
    }

    init {
        binding.userGuideLayout.setOnClickListener(TutorialShortcutClickListener.INSTANCE)
        binding.importFileLayout.setOnClickListener(WidgetsSwitchClickListener(this, 0))
        binding.templateCenterLayout.setOnClickListener(WidgetsSwitchClickListener(this, 1))
        binding.mubuSelectedLayout.setOnClickListener(ExploreShortcutClickListener.INSTANCE)
        // View.setOnScrollChangeListener exists only from API 23, so older devices do not hide the
        // keyboard on scroll.
        if (Build.VERSION.SDK_INT >= 23) {
            binding.root.setOnScrollChangeListener(ScrollChangeListener(this))
        }
        val templateObservable = ServiceLocator.get(TemplateService::class.java)
                .recommendTemplatesList
                .map(TemplateMapper)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // Errors are ignored, so a failed load only leaves the template sections unfilled.
        templateObservable.subscribe({ bindTemplates(this, it) }, { })
    }
}

/*
 * Receives adapter clicks from the create sheet and turns each one into work on the
 * BrimeNoFragment it wraps: creating a document or folder, opening template screens, showing the
 * import menu, or tracking a tab switch. Most handlers also report the action, and several close
 * the sheet.
 */
package app.brimeno

import android.view.Gravity
import app.analytics2.TraceReporter
import app.dismiss.DismissListener
import app.locator.ServiceLocator
import app.widgets.EnterNameDialog
import com.evtedor.app.contract.rnbridge.NativeMessage
import com.evtedor.app.contract.rnbridge.NativeParam
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.contract.template.bean.CreateFileJSBody
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.editor.webview.handler.DialogShowDispatcher
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.ImportBean
import com.evtedor.app.list.more.MoreMenu

class CreateCallbackImpl(private val createFile: BrimeNoFragment) : BrimeNoAdapter.BrimeNoListener {
    override fun onCreateDocClick() {
        createFile.run {
            // Asks the bridge for a createFile result, then counts and dismisses the sheet at
            // once. When the body arrives later, createDocument runs on the same fragment object
            // with the folder the sheet was opened for.
            ServiceLocator.get(RNBridgeService::class.java)
                    .callForResult(NativeMessage("createFile", NativeParam()), CreateFileJSBody::class.java)
                    .subscribe({ createDocument(it) }, BrimeNoLogConsumer)
            countCreatedDoc()
            dismissAllowingStateLoss()
        }
    }

    override fun onRecommendClick(tab: String?, category: String?, status: String?) {
        createFile.navigateTemplateCenter(tab, category, status)
        TraceReporter.instance.reportTabDocNewAction("enter_template_center")
    }

    override fun onTemplateClick(template: TemplateItemEntity, position: Int) {
        createFile.run {
            // Reports the template open with the fragment's folder level, then opens the preview,
            // which leaves the sheet open.
            this.getDocCreator()?.reportTemplateOpen(template.title, this.getFolderLevel())
            this.openTemplatePreview(template, position)
        }
        TraceReporter.instance.reportTabDocNewAction("preview_template")
    }

    override fun onCategoryClick(categoryName: String) {
        val params = HashMap<String, String>()
        params["target_name"] = categoryName
        createFile.getTracker()?.trackPage("client_click_switch_template_tab_in_new", params)
    }

    override fun onPickFileClick() {
        // Without an activity no menu is shown, but the import click is still tracked below. The
        // menu gets op key 8 and uses the activity for its show and dismiss listeners, and the
        // sheet closes with dismiss rather than the state-loss variant.
        if (createFile.activity != null) {
            val context = createFile.activity
            val moreBean = ImportBean()
            moreBean.setName("导入文件")
            moreBean.setSubName("现已支持导入以下文件类型")
            val moreMenuBuilder = MoreMenu.Builder(createFile.activity)
            moreMenuBuilder.setItemBean(moreBean)
            moreMenuBuilder.setOpKey(8)
            moreMenuBuilder.setOnShowListener(DialogShowDispatcher(context))
            moreMenuBuilder.setOnDismissListener(DismissListener(context))
            moreMenuBuilder.build().show()
            createFile.dismiss()
        }
        val params = HashMap<String, String>()
        params["location"] = if (createFile.checkRootFolder()) "home" else "folder"
        createFile.getTracker()?.trackPage("client_click_import_file", params)
        TraceReporter.instance.reportTabDocNewAction("import_file")
    }

    override fun onCreateFolderClick() {
        // The builder takes the context before context!! throws on a missing one. Confirming
        // passes the entered text to createFolder, which trims and checks it. Because the sheet is
        // dismissed straight away, createFolder later runs on the closed fragment using its stored
        // folderId.
        val context = createFile.context
        val builder = EnterNameDialog.Builder(context)
        context!!
        builder.setTitle(context.getString(R.string.MubuNative_List_CreateFolder))
        builder.setCancelButton(context.getString(R.string.MubuNative_List_Cancel), null)
        builder.setConfirmButton(
            context.getString(R.string.MubuNative_List_Confirm)
        ) { createFile.createFolder(it) }
        builder.setGravity(Gravity.CENTER)
        builder.setCanceledOnTouchOutside(false)
        builder.create()
        TraceReporter.instance.reportTabDocNewAction("create_folder")
        createFile.dismissAllowingStateLoss()
    }
}

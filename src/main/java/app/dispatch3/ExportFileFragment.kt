/*
 * Runs one document export from a fragment that has no view of its own. onCreate reads the
 * activity-scoped EditorViewModel and its StyleOption. onActivityCreated then shows a progress
 * dialog and asks the DocTaskManager presenter to start the export. The progress, success, failure
 * and cancel callbacks update that dialog and report the outcome through ExportAnalytic, tagged
 * with the imageStyle format. Dismissing the dialog clears the view model's style options, and
 * onDestroy releases the presenter.
 */
package app.dispatch3

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.locator.ServiceLocator
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.editor.R
import com.evtedor.app.editor.plugin.export.ExportAnalytic
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.widgets.progressdialog.ProgressDialogFragment
import com.evtedor.app.widgets.progressdialog.ProgressDialogHandle
import mvp.MvpFragment
import mvp.Presenter

/**
 * 文件导出的 Fragment
 */
class ExportFileFragment : MvpFragment(), DialogCancelListener {

    /**
     * Created in onActivityCreated and null before that, so a callback that arrives earlier
     * updates nothing.
     */
    private var progressDialog: ProgressDialogHandle? = null
    private var exportAnalytic: ExportAnalytic? = null
    /**
     * Read once in onCreate; its imageStyle is both the export format passed to startExport and
     * the tag sent with every analytics report.
     */
    private var exportParam: EditorViewModel.StyleOption? = null
    private var editorViewModel: EditorViewModel? = null


    override fun onSuccess() {
        exportAnalytic?.reportFileExport("success", exportParam?.imageStyle)
        progressDialog?.showCompleted(getString(R.string.MubuNative_Common_DownloadFinish), "")
    }

    override fun onProgress(progress: Int) {
        progressDialog?.setProgress(progress)
    }

    override fun onFailed() {
        exportAnalytic?.reportFileExport("failed", exportParam?.imageStyle)
        progressDialog?.showError(getString(R.string.MubuNative_ImportAndExport_ExportFailedAndTry))
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // There is no layout here; all visible output goes through the progress dialog shown in
        // onActivityCreated.
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Log.i("ExportFileFragment", "onActivityCreated()")
        super.onActivityCreated(savedInstanceState)
        // 初始化进度弹窗
        Log.i("ExportFileFragment", "createProgressDialog()")
        // The title follows the format: "docx" gives the Word text and "pdf" the PDF text. Any
        // other value, including a missing StyleOption, leaves the dialog without a title.
        val title = when {
            TextUtils.equals(exportParam?.imageStyle, "docx") -> getString(R.string.MubuNative_Editor_GeneratingWordDoc)
            TextUtils.equals(exportParam?.imageStyle, "pdf") -> getString(R.string.MubuNative_Editor_GeneratingPDF)
            else -> null
        }
        // This needs an attached activity because of activity!!. The cancel button is wired back
        // to this fragment through ProgressCancelListener.
        progressDialog = ProgressDialogFragment.ProgressDialogBuilder()
                .setTitle(title)
                .setLeftButtonText(activity!!.getString(R.string.MubuNative_Common_Cancel))
                .setListener(ProgressCancelListener(this))
                .setDismissListener {
                    Log.i("ExportFileFragment", "onDismiss")
                    // Every dismiss clears the shared style options, whether the export succeeded,
                    // failed or was cancelled.
                    editorViewModel?.setStyleOptions(null)
                }
                .build()
                .apply {
                    show(this@ExportFileFragment.activity?.supportFragmentManager, "ExportFileFragment")
                }
        // When no StyleOption was read, isSelected falls back to false; the other startExport
        // arguments may each be null.
        val documentName = editorViewModel?.getCurrentDocument()?.getDisplayName(context)
        (presenter as DocTaskManager?)?.startExport(exportParam?.imageStyle, editorViewModel?.getCurrentDocument()?.name, documentName, editorViewModel?.errorMessage?.value, exportParam?.isSelected ?: false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i("ExportFileFragment", "onCreate()...")
        super.onCreate(savedInstanceState)
        activity?.run {
            // Scoping to the activity gives this fragment the same view model instance that other
            // fragments of that activity obtain, so it sees the options they set.
            editorViewModel = ViewModelProvider(this)[EditorViewModel::class.java]
            exportParam = editorViewModel?.styleOptions?.value
            exportAnalytic = ExportAnalytic(editorViewModel!!.currentDocument.name, ServiceLocator.get(StatisticsService::class.java))
        } ?: {
            // This runs only when no activity is attached at onCreate.
            editorViewModel?.setStyleOptions(null)
        }()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 取消下载
     */
    override fun onCancel() {
        // Only the cancel is reported here; no export state is touched.
        exportAnalytic?.reportFileExport("cancel", exportParam?.imageStyle)
    }

    override fun onDestroy() {
        // Releases the DocTaskManager built in createPresenter before the superclass tears down.
        Log.i("ExportFileFragment", "onDestroy()...")
        (presenter as DocTaskManager?)?.release()
        super.onDestroy()
    }

    override fun createPresenter(): Presenter<*> {
        // The instance returned here is the one cast back to DocTaskManager in onActivityCreated
        // and onDestroy.
        return DocTaskManager(activity)
    }

}

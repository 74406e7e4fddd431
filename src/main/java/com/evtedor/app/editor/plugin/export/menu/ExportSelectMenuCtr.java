/*
 * Connects an ExportSelectMenu to the editor. Its constructor installs an ExportMenuListener that,
 * for each chosen option, stores a new ExportParams with a fixed export-type string on the
 * EditorViewModel and then reports the click through ExportAnalytic. The document id for analytics
 * and the InfoProvideService are taken once from the view model at construction. Word and PDF
 * exports are refused for anonymous users, who get a sign-up or log-in toast instead, with nothing
 * stored and nothing reported.
 */
package com.evtedor.app.editor.plugin.export.menu;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.plugin.export.ExportAnalytic;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;
import com.evtedor.app.widgets.Toast;

class ExportSelectMenuCtr {

    private static final String TAG = "ExportSelectMenuCtr";

    private FragmentActivity mContext;

    private EditorViewModel mEditorViewModel;
    private ExportAnalytic mExportAnalytic;
    private ExportSelectMenu mExportSelectMenu;
    /**
     * Looked up once from the web plugin host and reused by both anonymous-user checks.
     */
    private final InfoProvideService mInfoProvideService;

    ExportSelectMenuCtr(FragmentActivity context,
                        ExportSelectMenu exportSelectMenu,
                        AnalyticService analyticService,
                        EditorViewModel editorViewModel) {
        this.mContext = context;
        this.mExportSelectMenu = exportSelectMenu;
        this.mEditorViewModel = editorViewModel;

        // Read once here, so every analytics report from this controller is tagged with the
        // document that was open when the menu was built.
        String docId = mEditorViewModel.getDocData().getDocId();
        mExportAnalytic = new ExportAnalytic(docId, analyticService);
        mInfoProvideService = mEditorViewModel.getWebPluginHost()
                .getService(InfoProvideService.class);

        initListener();
    }

    private void initListener() {
        mExportSelectMenu.setExportMenuListener(new ExportSelectMenu.ExportMenuListener() {
            @Override
            public void exportOutlineLongImage() {
                Log.d(TAG, "exportOutlineLongImage()...");
                // The export parameters are set on the view model before the analytics call. Each
                // option pairs one export type with one analytics component, here
                // outline_long_image with format_outline.
                startExport("outline_long_image");
                mExportAnalytic.reportClickEditorExportWithComponent("format_outline", "",
                        "format_menu");
            }

            @Override
            public void exportOutlineSegmentedImage() {
                Log.d(TAG, "exportOutlineSegmentedImage()...");
                startExport("outline_segmented_image");
                mExportAnalytic.reportClickEditorExportWithComponent("format_split_outline", "",
                        "format_menu");
            }

            @Override
            public void exportMindMapImage() {
                Log.d(TAG, "exportMindMapImage()...");
                startExport("mind_map_image");
                mExportAnalytic.reportClickEditorExportWithComponent("format_mindmap", "",
                        "format_menu");
            }

            @Override
            public void exportMindMapPdf() {
                Log.d(TAG, "exportMindMapPdf()...");
                startExport("mind_map_pdf");
                mExportAnalytic.reportClickEditorExportWithComponent("format_mindmap_pdf", "",
                        "format_menu");
            }

            @Override
            public void exportDoc() {
                Log.d(TAG, "exportDoc()");
                // The account service is fetched from the plugin host on every click rather than
                // cached. The result of its findLoginUserBlocked call is passed together with
                // mInfoProvideService to decide whether the user is anonymous.
                if (AccountService.Account.isMubuAnonymUser(
                        mInfoProvideService, mEditorViewModel.getWebPluginHost()
                                .getService(AccountService.class)
                                .findLoginUserBlocked())) {
                    // Anonymous users only see the toast; startExport and the analytics report are
                    // both skipped.
                    Toast.showText(mContext,
                            mContext.getString(R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst));
                } else {
                    startExport("docx");
                    mExportAnalytic.reportClickEditorExportWithComponent("file_word", "",
                                                                         "format_menu");
                }
            }

            @Override
            public void exportPdf() {
                Log.d(TAG, "exportPdf()");
                // Same anonymous-user gate as exportDoc, with the same effect of skipping both the
                // export and the report.
                if (AccountService.Account.isMubuAnonymUser(
                    mInfoProvideService, mEditorViewModel.getWebPluginHost()
                        .getService(AccountService.class)
                        .findLoginUserBlocked())) {
                    Toast.showText(mContext,
                        mContext.getString(R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst));
                } else {
                    startExport("pdf");
                    mExportAnalytic.reportClickEditorExportWithComponent("file_pdf", "",
                                                                         "format_menu");
                }
            }
        });
    }

    /**
     * 点击导出类型，通知编辑器进行导出前的准备工作
     */
    private void startExport(String exportType) {
        // A fresh ExportParams is created on each click, so no type carries over from an earlier
        // choice. Setting it on the view model is this method's only effect.
        EditorViewModel.ExportParams exportParams = new EditorViewModel.ExportParams();
        exportParams.setExportType(exportType);
        mEditorViewModel.setCurrentExportParams(exportParams);
    }
}

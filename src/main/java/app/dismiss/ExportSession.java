package app.dismiss;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.editor.plugin.export.ExportAnalytic;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

/**
 * 导出会话：维护导出流程的上下文信息，包括 Activity、菜单对象、
 * ViewModel、统计模块 ExportAnalytic 以及基础信息提供者 InfoProvideService。
 */
class ExportSession {

    /** 承载本次导出流程的 Activity */
    FragmentActivity activity;

    /** 导出选择菜单，构造时为其注入 ExportMenuControllerImpl */
    private ExportSelectMenu menu;

    /** 编辑器 ViewModel，用于获取当前文档标识并提交导出选项 */
    EditorViewModel viewModel;

    /** 导出统计埋点 */
    ExportAnalytic analytic;

    /** 基本信息提供者，用于判断是否为匿名用户 */
    final InfoProvideService infoProvider;

    /**
     * 构造函数：
     * <p>
     * 1. 保存 Activity、Menu、ViewModel 引用
     * 2. 获取当前编辑器中“文档 ID”，创建 ExportAnalytic 对象
     * 3. 从 ViewModel.getHost() 中取出 InfoProvideService 对象
     * 4. 将导出菜单的控制器设为 ExportMenuControllerImpl
     *
     * @param activity   - 承载导出操作的 Activity
     * @param menu       - 导出选择菜单对象（ExportSelectMenu 实例）
     * @param accountHost - 统计服务
     * @param viewModel  - 当前编辑器 ViewModel
     */
    ExportSession(FragmentActivity activity,
                  ExportSelectMenu menu,
                  StatisticsService accountHost,
                  EditorViewModel viewModel
    ) {
        // All arguments are used without null checks; viewModel must already have a current
        // document.
        this.activity = activity;
        this.menu = menu;
        this.viewModel = viewModel;
        String documentId = viewModel.getCurrentDocument().getDocumentId();
        analytic = new ExportAnalytic(documentId, accountHost);
        infoProvider = viewModel.getHost().getService(InfoProvideService.class);
        // This must run last, after every field is set, because the controller exposes this
        // session to the menu.
        this.menu.setController(new ExportMenuControllerImpl(this));
    }

    /**
     * 将本次导出的选项（StyleOption）提交到编辑器的 ViewModel。
     *
     * @param controller - 导出会话
     * @param style      - 导出类型，如 "pdf"、"docx"
     * @param infoProvider - 是否开启蒙版
     */
    static void saveExportSetting(ExportSession controller, String style, boolean infoProvider) {
        // A new option object is built on every call, and the previous one is replaced in the
        // ViewModel.
        EditorViewModel.StyleOption params = new EditorViewModel.StyleOption();
        params.setImageStyle(style);
        // The boolean named infoProvider is the mask switch state, not a service.
        params.setSelected(infoProvider);

        controller.viewModel.setStyleOptions(params);
        // The export plugin opens the image or file export on the export type.
        EditorViewModel.ExportParams exportParams = new EditorViewModel.ExportParams();
        exportParams.setExportType(style);
        controller.viewModel.setCurrentExportParams(exportParams);
    }

}

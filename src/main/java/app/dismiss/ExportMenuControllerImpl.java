package app.dismiss;

/**
 * 导出菜单控制器：实现 ExportSelectMenu.ExportMenuController 接口，持有导出会话。
 */
class ExportMenuControllerImpl implements ExportSelectMenu.ExportMenuController {

    /** 会话上下文，维护 activity、viewModel、analytic、infoProvider 和 menu 的持有 */
    final ExportSession session;

    /**
     * 构造方法：
     * 接收外部创建好的 ExportSession，保存为内部成员，供读取 session 中的信息。
     * <p>
     * @param session - 导出会话上下文
     */
    ExportMenuControllerImpl(ExportSession session) {
        // The session is fixed here; export handlers reach activity, viewModel and analytics
        // through it.
        this.session = session;
    }

}

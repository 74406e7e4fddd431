package app.dismiss;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.permission.PermissionCheckService;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;
import com.evtedor.app.util.DeviceUtils;
import com.evtedor.app.util.FastClickChecker;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.ViewUtils;
import com.evtedor.app.util.WindowAlphaUtil;
import com.evtedor.app.widgets.skin.CommonSwitchView;

import app.dispatch2.DispatchClickListener;
import app.widgets.CustomToast;
import androidx.core.content.ContextCompat;
import dialog.BottomSheetDialogWrapper;

import java.util.UUID;

/**
 * Export format picker shown as a bottom sheet; the controller must be set through setController
 * before any export click is handled.
 */
public class ExportSelectMenu extends BottomSheetDialogWrapper
        implements View.OnClickListener {

    public static final int TYPE_NONE = 0;
    private Builder builder;
    private ImageView closeIcon;
    private LinearLayout longImageLayout;

    private LinearLayout multipleImagesLayout;
    private LinearLayout mindMapImageLayout;
    private LinearLayout mindMapPdfLayout;

    private LinearLayout docLayout;
    private LinearLayout pdfLayout;
    private TextView mindMapImageText;

    private ConstraintLayout maskLayout;
    private CommonSwitchView maskSwitch;
    private DocType docType;

    private PopupWindow popupWindow;

    /**
     * The token is not read; build passes null.
     */
    ExportSelectMenu(Builder builder, ExportSelectMenuToken token) {
        super(builder.activity, R.style.EditorCenterDialogStyle);
        this.builder = builder;
        this.docType = builder.docType;
        setContentView(token);
    }

    private void setContentView(ExportSelectMenuToken files) {
        View view = getLayoutInflater().inflate(R.layout.editor_export_select_menu, null);
        this.closeIcon = view.findViewById(R.id.closeSheetIv);
        this.longImageLayout = view.findViewById(R.id.ll_long_image);
        this.multipleImagesLayout = view.findViewById(R.id.ll_multiple_images);
        this.mindMapImageLayout = view.findViewById(R.id.ll_mindmap_image);
        this.mindMapPdfLayout = view.findViewById(R.id.ll_mindmap_pdf);

        this.docLayout = view.findViewById(R.id.ll_doc);
        this.pdfLayout = view.findViewById(R.id.ll_pdf);
        this.mindMapImageText = view.findViewById(R.id.tv_mindmap_image);

        this.maskLayout = view.findViewById(R.id.maskConfigLayout);
        this.maskSwitch = view.findViewById(R.id.maskConfigSwitch);

        // An outline shows every export row and asks the web page for a mask count. A mind map
        // hides the outline rows and the mask toggle.
        if (docType == DocType.OUTLINE) {
            this.docLayout.setVisibility(View.VISIBLE);
            this.pdfLayout.setVisibility(View.VISIBLE);
            this.mindMapPdfLayout.setVisibility(View.GONE);
            this.mindMapImageText.setText(R.string.MubuNative_Editor_MindMapImage);
            //获取蒙版信息
            if (builder.viewModel.getHost().getWebView() != null) {
                // The mask row stays visible until the count arrives; onMaskCountResult then hides
                // it when the count is zero.
                builder.viewModel.getHost().getWebView().callBridgeWithCallback(null, "getMaskCount", "action",
                        UUID.randomUUID().toString(), new ReceiveValueHandler(this));
            } else {
                maskLayout.setVisibility(View.GONE);
            }
        } else if (docType == DocType.MINDMAP) {
            this.longImageLayout.setVisibility(View.GONE);
            this.multipleImagesLayout.setVisibility(View.GONE);
            this.docLayout.setVisibility(View.GONE);
            this.pdfLayout.setVisibility(View.GONE);
            this.mindMapPdfLayout.setVisibility(View.VISIBLE);
            maskLayout.setVisibility(View.GONE);
        }

        setContentView(view);

        // Width is 90% of the activity width, for example 1080 px gives 972 px; a pad gets a fixed
        // 480 dp.
        int dialogWidth = (int) (ScreenUtil.getActivityScreenWidth(builder.activity) * 0.9f);
        if (DeviceUtils.isPad(builder.activity)) {
            dialogWidth = ViewUtils.dp2px(builder.activity, 480f);
        }
        if (getWindow() != null) {
            getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // 确保 BottomSheet 初始状态为展开
        FrameLayout bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // The close icon only gets its listener when the bottom sheet view and its behavior are
        // found.
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            if (behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                closeIcon.setOnClickListener(new DispatchClickListener(this));
            }
        }
        longImageLayout.setOnClickListener(this);
        multipleImagesLayout.setOnClickListener(this);
        mindMapImageLayout.setOnClickListener(this);
        mindMapPdfLayout.setOnClickListener(this);
        docLayout.setOnClickListener(this);
        pdfLayout.setOnClickListener(this);
        // On dismiss the listener puts the window alpha back to 1.
        setOnDismissListener(new DismissListener(this));
    }

    // <editor-fold desc="蒙版数量回调" defaultstate="collapsed">
    public static void onMaskCountResult(ExportSelectMenu preferMenu, String s) {
        Log.e("ExportSelectMenu", "getMaskCount: " + s, null);
        try {
            int maskCount = Integer.parseInt(s);
            preferMenu.maskLayout.setVisibility(maskCount > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            preferMenu.maskLayout.setVisibility(View.GONE);
        }
    }
    // </editor-fold>

    // <editor-fold desc="点击事件处理" defaultstate="collapsed">
    /**
     * 存储权限请求结果回调：
     * - 关闭权限说明弹窗
     * - 已授权时根据点击的控件执行对应的导出（长图、分段图、思维导图、文档、PDF等）
     * - 最后关闭菜单
     *
     * @param $this      - 导出菜单
     * @param clickedView                    - 当前点击的 View
     * @param permission                    - 是否已授予权限
     */
    public static void onExportItemSelected(ExportSelectMenu $this, View clickedView, boolean permission) {
        // The permission hint popup is closed whatever the permission result.
        if ($this.popupWindow != null) {
            $this.popupWindow.dismiss();
        }
        if (permission) {
            if (clickedView.getId() == R.id.ll_long_image) {
                boolean checked = $this.maskSwitch.isChecked();
                // Each branch casts the controller, so a menu whose controller is unset or of
                // another type fails here.
                ExportSession session = ((ExportMenuControllerImpl) $this.controller).session;
                Log.d("ExportSelectMenuCtr", "exportOutlineLongImage()...");
                ExportSession.saveExportSetting(session, "outline_long_image", checked);
                session.analytic.reportClick("format_outline", "", "format_menu");
            } else if (clickedView.getId() == R.id.ll_multiple_images) {
                boolean checked = $this.maskSwitch.isChecked();
                ExportSession session = ((ExportMenuControllerImpl) $this.controller).session;
                Log.d("ExportSelectMenuCtr", "exportOutlineSegmentedImage()...");
                ExportSession.saveExportSetting(session, "outline_segmented_image", checked);
                session.analytic.reportClick("format_split_outline", "", "format_menu");
            } else if (clickedView.getId() == R.id.ll_mindmap_image) {
                boolean checked = $this.maskSwitch.isChecked();
                ExportSession session = ((ExportMenuControllerImpl) $this.controller).session;
                Log.d("ExportSelectMenuCtr", "exportMindMapImage()...");
                ExportSession.saveExportSetting(session, "mind_map_image", checked);
                session.analytic.reportClick("format_mindmap", "", "format_menu");
            } else if (clickedView.getId() == R.id.ll_mindmap_pdf) {
                boolean checked = $this.maskSwitch.isChecked();
                ExportSession session = ((ExportMenuControllerImpl) $this.controller).session;
                Log.d("ExportSelectMenuCtr", "exportMindMapPdf()...");
                ExportSession.saveExportSetting(session, "mind_map_pdf", checked);
                session.analytic.reportClick("format_mindmap_pdf", "", "format_menu");
            } else if (clickedView.getId() == R.id.ll_doc) {
                // Word and PDF exports are refused for anonymous users with a toast; image exports
                // are not.
                boolean checked = $this.maskSwitch.isChecked();
                ExportSession session = ((ExportMenuControllerImpl) $this.controller).session;
                Log.d("ExportSelectMenuCtr", "exportDoc()");
                if (AccountService.Account.isMubuAnonymUser(session.infoProvider,
                        session.viewModel.getHost().getService(AccountService.class).getAccount())) {
                    CustomToast.show(session.activity,
                            session.activity.getString(R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst));
                } else {
                    ExportSession.saveExportSetting(session, "docx", checked);
                    session.analytic.reportClick("file_word", "", "format_menu");
                }
            } else if (clickedView.getId() == R.id.ll_pdf) {
                boolean checked = $this.maskSwitch.isChecked();
                ExportSession session = ((ExportMenuControllerImpl) $this.controller).session;
                Log.d("ExportSelectMenuCtr", "exportPdf()");
                if (AccountService.Account.isMubuAnonymUser(session.infoProvider,
                        session.viewModel.getHost().getService(AccountService.class).getAccount())) {
                    CustomToast.show(session.activity,
                            session.activity.getString(R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst));
                } else {
                    ExportSession.saveExportSetting(session, "pdf", checked);
                    session.analytic.reportClick("file_pdf", "", "format_menu");
                }
            }
        }
        // The menu is dismissed on every path, including a denied permission.
        $this.dismiss();
    }

    // </editor-fold>

    /**
     * 对话框关闭后，恢复页面透明度
     */
    public static void onDialogDismissed(ExportSelectMenu $this, DialogInterface dialogInterface) {
        WindowAlphaUtil.setWindowAlpha($this.builder.activity, 1.0f);
    }

    /**
     * Called from the ExportSession constructor while build runs.
     */
    void setController(ExportMenuController exportMenuController) {
        controller = exportMenuController;
    }

    /**
     * 防止快速点击；未授予存储权限时先展示权限说明弹窗，
     * 再请求存储权限，结果回调到 onExportItemSelected。
     */
    @Override
    public void onClick(View view) {
            // The hint popup is created once and reused; it is shown only while storage permission
            // is missing and the activity is still alive.
            if (FastClickChecker.isThrottled()) {
                if (ContextCompat.checkSelfPermission(this.builder.activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    if (this.popupWindow == null) {
                        this.popupWindow = new PopupWindow(this.builder.activity);
                        View contentView = this.builder.activity.getLayoutInflater().inflate(R.layout.facade_snackbar, null);
                        TextView title = contentView.findViewById(R.id.title);
                        TextView content = contentView.findViewById(R.id.desc);
                        title.setText("简记权限申请说明，您可根据需要进行授权：");
                        content.setText("访问媒体及存储：允许将图片或文档保存到本地存储\n");
                        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        this.popupWindow.setContentView(contentView);
                        this.popupWindow.setOutsideTouchable(true);
                    }

                    if (!this.builder.activity.isDestroyed() && !this.builder.activity.isFinishing()) {
                        this.popupWindow.showAtLocation(this.builder.activity.getWindow().getDecorView(), Gravity.TOP, 0, 200);
                    }

                }

                // The permission request runs even when permission is already granted; the result
                // goes back to onExportItemSelected with the clicked view.
                this.builder.shell.checkPermission(this.builder.activity, "android.permission.WRITE_EXTERNAL_STORAGE",

                        this.builder.activity.getString(R.string.MubuNative_Common_PermissionStorage),
                        granted -> onExportItemSelected(this, view, granted));
            }
    }

    private ExportMenuController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // Anchors the sheet to the bottom of the screen.
            getWindow().setGravity(Gravity.BOTTOM);
        } else {
            Log.e("ExportSelectMenu", "getWindow() == null", null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public enum DocType {
        OUTLINE,
        MINDMAP
    }

    interface ExportMenuController {
    }

    public static class Builder {
        private FragmentActivity activity;
        private StatisticsService accountHost;
        private EditorViewModel viewModel;
        private PermissionCheckService shell;
        private DocType docType;

        public Builder(FragmentActivity activity,
                       StatisticsService accountHost,
                       PermissionCheckService shell,
                       EditorViewModel viewModel,
                       DocType docType) {
            this.activity = activity;
            this.accountHost = accountHost;
            this.viewModel = viewModel;
            this.shell = shell;
            this.docType = docType;
        }

        /**
         * ExportSession is built for its side effect: its constructor attaches the controller to
         * the menu.
         */
        public ExportSelectMenu build() {
            // The menu is built before the session exists, so the constructor must not touch the
            // controller.
            ExportSelectMenu menu = new ExportSelectMenu(this, null);
            new ExportSession(activity, menu, accountHost, viewModel);
            return menu;
        }

    }
}

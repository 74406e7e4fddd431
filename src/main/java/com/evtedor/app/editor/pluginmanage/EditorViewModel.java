/*
 * Holds the editor screen's shared UI state as LiveData fields that plugins and views observe,
 * plus a few plain flags, so the state outlives configuration changes and every observer reads one
 * copy. Many getters and setters are aliases that reach the same field under different names:
 * shareEnabled also serves as the font-bar state, and exportEnabled as the more and top menu
 * state, so writing through one name notifies observers of the others. The current document starts
 * as a blank normal-type DocumentInfo, and the style state starts at 0. Two network calls report
 * benefit usage and refresh the local table-create count, and their subscriptions are disposed
 * when the model is cleared.
 */
package com.evtedor.app.editor.pluginmanage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Single;

import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.bean.BenefitUsage;
import com.evtedor.app.editor.bean.DocDefinition;
import com.evtedor.app.editor.bean.ThemeSetting;
import com.evtedor.app.editor.plugin.toolbar.imageInsert.IgnoreResultConsumer;
import com.evtedor.app.editor.plugin.toolbar.panel.RequestUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import app.network.api.UserApi;
import app.editor.plugin.CreateTableCountSaver;
import app.editor.plugin.DistinctLiveData;
import app.editor.plugin.WebPluginHost;
import app.live.StickyLiveData;
import app.locator.ServiceLocator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.evtedor.app.util.appconfig.AppSettingsManager;

public class EditorViewModel extends ViewModel {

    /**
     * Collects the observers of the two network calls; once this is disposed in onCleared, RxJava
     * disposes any observer added later at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stays null until setHost runs; getHost and getWebPluginHost both return it unchanged.
     */
    private WebPluginHost host;

    private MutableLiveData<DocumentInfo> currentDocument;
    private DistinctLiveData<Integer> styleState;
    private MutableLiveData<String> title;
    private DistinctLiveData<Boolean> loading;
    private DistinctLiveData<Boolean> backEnabled;
    private DistinctLiveData<Boolean> panelVisible;
    private DistinctLiveData<Boolean> menuVisible;
    private DistinctLiveData<Boolean> titleVisible;

    private DistinctLiveData<Boolean> shareEnabled;
    private DistinctLiveData<Boolean> exportEnabled;

    private StickyLiveData<Boolean> themeLoaded;
    /**
     * Holds no value until the first updateOrientation call.
     */
    private MutableLiveData<Integer> orientation = new MutableLiveData<>();

    private StickyLiveData<StyleOption> styleOptions;

    private DistinctLiveData<Boolean> printEnabled;
    private DistinctLiveData<Boolean> splitVisible;

    private MutableLiveData<String> errorMessage;

    private MutableLiveData<Integer> firstNodeSize = new MutableLiveData<>();
    private MutableLiveData<Integer> parentNodeSize = new MutableLiveData<>();

    private StickyLiveData<Boolean> bannerVisible;

    private StickyLiveData<Boolean> tipVisible;
    private MutableLiveData<ThemeSetting> themeSetting = new MutableLiveData<>();

    private final DistinctLiveData<Boolean> searchShowing = new DistinctLiveData<>();
    private final DistinctLiveData<Boolean> rightViewShowing = new DistinctLiveData<>();
    private final DistinctLiveData<Boolean> multiSelectShowState = new DistinctLiveData<>();
    private final DistinctLiveData<Boolean> toolBarShowState = new DistinctLiveData<>();
    private final DistinctLiveData<Boolean> bottomBarShowState = new DistinctLiveData<>();
    private final DistinctLiveData<Boolean> docOpened = new DistinctLiveData<>();
    /**
     * sidebarState and openSource start with no value, so getValue returns null until their
     * setters run.
     */
    private final MutableLiveData<Boolean> sidebarState = new MutableLiveData<>();
    private final MutableLiveData<String> openSource = new MutableLiveData<>();
    private Boolean webFocused;
    private boolean previewImagePending;
    private boolean editing;
    private boolean dragging;
    private Object enterTransition;
    private final MutableLiveData<ExportParams> currentExportParams = new MutableLiveData<>();

    public EditorViewModel() {
        new MutableLiveData<>();

        currentDocument = new MutableLiveData<>();
        title = new MutableLiveData<>();

        styleState = new DistinctLiveData<>();
        // 0 matches neither StyleState constant, so isMindStyle is false until setStyleState posts
        // OUTLINE or MIND.
        styleState.setValue(0);

        // Seeding a blank document of type "normal" keeps getCurrentDocument and its aliases
        // non-null before the real document is set; it shows the untitled string as its name and
        // is editable, since active defaults to true.
        currentDocument.setValue(new EditorViewModel.DocumentInfo("","","normal"));

        loading = new DistinctLiveData<>();
        backEnabled = new DistinctLiveData<>();
        panelVisible = new DistinctLiveData<>();
        menuVisible = new DistinctLiveData<>();
        titleVisible = new DistinctLiveData<>();
        shareEnabled = new DistinctLiveData<>();
        exportEnabled = new DistinctLiveData<>();
        themeLoaded = new StickyLiveData<>();


        StickyLiveData.Builder<StyleOption> styleOptionBuilder = new StickyLiveData.Builder<>();
        // Only styleOptions is built with the sticky flag set through the builder; themeLoaded,
        // bannerVisible and tipVisible use the plain constructor.
        styleOptionBuilder.setSticky(true);
        styleOptions = styleOptionBuilder.build();

        printEnabled = new DistinctLiveData<>();
        splitVisible = new DistinctLiveData<>();

        errorMessage = new MutableLiveData<>();

        bannerVisible = new StickyLiveData<>();
        tipVisible = new StickyLiveData<>();
    }

    public DistinctLiveData<Boolean> getPanelVisible() {
        return panelVisible;
    }

    public WebPluginHost getHost() {
        return host;
    }

    public WebPluginHost getWebPluginHost() {
        return host;
    }

    public boolean isMindStyle() {
        // getValue is null-checked first because comparing a null Integer with the int constant
        // would unbox it and throw a NullPointerException.
        return styleState.getValue() != null && styleState.getValue() == StyleState.MIND;
    }

    public void updateOrientation(int orientation) {
        // Writes only when the value changes or is still unset, so observers are not notified
        // again for the same orientation; the Integer is unboxed in the comparison only after the
        // null check.
        if (this.orientation.getValue() == null || this.orientation.getValue() != orientation) {
            Log.i("editor->EditorViewModel", "onChanged orientation: " + orientation);
            this.orientation.setValue(orientation);
        }
    }

    public void setTitleVisible(Boolean visible) {
        // titleVisible also backs fixedBottomBarVisible, so this call shows or hides the fixed
        // bottom bar as well.
        titleVisible.setValue(visible);
    }

    public void setStyleOptions(EditorViewModel.StyleOption styleOption) {
        styleOptions.setValue(styleOption);
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage.setValue(errorMessage);
    }

    /**
     * docDefinition must be non-null; the two values are set one after the other, so an observer
     * of firstNodeSize may run before parentNodeSize is updated.
     */
    public void updateNodeSizes(DocDefinition docDefinition) {
        firstNodeSize.setValue(docDefinition.getFirstNodeSize());
        parentNodeSize.setValue(docDefinition.getParentNodeSize());
    }

    /**
     * setValue must run on the main thread, because LiveData throws otherwise; the same holds for
     * every setValue-based setter here.
     */
    @MainThread
    public void setCurrentDocument(DocumentInfo documentInfo) {
        currentDocument.setValue(documentInfo);
    }

    public void setBackEnabled(Boolean enabled) {
        backEnabled.setValue(enabled);
    }

    public void setSplitVisible(Boolean visible) {
        splitVisible.setValue(visible);
    }

    public void setShareEnabled(Boolean enabled) {
        shareEnabled.setValue(enabled);
    }

    public void setMenuVisible(Boolean visible) {
        menuVisible.setValue(visible);
    }

    public void setPrintEnabled(Boolean enabled) {
        printEnabled.setValue(enabled);
    }

    public void setTitle(String title) {
        this.title.setValue(title);
    }

    public void setExportEnabled(Boolean enabled) {
        exportEnabled.setValue(enabled);
    }

    public void setLoading(Boolean loading) {
        this.loading.setValue(loading);
    }

    public void setThemeLoaded(Boolean loaded) {
        themeLoaded.setValue(loaded);
    }

    public void setTipVisible(Boolean visible) {
        this.tipVisible.setValue(visible);
    }

    public void setBannerVisible(boolean visible) {
        this.bannerVisible.setValue(visible);
    }

    public void setStyleState(@StyleState int styleState) {
        // postValue hands the value to the main thread later, so it can be called from any thread,
        // but styleState and isMindStyle still report the old value right after this returns; if
        // several posts happen before the main thread runs, only the last one is delivered.
        this.styleState.postValue(styleState);
    }

    public void setThemeSetting(ThemeSetting setting) {
        this.themeSetting.setValue(setting);
    }

    public void setPanelVisible(Boolean visible) {
        panelVisible.setValue(visible);
    }

    public void setHost(WebPluginHost host) {
        this.host = host;
    }

    public void loadBenefitUsage() {
        // Sends a usage report for one "tab" benefit; the result is observed on the main thread,
        // and IgnoreResultConsumer receives the success value.
        Single benefitUsage = RequestUtils.createSingleRequest(
                ServiceLocator.get(EnvironmentProvider.class).createService(UserApi.class).checkBenefitUsage(new BenefitUsage("tab", 1)))
                .observeOn(AndroidSchedulers.mainThread());

        // The empty error consumer drops failures, so a failed report is neither retried nor
        // surfaced.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(IgnoreResultConsumer.instance, err -> {
        });
        benefitUsage.subscribe(observer);
        // Tracked so the request is disposed in onCleared.
        disposables.add(observer);
    }

    @Override
    protected void onCleared() {
        // Cancels any request still in flight so its callbacks do not run after the view model is
        // gone.
        disposables.dispose();
    }

    public void resetLocalCreateTableCount() {
        // Fetches the benefit balance; its success value goes to CreateTableCountSaver on the main
        // thread.
        Single benefitUsage = RequestUtils.createSingleRequest(
                ServiceLocator.get(EnvironmentProvider.class).createService(UserApi.class).getBenefitBalance())
                .observeOn(AndroidSchedulers.mainThread());

        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(CreateTableCountSaver.INSTANCE, err -> {
            // On any request failure, the locally stored create-table count is reset to 0 under
            // this key.
            new AppSettingsManager().put("key_local_create_table_count", 0);
        });
        benefitUsage.subscribe(observer);
        disposables.add(observer);
    }

    public DistinctLiveData<Boolean> getTitleVisible() {
        return titleVisible;
    }

    public StickyLiveData<StyleOption> getStyleOptions() {
        return styleOptions;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the current value, not the LiveData: the seeded blank document until
     * setCurrentDocument or setDocData runs, and null only if null was set.
     */
    public DocumentInfo getCurrentDocument() {
        return currentDocument.getValue();
    }

    public MutableLiveData<DocumentInfo> getCurrentDocumentData() {
        return currentDocument;
    }

    public DistinctLiveData<Boolean> getBackEnabled() {
        return backEnabled;
    }

    public DistinctLiveData<Boolean> getSplitVisible() {
        return splitVisible;
    }

    public MutableLiveData<Integer> getFirstNodeSize() {
        return firstNodeSize;
    }

    public DistinctLiveData<Boolean> getShareEnabled() {
        return shareEnabled;
    }

    /**
     * Whether the font bar shows: the same state as shareEnabled, under the name the toolbar and
     * font bar use.
     */
    public DistinctLiveData<Boolean> getFontBarShowState() {
        return shareEnabled;
    }

    /**
     * Writes the same field as setShareEnabled, so share and font-bar observers both see the
     * change.
     */
    public void setFontBarShowState(Boolean show) {
        shareEnabled.setValue(show);
    }

    public DistinctLiveData<Boolean> getMenuVisible() {
        return menuVisible;
    }

    public DistinctLiveData<Boolean> getPrintEnabled() {
        return printEnabled;
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public MutableLiveData<Integer> getOrientation() {
        return orientation;
    }

    public MutableLiveData<Integer> getParentNodeSize() {
        return parentNodeSize;
    }

    public DistinctLiveData<Boolean> getExportEnabled() {
        return exportEnabled;
    }

    /**
     * Returned as MutableLiveData although the field is declared as a DistinctLiveData.
     */
    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public StickyLiveData<Boolean> getThemeLoaded() {
        return themeLoaded;
    }

    public StickyLiveData<Boolean> getTipVisible() {
        return tipVisible;
    }

    public StickyLiveData<Boolean> getBannerVisible() {
        return bannerVisible;
    }

    /**
     * The same object as getStyleStateLiveData; setStyleState only posts values annotated with
     * StyleState, and the initial 0 stays until one arrives.
     */
    public MutableLiveData<Integer> getStyleState() {
        return styleState;
    }

    public MutableLiveData<ThemeSetting> getThemeSetting() {
        return themeSetting;
    }

    /**
     * The current theme, saved as the default mind-map style.
     */
    public ThemeSetting getThemeSettingSnapshot() {
        return themeSetting.getValue();
    }

    /**
     * The open document; the title bar, menus and toolbar read its id, mode and editable flag.
     */
    public DocumentInfo getDocumentInfo() {
        return getCurrentDocument();
    }

    /**
     * getDocData, getDocMeta and docPermission are further aliases of getCurrentDocument and
     * return the same instance.
     */
    public DocumentInfo getDocData() {
        return getCurrentDocument();
    }

    public DocumentInfo getDocMeta() {
        return getCurrentDocument();
    }

    public DocumentInfo docPermission() {
        return getCurrentDocument();
    }

    /**
     * The same LiveData as getCurrentDocumentData.
     */
    public MutableLiveData<DocumentInfo> getDocLiveData() {
        return currentDocument;
    }

    /**
     * Posts the same document again after a field changed in place (the lock toggle), so the
     * lock icon follows.
     */
    public void setDocData(DocumentInfo documentInfo) {
        currentDocument.setValue(documentInfo);
    }

    public MutableLiveData<Integer> getStyleStateLiveData() {
        return styleState;
    }

    /**
     * All four mind-map aliases delegate to isMindStyle and share its delay after setStyleState.
     */
    public boolean isInMind() {
        return isMindStyle();
    }

    public boolean isMindMap() {
        return isMindStyle();
    }

    public boolean isMindMapMode() {
        return isMindStyle();
    }

    public boolean isMindMapOpen() {
        return isMindStyle();
    }

    public DistinctLiveData<Boolean> getSearchShowing() {
        return searchShowing;
    }

    /**
     * Both getter names and both setter names reach the single searchShowing field.
     */
    public DistinctLiveData<Boolean> getSearchShowState() {
        return searchShowing;
    }

    public void setSearchShowing(boolean showing) {
        searchShowing.setValue(showing);
    }

    public void setSearchShowState(boolean showing) {
        searchShowing.setValue(showing);
    }

    public DistinctLiveData<Boolean> getRightViewShowing() {
        return rightViewShowing;
    }

    public DistinctLiveData<Boolean> getMultiSelectShowState() {
        return multiSelectShowState;
    }

    /**
     * The multi-select getters share one field, as do the two toolbar getters below.
     */
    public DistinctLiveData<Boolean> getMultiSelectOpen() {
        return multiSelectShowState;
    }

    public void setMultiSelectShowState(boolean showing) {
        multiSelectShowState.setValue(showing);
    }

    public DistinctLiveData<Boolean> getToolBarShowState() {
        return toolBarShowState;
    }

    public DistinctLiveData<Boolean> getToolbarActive() {
        return toolBarShowState;
    }

    public void setToolBarShowState(boolean showing) {
        toolBarShowState.setValue(showing);
    }

    /**
     * Backed by bottomBarShowState, unlike fixedBottomBarVisible, which reads titleVisible;
     * setBottomBarShowState does not touch the fixed bar.
     */
    public DistinctLiveData<Boolean> bottomBarVisible() {
        return bottomBarShowState;
    }

    /**
     * The fixed bottom bar shows while the title state is visible: the editor state and edit
     * action plugins set it, the bottom bar clears it when its view goes.
     */
    public DistinctLiveData<Boolean> fixedBottomBarVisible() {
        return titleVisible;
    }

    public void setBottomBarShowState(boolean showing) {
        bottomBarShowState.setValue(showing);
    }

    public DistinctLiveData<Boolean> getDocOpened() {
        return docOpened;
    }

    public void setDocumentOpened(boolean opened) {
        docOpened.setValue(opened);
    }

    public MutableLiveData<Boolean> getSidebarState() {
        return sidebarState;
    }

    public void setSidebarOpen(boolean open) {
        sidebarState.setValue(open);
    }

    /**
     * Where the document was opened from ("create" for a document just made); the title bar
     * checks it before offering the stored mind-map style.
     */
    public MutableLiveData<String> getOpenSource() {
        return openSource;
    }

    public void setOpenSource(String source) {
        openSource.setValue(source);
    }

    /**
     * The more menu follows exportEnabled: the title bar's more button opens it and its dismissal
     * clears it.
     */
    public void setMoreMenuShowing(Boolean showing) {
        exportEnabled.setValue(showing);
    }

    public void setTopMenuShowing(boolean showing) {
        // Writes exportEnabled, as setMoreMenuShowing and setExportEnabled do, so all three names
        // drive one state and the last call wins.
        exportEnabled.setValue(showing);
    }

    public void setWebFocused(Boolean focused) {
        webFocused = focused;
    }

    public void setPreviewImagePending(boolean pending) {
        previewImagePending = pending;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /**
     * Whether content is being dragged into the editor; a finished drop clears it.
     */
    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public boolean isTutorialEditor() {
        // Reads the current document twice; the null check keeps the second call from throwing if
        // a null document was set, and the result is true only for type "tutorial".
        return getCurrentDocument() != null && getCurrentDocument().isTutorial();
    }

    public Object getEnterTransition() {
        return enterTransition;
    }

    /**
     * The export the user picked; the export plugin opens its panel for it, and null closes it.
     */
    public MutableLiveData<ExportParams> getCurrentExportParams() {
        return currentExportParams;
    }

    public void setCurrentExportParams(ExportParams params) {
        currentExportParams.setValue(params);
    }

    /**
     * SOURCE retention drops the annotation after compilation, so nothing checks at runtime that a
     * styleState value is OUTLINE (1) or MIND (2).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StyleState{
        int OUTLINE = 1;
        int MIND = 2;
    }

    /**
     * New instances default to the "outline_long_image" style and to not selected.
     */
    public static class StyleOption {

        private String imageStyle = "outline_long_image";
        private boolean selected = false;

        public String getImageStyle() {
            return imageStyle;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setImageStyle(String imageStyle) {
            this.imageStyle = imageStyle;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            StyleOption that = (StyleOption) o;

            // Equality and hashCode use imageStyle alone: two options with "outline_long_image"
            // are equal even if one is selected and the other is not, so a change of selection
            // alone does not make a different option.
            return Objects.equals(imageStyle, that.imageStyle);
        }

        @Override
        public int hashCode() {
            return Objects.hash(imageStyle);
        }
    }

    /**
     * Holds only the export type string, which is null until set.
     */
    public static class ExportParams {

        private String exportType;

        public String getExportType() {
            return exportType;
        }

        public void setExportType(String exportType) {
            this.exportType = exportType;
        }
    }

    /**
     * Describes the open document: name is its id, title its display title, and type selects
     * backup, trash, tutorial or anthology handling; any other value, such as "normal", matches
     * none of these checks.
     */
    public static class DocumentInfo {

        /**
         * Defaults to true, so a new document is editable until setEditable(false) or
         * setActive(false) runs.
         */
        boolean active = true;
        long timestamp;

        String name;
        String title;
        String type;

        public DocumentInfo(String name, String title,String type) {
            this.name = name;
            this.title = title;
            this.type = type;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getDisplayName(Context context) {
            // TextUtils.isEmpty treats both null and "" as empty, so the blank seeded document
            // shows the untitled string; any other title is shown as it is.
            return TextUtils.isEmpty(title) ? context.getString(R.string.MubuNative_List_Untitled) : title;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public boolean isActive() {
            return active;
        }

        public boolean isBackup() {
            // TextUtils.equals accepts null, so a null type matches no type check and the document
            // counts as neither backup nor recycled.
            return TextUtils.equals(type, "backup");
        }

        public boolean isRecycled() {
            // Backups count as recycled too, so a backup is read-only through isReadOnly.
            return isBackup() || TextUtils.equals(type, "trash");
        }

        public boolean isTutorial() {
            return TextUtils.equals(type, "tutorial");
        }

        public boolean isAnthology() {
            return TextUtils.equals(type, "anthology");
        }

        long backupTime;
        boolean interceptUrl;
        int expandOrContractCount;

        /**
         * Counts the page's expand-or-contract actions on this document.
         */
        public void expandOrContract() {
            expandOrContractCount++;
        }

        public String getDocId() {
            // getDocId and getDocumentId both return name, while getDocumentName returns title;
            // the two are distinct fields.
            return name;
        }

        public String getDocumentId() {
            return name;
        }

        public String getDocumentName() {
            return title;
        }

        public String getDisplayDocName(Context context) {
            return getDisplayName(context);
        }

        /**
         * Documents in the bin or opened from a backup are read-only.
         */
        public boolean isReadOnly() {
            return isRecycled();
        }

        public boolean isBackupMode() {
            return isBackup();
        }

        public long getBackupTime() {
            return backupTime;
        }

        public void setBackupTime(long backupTime) {
            this.backupTime = backupTime;
        }

        /**
         * False while the document is locked against editing (read-only per document): the same
         * flag as active, which the bottom bar's lock, the menu and the multi-select bar read.
         */
        public boolean getEditable() {
            return active;
        }

        public boolean isEditable() {
            return active;
        }

        public void setEditable(boolean editable) {
            // setEditable and setActive write the same field, so either one drives getEditable,
            // isEditable and isActive.
            this.active = editable;
        }

        /**
         * Whether the editor page sends links with other schemes to the apps that handle them.
         */
        public boolean shouldInterceptUrl() {
            return interceptUrl;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }
}

package com.evtedor.app.editor.pluginmanage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import async.Single;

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
import schedulers.MainScheduler;
import app.settings.AppPreferences;

public class EditorViewModel extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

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

    public EditorViewModel() {
        new MutableLiveData<>();

        currentDocument = new MutableLiveData<>();
        title = new MutableLiveData<>();

        styleState = new DistinctLiveData<>();
        styleState.l(0);

        currentDocument.l(new EditorViewModel.DocumentInfo("","","normal"));

        loading = new DistinctLiveData<>();
        backEnabled = new DistinctLiveData<>();
        panelVisible = new DistinctLiveData<>();
        menuVisible = new DistinctLiveData<>();
        titleVisible = new DistinctLiveData<>();
        shareEnabled = new DistinctLiveData<>();
        exportEnabled = new DistinctLiveData<>();
        themeLoaded = new StickyLiveData<>();


        StickyLiveData.Builder<StyleOption> styleOptionBuilder = new StickyLiveData.Builder<>();
        styleOptionBuilder.setAlwaysNotify(true);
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

    public boolean isMindStyle() {
        return styleState.getValue() != null && styleState.getValue() == StyleState.MIND;
    }

    public void updateOrientation(int orientation) {
        if (this.orientation.getValue() == null || this.orientation.getValue() != orientation) {
            Log.i("editor->EditorViewModel", "onChanged orientation: " + orientation);
            this.orientation.l(orientation);
        }
    }

    public void setTitleVisible(Boolean visible) {
        titleVisible.l(visible);
    }

    public void setStyleOptions(EditorViewModel.StyleOption styleOption) {
        styleOptions.l(styleOption);
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage.l(errorMessage);
    }

    public void updateNodeSizes(DocDefinition docDefinition) {
        firstNodeSize.l(docDefinition.getFirstNodeSize());
        parentNodeSize.l(docDefinition.getParentNodeSize());
    }

    @MainThread
    public void setCurrentDocument(DocumentInfo documentInfo) {
        currentDocument.l(documentInfo);
    }

    public void setBackEnabled(Boolean enabled) {
        backEnabled.l(enabled);
    }

    public void setSplitVisible(Boolean visible) {
        splitVisible.l(visible);
    }

    public void setShareEnabled(Boolean enabled) {
        shareEnabled.l(enabled);
    }

    public void setMenuVisible(Boolean visible) {
        menuVisible.l(visible);
    }

    public void setPrintEnabled(Boolean enabled) {
        printEnabled.l(enabled);
    }

    public void setTitle(String title) {
        this.title.l(title);
    }

    public void setExportEnabled(Boolean enabled) {
        exportEnabled.l(enabled);
    }

    public void setLoading(Boolean loading) {
        this.loading.l(loading);
    }

    public void setThemeLoaded(Boolean loaded) {
        themeLoaded.l(loaded);
    }

    public void setTipVisible(Boolean visible) {
        this.tipVisible.l(visible);
    }

    public void setBannerVisible(boolean visible) {
        this.bannerVisible.l(visible);
    }

    public void setStyleState(@StyleState int styleState) {
        this.styleState.j(styleState);
    }

    public void setThemeSetting(ThemeSetting setting) {
        this.themeSetting.l(setting);
    }

    public void setPanelVisible(Boolean visible) {
        panelVisible.l(visible);
    }

    public void setHost(WebPluginHost host) {
        this.host = host;
    }

    public void loadBenefitUsage() {
        Single benefitUsage = RequestUtils.createSingleRequest(
                ServiceLocator.get(EnvironmentProvider.class).createService(UserApi.class).checkBenefitUsage(new BenefitUsage("tab", 1)))
                .observeOn(MainScheduler.get());

        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(IgnoreResultConsumer.instance, err -> {
        });
        benefitUsage.subscribe(observer);
        // Tracked so the request is disposed in onCleared.
        disposables.b(observer);
    }

    @Override
    protected void onCleared() {
        disposables.d();
    }

    public void resetLocalCreateTableCount() {
        Single benefitUsage = RequestUtils.createSingleRequest(
                ServiceLocator.get(EnvironmentProvider.class).createService(UserApi.class).getBenefitBalance())
                .observeOn(MainScheduler.get());

        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(CreateTableCountSaver.INSTANCE, err -> {
            AppPreferences.getInstance().putInt("key_local_create_table_count", 0);
        });
        benefitUsage.subscribe(observer);
        disposables.b(observer);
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

    public MutableLiveData<Integer> getStyleState() {
        return styleState;
    }

    public MutableLiveData<ThemeSetting> getThemeSetting() {
        return themeSetting;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StyleState{
        int OUTLINE = 1;
        int MIND = 2;
    }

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

            return Objects.equals(imageStyle, that.imageStyle);
        }

        @Override
        public int hashCode() {
            return Objects.hash(imageStyle);
        }
    }

    public static class DocumentInfo {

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
            return TextUtils.equals(type, "backup");
        }

        public boolean isRecycled() {
            return isBackup() || TextUtils.equals(type, "trash");
        }

        public boolean isTutorial() {
            return TextUtils.equals(type, "tutorial");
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

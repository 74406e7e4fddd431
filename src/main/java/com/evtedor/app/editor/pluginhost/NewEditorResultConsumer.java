/*
 * One Consumer class serves many result streams of NewEditorDocumentHostActivity. The type given
 * at construction decides what accept casts its argument to and which step runs, across twelve
 * branches. Most branches pass the typed value to a static helper on the activity. A few act
 * directly: refreshing templates, opening the archive-recovery screen, or showing an error dialog.
 */
package com.evtedor.app.editor.pluginhost;

import android.util.Pair;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.setting.PriceSettingResponse;
import com.evtedor.app.editor.bean.ThemeSetting;
import com.evtedor.app.facade.R;

import functional.Consumer2;
import template2.TemplateService;
import app.widgets.CenterAlertDialog;

public final class NewEditorResultConsumer implements Consumer2 {

    /**
     * Selects the branch. The argument to accept must have the type that branch casts to, or
     * accept throws; for example, type 3 needs a PriceSettingResponse and type 8 a Pair.
     */
    public final int type;

    public final NewEditorDocumentHostActivity activity;

    @Override
    public final void accept(Object results) {
        switch (type) {
            case 0:
                Boolean loading = (Boolean) results;
                NewEditorDocumentHostActivity.onLoadingChanged(activity, loading);
                break;
            case 1:
                Throwable throwable = (Throwable) results;
                NewEditorDocumentHostActivity.onLoadError(activity, throwable);
                break;
            // Any emitted Long triggers a template refresh through the activity's TemplateService.
            case 2: {
                Long value = (Long) results;
                boolean isForeground = NewEditorDocumentHostActivity.sIsForeground;
                activity.getService(TemplateService.class)
                        .refreshTemplates();
                break;
            }
            case 3:
                NewEditorDocumentHostActivity.onPriceLoaded(activity, (PriceSettingResponse) results);
                break;
            case 4:
                ThemeSetting themeSetting = (ThemeSetting) results;
                NewEditorDocumentHostActivity.applyTheme(activity, themeSetting);
                break;
            case 5: {
                AccountService.Account account = (AccountService.Account) results;
                NewEditorDocumentHostActivity newEditorDocumentHostActivity = activity;
                boolean isForeground = NewEditorDocumentHostActivity.sIsForeground;
                boolean needRecoveryArchive = account.needRecoveryArchive();
                // Only an account that needs archive recovery leaves the editor. The recovery
                // route is opened with two launch flags, and then this activity finishes.
                if (needRecoveryArchive) {
                    RouteService routeService = newEditorDocumentHostActivity
                            .getService(RouteService.class);
                    RouteService.PostCard card = routeService
                            .build("/main/recovery/archive/activity");
                    card.addFlags(0x10000000);
                    card.addFlags(0x8000);
                    card.navigation();
                    newEditorDocumentHostActivity.finish();
                }
                break;
            }
            case 6:
                Boolean updatePayEntry = (Boolean) results;
                NewEditorDocumentHostActivity.updateProEntry(activity, updatePayEntry);
                break;
            case 7:
                Boolean webResult = (Boolean) results;
                NewEditorDocumentHostActivity.onSyncStateChanged(activity, webResult);
                break;
            case 8:
                Pair pair = (Pair) results;
                NewEditorDocumentHostActivity.onPairUpdated(activity, pair);
                break;
            // Shows the error's message in a dialog with one confirm button; a null listener is
            // passed for that button.
            case 9: {
                Throwable throwable2 = (Throwable) results;
                boolean isForeground = NewEditorDocumentHostActivity.sIsForeground;

                CenterAlertDialog.Builder builder = new CenterAlertDialog.Builder(activity);
                builder.setMessage(throwable2.getMessage());
                builder.setButton(activity.getString(R.string.MubuNative_Common_Confirm), null);
                builder.build().show();
                break;
            }
            case 10:
                Boolean data = (Boolean) results;
                NewEditorDocumentHostActivity.onEditModeChanged(activity, data);
                break;
            // Every type above 10 lands here, so the argument must be a Throwable.
            default:
                Throwable throwable3 = (Throwable) results;
                NewEditorDocumentHostActivity.onUnknownError(activity, throwable3);
        }
    }

    public NewEditorResultConsumer(NewEditorDocumentHostActivity newEditorDocumentHostActivity,
                            int type) {
        this.type = type;
        // The switch has only a default branch, so the activity is stored for every type.
        switch (type) {
            default:
                this.activity = newEditorDocumentHostActivity;
        }
    }
}

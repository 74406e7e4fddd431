/*
 * Builds a map from route path strings to intent factory types nested in RouteServiceImpl. Most
 * routes map to an ActivityIntentFactory that holds the stored context and one activity class.
 * Three routes differ: /editor/activity uses an EditorIntentFactory, /login/activity uses an
 * EnvSwitchIntentFactory built without a context, and /welcome/activity passes an extra true flag.
 * buildRoutes fills and returns one instance map, so calling it again replaces the entries with
 * fresh factories and adds no duplicate keys.
 */
package app.route2;

import android.content.Context;

import app.route.RouteServiceImpl;

import com.evtedor.android.debug.DebugActivity;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.editor.pluginhost.NewEditorDocumentHostActivity;
import com.evtedor.app.editor.pluginhost.RecoveryArchiveActivity;
import com.evtedor.app.facade.applink.AppLinkActivity;
import com.evtedor.app.list.template.center.AllTemplatesActivity;
import com.evtedor.app.list.template.preview.TemplatePreViewActivity;
import com.evtedor.app.list.trash.view.TrashActivity;
import com.evtedor.app.share.docshare.ShareDocumentActivity;
import com.evtedor.app.share.invite.InviteFriendsActivity;
import com.evtedor.app.share.widget.ShareWidgetActivity;
import com.evtedor.app.tutorial.TutorialDocumentHostActivity;
import com.evtedor.rn.business.WelcomeActivity;
import com.evtedor.setting.PayWebActivity;
import com.evtedor.setting.QrPayWebActivity;
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity;
import com.evtedor.setting.profile.ProActivity;
import com.evtedor.setting.profile.ProfileSettingActivity;
import com.evtedor.splash.MubuTermsActivity;

import java.util.HashMap;
import java.util.Map;

public class RouteTable {
    /**
     * Shared by every buildRoutes call; since it is a HashMap, iteration order is unspecified and
     * a repeated key keeps the last factory put.
     */
    private final Map<String, RouteServiceImpl.IntentFactory> routes = new HashMap<>();
    /**
     * Captured into each context-taking factory when buildRoutes runs.
     */
    private Context context;

    public RouteTable(Context context) {
        this.context = context;
    }

    /**
     * Returns the internal map itself, not a copy, so a caller that modifies it changes this
     * table's state.
     */
    public Map<String, RouteServiceImpl.IntentFactory> buildRoutes() {
        routes.put("/main/recovery/archive/activity", new RouteServiceImpl.ActivityIntentFactory(context, RecoveryArchiveActivity.class));
        // NewEditorDocumentHostActivity is registered again below under /editor/newActivity, so
        // both paths open the same activity.
        routes.put("/main/activity", new RouteServiceImpl.ActivityIntentFactory(context, NewEditorDocumentHostActivity.class));
        routes.put("/list/trash/activity", new RouteServiceImpl.ActivityIntentFactory(context, TrashActivity.class));
        routes.put("/list/template/preview/activity",
                new RouteServiceImpl.ActivityIntentFactory(context, TemplatePreViewActivity.class));
        routes.put("/list/template/all/activity",
                new RouteServiceImpl.ActivityIntentFactory(context, AllTemplatesActivity.class));

        // The only route built with EditorIntentFactory, though its arguments have the same shape
        // as the activity factories.
        routes.put("/editor/activity",
                new RouteServiceImpl.EditorIntentFactory(context, EditorDocumentHostActivity.class));
        routes.put("/editor/newActivity",
                new RouteServiceImpl.ActivityIntentFactory(context, NewEditorDocumentHostActivity.class));

        routes.put("/tutorial/activity",
                new RouteServiceImpl.ActivityIntentFactory(context, TutorialDocumentHostActivity.class));

        // The plain web path opens PayWebActivity, while the qrCode path below opens
        // QrPayWebActivity.
        routes.put("/common/web/activity",
                new RouteServiceImpl.ActivityIntentFactory(context, PayWebActivity.class));

        routes.put("/common/web/qrCodeActivity",
                new RouteServiceImpl.ActivityIntentFactory(context, QrPayWebActivity.class));

        routes.put("/debug/activity",
                new RouteServiceImpl.ActivityIntentFactory(context, DebugActivity.class));

        routes.put("/setting/account/modifypassword/activity",
                new RouteServiceImpl.ActivityIntentFactory(context, ModifyPasswordActivity.class));

        routes.put("/setting/profilesetting/activity",
                new RouteServiceImpl.ActivityIntentFactory(context, ProfileSettingActivity.class));

        // Built from a path and a flag instead of a context and a class, so the stored context is
        // not used for login.
        routes.put("/login/activity",
                new RouteServiceImpl.EnvSwitchIntentFactory("/login", true));
        // Of the activity routes, only this one passes a third argument, true, to
        // ActivityIntentFactory.
        routes.put("/welcome/activity",
                new RouteServiceImpl.ActivityIntentFactory(
                        context, WelcomeActivity.class, true));

        routes.put("/share/share/activity",
                new RouteServiceImpl.ActivityIntentFactory(context, ShareDocumentActivity.class));

        routes.put("/share/widget/activity",
                new RouteServiceImpl.ActivityIntentFactory(context, ShareWidgetActivity.class));

        routes.put("/share/invite/activity",
                new RouteServiceImpl.ActivityIntentFactory(context, InviteFriendsActivity.class));

        routes.put("/splash/splash/MubuTermsActivity",
                new RouteServiceImpl.ActivityIntentFactory(context, MubuTermsActivity.class));

        routes.put("/applink/AppLinkActivity",
                new RouteServiceImpl.ActivityIntentFactory(context, AppLinkActivity.class));

        routes.put("/setting/pro/activity",
                new RouteServiceImpl.ActivityIntentFactory(context, ProActivity.class));
        // After a call the map holds 21 distinct route keys.
        return routes;
    }

}

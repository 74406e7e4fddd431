/*
 * Writes the WebView cookies that web pages need for the signed-in user. syncCookies picks the
 * main domain from the engineering-mode environment. setOneCookie2 then stores the token, the
 * client session id read from AppPreferences and an optional lang cookie, both for that domain and
 * for a second fixed domain. Last, the cookie store is flushed when asked, or when the token
 * cannot yet be read back.
 */
package app.cookie;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import app.settings.AppPreferences;

import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.InfoProvideService;

import javax.annotation.concurrent.NotThreadSafe;

/**
 * 业务cookie处理
 */
@NotThreadSafe
public class BusinessCookieManager {

    private final InfoProvideService       infoProvideService;
    private final EnginneringModeService   elroLinService;

    public BusinessCookieManager(InfoProvideService infoProvideService, EnginneringModeService enginneringModeService) {
        this.infoProvideService = infoProvideService;
        this.elroLinService = enginneringModeService;
    }

    /**
     * 构建cookie的header
     *
     * @param domain     域
     * @param cookieName 名称
     * @param value      值
     */
    private String buildCookieHeader(String domain, String cookieName, String value) {
        // Yields, for example, "token=abc;domain=d;path=/" for domain d, name token and value abc.
        return new StringBuilder(cookieName).append("=")
                                            .append(value)
                                            .append(";domain=")
                                            .append(domain)
                                            .append(";path=/")
                                            .toString();
    }

    /**
     * 设置单个cookie
     *
     * @param domain     域
     * @param cookieName 名称
     * @param value      值
     */
    private void setOneCookie2(String domain, String cookieName, String value, String language) {
        // An empty domain or name skips every cookie for that domain, including the session and
        // language cookies.
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(cookieName)) {
            Log.i("BusinessCookieManager", "setOneCookie: null domain or cookieName");
            return;
        }
        CookieManager instance = CookieManager.getInstance();
        // The name is written twice: first host-only with max-age=-1, then scoped to the domain
        // with path=/.
        instance.setCookie(domain, cookieName + "=" + value + ";max-age=-1");
        String cookie = buildCookieHeader(domain, cookieName, value);
        instance.setCookie(domain, cookie);

        // The session id is read from preferences on each call, so a new id takes effect at the
        // next sync; a missing id gives an empty cookie value.
        String sessionId = AppPreferences.getInstance().get("key_session_id", "");
        instance.setCookie(domain, buildCookieHeader(domain, "client_session_id",
                TextUtils.isEmpty(sessionId) ? "" : sessionId));
        if (!TextUtils.isEmpty(language)) {
            instance.setCookie(domain, "lang=" + language);
        }

        Log.i("BusinessCookieManager", "setOneCookie()...sync cookie , domain = " + domain + ", language = " + language);
    }

    public void syncCookies(String token, String language, boolean forceFlush) {
        int env = elroLinService.getEnv();
        String domain = "notes.example";
        // 环境为1时不使用默认域名
        if (env != 0 && elroLinService.getEnv() == 1) {
            domain = "";
        }
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        setOneCookie2(domain, "token", token, language);
        setOneCookie2("inotes.example", "token", token, language);
        String currentCookie = instance.getCookie(domain);
        // Flush writes cookies to persistent storage; it is skipped when not forced and the token
        // cookie can already be read for the domain.
        if (forceFlush || currentCookie == null || !currentCookie.contains("token=")) {
            instance.flush();
        }
    }
}

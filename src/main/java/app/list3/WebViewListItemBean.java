/*
 * List item that carries a BaseWebView together with a title and an int type, both set after
 * construction.
 */
package app.list3;

import com.evtedor.app.contract.list.bean.BaseListItemBean;
import com.evtedor.app.contract.webview.BaseWebView;

public class WebViewListItemBean extends BaseListItemBean {

    private BaseWebView webView;
    private String title;
    /**
     * Type stays 0 and title stays null until their setters are called.
     */
    private int type;

    public WebViewListItemBean(BaseWebView webView) {

        this.webView = webView;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public BaseWebView getWebView() {
        return webView;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}

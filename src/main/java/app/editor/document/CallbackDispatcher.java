/*
 * Routes one RxJava consumer callback to a static handler on EditDocumentPresenter, chosen by the
 * integer type fixed at construction. Each case casts the emitted value to the type its handler
 * expects, so the type must match the stream the dispatcher is subscribed to, or accept throws
 * ClassCastException. One class thus serves both the success and the error callbacks of many
 * streams.
 */
package app.editor.document;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.template.bean.CreateFileJSBody;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.editor.bean.CleanDocumentResponse;
import com.evtedor.app.editor.bean.DocumentData;
import com.evtedor.app.facade.net.AbConfigResponse;
import com.evtedor.app.facade.net.NetResponse;

import io.reactivex.functions.Consumer;

public final class CallbackDispatcher implements Consumer<Object> {

  /** 类型，用于区分不同的回调 */
  public final int type;
  /**
   * Presenter passed to every handler as its first argument.
   */
  public final EditDocumentPresenter owner;

  public CallbackDispatcher(final EditDocumentPresenter owner, final int type) {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public void accept(final Object t) {
    // Example: new CallbackDispatcher(presenter, 2) subscribed to a DocumentData stream calls
    // onLoadDocumentSuccess for each item.
    switch (type) {
      case 0:
        EditDocumentPresenter.onPopListResponse(owner, (NetResponse) t);
        break;
      case 1:
        EditDocumentPresenter.onPayInterruptResponse(owner, (NetResponse) t);
        break;
      case 2:
        EditDocumentPresenter.onLoadDocumentSuccess(owner, (DocumentData) t);
        break;
      case 3:
        EditDocumentPresenter.onDocumentDataFetched(owner, (DocumentData) t);
        break;
      case 4:
        EditDocumentPresenter.onWebViewLoaded(owner, (BaseWebView) t);
        break;
      case 5:
        EditDocumentPresenter.onAbConfigResponse(owner, (AbConfigResponse) t);
        break;
      case 6:
        EditDocumentPresenter.createDocumentNew(owner, (CreateFileJSBody) t);
        break;
      case 7:
        EditDocumentPresenter.onAccountLoaded(owner, (AccountService.Account) t);
        break;
      case 8:
        EditDocumentPresenter.openNewDocument(owner, (String) t);
        break;
      case 9:
        EditDocumentPresenter.onUserTagResponse(owner, (NetResponse) t);
        break;
      case 10:
        EditDocumentPresenter.onDismissTimer(owner, (Long) t);
        break;
      case 11:
        EditDocumentPresenter.onCleanDocumentError(owner, (Throwable) t);
        break;
      case 12:
        EditDocumentPresenter.onCleanDocumentSuccess(owner, (CleanDocumentResponse) t);
        break;
      // Any type outside 0 to 12 ends here and casts the value to Throwable, so such instances
      // suit only error callbacks.
      default:
        EditDocumentPresenter.onDismissError(owner, (Throwable) t);
        break;
    }
  }
}

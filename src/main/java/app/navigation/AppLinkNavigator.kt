/*
 * Turns an incoming Intent's "navigateTo" extra into in-app navigation and reports through a
 * Single<Boolean> whether a known route was handled. Some routes open a page right away with
 * RouteService or startActivity, some hand off to AppLinkPageNavigator helpers that return their
 * own Single, and others only record a tab code in pendingTab for the caller to read. A missing,
 * empty or unknown route yields false.
 */
package app.navigation

import android.content.Intent
import android.text.TextUtils

import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.document.OpenEditorService
import com.evtedor.app.facade.applink.AppLinkPageNavigator
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.setting.notification.UserNotificationActivity
import com.evtedor.setting.profile.ProActivity2

import io.reactivex.Single

class AppLinkNavigator(
  private val routeService: RouteService,
  private val h5PageJumpService: H5PageJumpService,
  private val accountService: AccountService,
  private val docMetaService: DocMetaService,
  private val openEditorService: OpenEditorService
) {
  /**
   * 待切换的Tab
   */
  var pendingTab: Int = 1

  /**
   * Sets tab code 3 whatever the flag holds; navigate uses it as the success hook of the
   * collection route.
   */
  fun selectHomeTab(it: Boolean) {
    pendingTab = 3
  }

  /**
   * The flag is ignored; navigate calls this only once the main route's Single succeeds.
   */
  fun selectTab(pendingTab: Int, it: Boolean) {
    this.pendingTab = pendingTab
  }


  fun navigate(intent: Intent?, activity: BaseActivity): Single<Boolean> {
    var hasDeepLink = false
    // Any exception while reading the extra is swallowed and treated as no deep link, so the
    // result is false rather than an error.
    try {
      if (intent !== null && !TextUtils.isEmpty(intent.getStringExtra("navigateTo"))) {
        hasDeepLink = true
      }
    } catch (t: Throwable) {
    }

    if (!hasDeepLink) {
      return Single.just(false)
    }

    // hasDeepLink can only be true when intent was non-null, so the !! does not throw here.
    when (intent!!.getStringExtra("navigateTo")) {
      "navigateToMain" -> {
        // Defaults to 1 when absent; with navTab=2, pendingTab becomes 2 only after the returned
        // Single is subscribed and succeeds.
        val navTab = intent.getIntExtra("navTab", 1)
        return Single.just(true).doOnSuccess { selectTab(navTab, it) }
      }
      "navigateToExploreDetail" -> {
        return AppLinkPageNavigator.openExploreDetailSingle(
          intent.getStringExtra("exploreId"), intent.getStringExtra("source"))
      }
      "navigateToCreate" -> {
        pendingTab = 1002
        return Single.just(true)
      }
      "navigateToTemplate" -> {
        // The page opens at once, before the returned Single is subscribed.
        routeService.build("/list/template/all/activity").withString("folder_id", "0").navigation()
        return Single.just(true)
      }
      "navigateToTemplatePreview" -> {
        // A missing templateStrategyId becomes an empty string, but a missing templateId is passed
        // on as null.
        return AppLinkPageNavigator.openTemplatePreviewSingle(
          intent.getStringExtra("templateId"),
          intent.getStringExtra("templateStrategyId") ?: "", routeService)
      }
      "navigateToCollection" -> {
        // selectHomeTab runs on any success, so pendingTab becomes 3 even when the helper emits
        // false.
        return AppLinkPageNavigator.openCollectionPageSingle(accountService, h5PageJumpService, 800L)
          .doOnSuccess { selectHomeTab(it) }
      }
      "navigateToEditor" -> {
        return AppLinkPageNavigator.openDocEditorSingle(
          docMetaService, openEditorService, intent.getStringExtra("docId"), activity)
      }
      "navigateToSearchPage" -> {
        //选中搜索栏
        pendingTab = 1001
        return Single.just(true)
      }
      "navigateToNotificationPage" -> {
        activity.startActivity(Intent(activity, UserNotificationActivity::class.java))
        return Single.just(true)
      }
      "navigateToH5Page" -> {
        return AppLinkPageNavigator.openH5PageSingle(h5PageJumpService, intent.getStringExtra("h5Url"))
      }

      /**
       * 跳转支付会员页
       */
      "navigateToMemberPage" -> {
        // Shadows the incoming intent.
        val intent = Intent(activity, ProActivity2::class.java)
        intent.putExtra("from", "scheme")
        activity.startActivity(intent)
        return Single.just(true)
      }

      else -> {
        return Single.just(false)
      }
    }
  }
}

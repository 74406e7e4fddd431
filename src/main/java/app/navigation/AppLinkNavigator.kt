package app.navigation

import android.content.Intent
import android.text.TextUtils

import androidx.constraintlayout.motion.widget.v_2

import bj.t_2

import app.callback2.AccountJumpConsumer
import app.callback2.AccountToTrue
import app.callback2.ResultToTrue
import app.dispatch3.CaseDispatchFunction
import app.dispatch3.ResultConsumer
import app.dispatch3.SwitchConsumer
import app.dispatch3.SwitchFunction
import app.locator.ServiceLocator
import app.storage.SettingsStore

import cj.a_2

import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.setting.notification.UserNotificationActivity
import com.evtedor.setting.profile.ProActivity2

import functional.f_2

import io.reactivex.internal.operators.single.g_2
import io.reactivex.internal.operators.single.i_2
import io.reactivex.internal.operators.single.l_2

import java.util.concurrent.TimeUnit

class AppLinkNavigator(
  private val routeService: RouteService,
  private val h5PageJumpService: H5PageJumpService,
  private val accountService: AccountService,
  private val docMetaService: DocMetaService,
  private val openEditorService: SettingsStore
) {
  /**
   * 待切换的Tab
   */
  var pendingTab: Int = 1

  fun selectHomeTab(it: Boolean) {
    pendingTab = 3
  }

  fun selectTab(pendingTab: Int, it: Boolean) {
    this.pendingTab = pendingTab
  }


  fun navigate(intent: Intent?, activity: BaseActivity): t_2<Boolean> {
    var hasDeepLink = false
    try {
      if (intent !== null && !TextUtils.isEmpty(intent.getStringExtra("navigateTo"))) {
        hasDeepLink = true
      }
    } catch (t: Throwable) {
    }

    if (!hasDeepLink) {
      return t_2.i(false)
    }

    when (intent!!.getStringExtra("navigateTo")) {
      "navigateToMain" -> {
        val navTab = intent.getIntExtra("navTab", 1)
        return g_2(t_2.i(true), f_2<Boolean> { selectTab(navTab, it) })
      }
      "navigateToExploreDetail" -> {
        val exploreId = intent.getStringExtra("exploreId")
        val from = intent.getStringExtra("source")
        if (TextUtils.isEmpty(exploreId)) {
          return t_2.i(false)
        }

        val jumpService = ServiceLocator.resolve(
          H5PageJumpService::class.java
        )
        val builder = StringBuilder()
        v_2.a(ServiceLocator.get(H5PageJumpService::class.java), builder, "/client_redirect/new?token=")
        val token = ServiceLocator.resolve(
          AccountService::class.java
        ).account.let { it?.token }
        jumpService.setPageUrl(builder.append(token).append("&next=/explore/").append(exploreId).toString())
        return t_2.i(true)
      }
      "navigateToCreate" -> {
        pendingTab = 1002
        return t_2.i(true)
      }
      "navigateToTemplate" -> {
        routeService.build("/list/template/all/activity").navigation()
        return t_2.i(true)
      }
      "navigateToTemplatePreview" -> {
        val templateId = intent.getStringExtra("templateId")
        val strategyId = intent.getStringExtra("templateStrategyId") ?: ""
        if (TextUtils.isEmpty(templateId)) {
          return t_2.i(false)
        }

        val card = routeService.build("/list/template/preview/activity")
        card.withString("KEY_TEMPLATE_ID", templateId)
        card.withString("folder_id", "0")
        card.withString("status", "app_push").withString("strategy_id", strategyId).navigation()
        return t_2.i(true)
      }
      "navigateToCollection" -> {
        val loginSingle = accountService.fetchAccount().k(a_2.a())
        val jumpSingle = g_2(loginSingle, AccountJumpConsumer(800L, h5PageJumpService))
        val resultSingle = l_2(jumpSingle, AccountToTrue.INSTANCE)
        return g_2(resultSingle, f_2<Boolean> { selectHomeTab(it) })
      }
      "navigateToEditor" -> {
        val docId = intent.getStringExtra("docId")
        if (TextUtils.isEmpty(docId)) {
          return t_2.i(false)
        }

        val delayedSingle = l_2(t_2.i(true), SwitchFunction(docMetaService))
          .d(800L, TimeUnit.MILLISECONDS)
        val docSingle = i_2(delayedSingle, CaseDispatchFunction(docMetaService, docId))
        val mainThreadSingle = i_2(docSingle, SwitchFunction(activity)).k(a_2.a())
        val openedSingle = g_2(mainThreadSingle, ResultConsumer(openEditorService))
        return l_2(openedSingle, ResultToTrue.INSTANCE)
      }
      "navigateToSearchPage" -> {
        //选中搜索栏
        pendingTab = 1001
        return t_2.i(true)
      }
      "navigateToNotificationPage" -> {
        activity.startActivity(Intent(activity, UserNotificationActivity::class.java))
        return t_2.i(true)
      }
      "navigateToH5Page" -> {
        val h5Url = intent.getStringExtra("h5Url")
        return if (TextUtils.isEmpty(h5Url)) {
          t_2.i(false)
        } else {
          g_2(
            t_2.i(true),
            SwitchConsumer(
              h5PageJumpService, h5Url
            )
          )
        }
      }

      /**
       * 跳转支付会员页
       */
      "navigateToMemberPage" -> {
        val intent = Intent(activity, ProActivity2::class.java)
        intent.putExtra("from", "scheme")
        activity.startActivity(intent)
        return t_2.i(true)
      }

      else -> {
        return t_2.i(false)
      }
    }
  }
}

/*
 * Casts each received value to an account and, through ThreadUtils, schedules a task built from
 * the jump service and that account to run after delayMillis.
 */
package app.callback2

import androidx.constraintlayout.motion.widget.u_2
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.util.ThreadUtils
import functional.Consumer2

/**
 * 描述：收到账号后，延迟 delayMillis 毫秒执行任务
 */
class AccountJumpConsumer(val delayMillis: Long, val h5PageJumpService: H5PageJumpService) : Consumer2<Any> {
    override fun accept(t: Any) {
        // Any input other than an AccountService.Account throws here, before scheduling.
        val account = t as AccountService.Account
        ThreadUtils.postDelayed(u_2(h5PageJumpService, account), delayMillis)
    }
}

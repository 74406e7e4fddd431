package channel

import android.content.Context
import com.meituan.android.walle.WalleChannelReader

/**
 * Reads the channel written into the APK's signing block; null when none is written.
 */
object ChannelResolver {
    /**
     * JvmStatic lets Java call ChannelResolver.getChannel directly, without INSTANCE.
     */
    @JvmStatic
    fun getChannel(context: Context): String? = WalleChannelReader.getChannel(context)
}

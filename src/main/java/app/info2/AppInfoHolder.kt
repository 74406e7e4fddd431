/*
 * Forwards app and device details to a delegate that is set at runtime. Until setDelegate runs,
 * every string comes back empty and every number comes back as zero, rather than throwing. Calling
 * setDelegate again replaces the delegate, and later reads use the new one.
 */
package app.info2

object AppInfoHolder : AppInfo {

    /**
     * Stays null until setDelegate is called.
     */
    private var delegate: AppInfo? = null

    fun setDelegate(appInfoDelegate: AppInfo) {
        delegate = appInfoDelegate
    }

    override fun getAppId(): String = delegate?.appId.orEmpty()

    override fun getAppName(): String = delegate?.appName.orEmpty()

    /**
     * With no delegate, the env type is 0, just as the build time and build number are.
     */
    override fun getEnvType(): Int = delegate?.envType ?: 0

    override fun getChannel(): String = delegate?.channel.orEmpty()

    override fun getDeviceId(): String = delegate?.deviceId.orEmpty()

    override fun getDeviceModel(): String = delegate?.deviceModel.orEmpty()

    override fun getLanguage(): String = delegate?.language.orEmpty()

    override fun getOsVersion(): String = delegate?.osVersion.orEmpty()

    override fun getPlatform(): String = delegate?.platform.orEmpty()

    override fun getRegion(): String = delegate?.region.orEmpty()

    override fun getSecret(): String = delegate?.secret.orEmpty()

    override fun getBuildTime(): Long = delegate?.buildTime ?: 0

    override fun getUserAgent(): String = delegate?.userAgent.orEmpty()

    override fun getBuildNumber(): Int = delegate?.buildNumber ?: 0
}

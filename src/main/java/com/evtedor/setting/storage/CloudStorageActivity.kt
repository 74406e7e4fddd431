/*
 * Shows the user's cloud storage screen. It sets up the title bar and uses the account's creation
 * time and a cloud config to decide whether the storage description views appear. It also fetches
 * the current storage space to fill the usage text and progress bar. Both description views and
 * the upgrade text open the same StorageUpgradeDialog with the config's start_date. The network
 * result arrives asynchronously and is applied on the main thread by updateStorageSpace.
 */
package com.evtedor.setting.storage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.setting.api.AccountApi
import com.evtedor.setting.cloudconfig.CloudStorageConfigDesc
import app.dialog.StorageUpgradeDialog
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.facade.net.transformer.NetDataTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.setting.R
import com.evtedor.setting.model.UserStorageSpace
import app.setting.dialog.CloudStorageActivityBinding
import app.locator.ServiceLocator

@AppSkinService.Skinable
class CloudStorageActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * binding use sees the same views.
     */
    private val binding: CloudStorageActivityBinding by lazy {
        CloudStorageActivityBinding.inflate(layoutInflater)
    }

    override fun getDefaultStatusBarColor(): Int {
       return R.color.setting_status_bar_color
    }

    override fun getDefaultNavigationBarColor(): Int {
        return R.color.setting_title_bar_bg_color
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val title = getString(R.string.MubuNative_Setting_CloudStorage)
        binding.titleLayout.titleBar.setTitlePadding(
            binding.titleLayout.titleBar.resources.getInteger(R.integer.base_title_left_padding), 0, 0, 0
        )
        binding.titleLayout.titleBar.setTitle(title)
        val color = R.color.setting_title_bar_bg_color
        binding.titleLayout.titleBar.setBgColor(color)
        binding.titleLayout.titleBar.setBgColor(color)
        // The storage description is shown only for accounts created before the configured start date
        val accountCreateTime = getService(AccountService::class.java).account?.createTime ?: 0L
        val storageConfig = getService(AppCloudConfigService::class.java).getConfig(CloudStorageConfigDesc())
        val beforeStartDate = storageConfig.beforeStartDate(accountCreateTime)
        binding.cloudDescIv.visibility = if (beforeStartDate) View.VISIBLE else View.GONE
        binding.cloudDescTv.visibility = if (beforeStartDate) View.VISIBLE else View.GONE
        binding.cloudDescIv.setOnClickListener(CloudStorageClickListener(this, storageConfig))
        binding.cloudDescTv.setOnClickListener(CloudStorageClickListener(this, storageConfig))

        binding.biggerTv.visibility = if (!getService(AccountService::class.java).isLogin()) View.VISIBLE else View.GONE  //登录账号的情况下不展示升级
        binding.biggerTv.setOnClickListener {
            StorageUpgradeDialog(this, storageConfig.start_date).show()
        }

        // NetDataTransformer is composed before observeOn, so the success callback, which writes
        // to views, runs on the main thread.
        ServiceLocator.get(EnvironmentProvider::class.java).createService(AccountApi::class.java)
            .storageSpace
            .compose(NetDataTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { space -> updateStorageSpace(space) }, SilentErrorHandler()
            )
    }

    private fun updateStorageSpace(space: UserStorageSpace?) {
        // A null result leaves the previous text and progress untouched.
        if (space == null) return
        binding.storageUsageText.text = "${space.usage}/${space.totalCapacity}"
        // percent is a string read as a fraction and scaled by 100: "0.35" gives 35, and null or
        // unparsable text gives 0.
        binding.usageProgressBar.progress = ((space.percent?.toFloatOrNull() ?: 0f) * 100).toInt()
    }

    override fun needSetNavigationBarBySkinTheme(): Boolean {
        return true
    }
}

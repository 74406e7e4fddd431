package com.evtedor.setting.cloudconfig

import com.evtedor.app.contract.appcloudconfig.ConfigDesc

/**
 * Cloud-config key of the cloud storage settings; without a value, cloud storage is off.
 */
class CloudStorageConfigDesc : ConfigDesc<CloudStorageConfigBean> {
    /**
     * The cloud config stores these settings under this key.
     */
    override fun getKey(): String = "cloud_storage"

    /**
     * Every call returns a new default bean, so callers never share one instance.
     */
    override fun getValue(): CloudStorageConfigBean = CloudStorageConfigBean()
}

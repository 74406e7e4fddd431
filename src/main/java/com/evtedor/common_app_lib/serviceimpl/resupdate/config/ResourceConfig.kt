/*
 * Builds the lookup tables the resource updater uses to find each bundle's paths and channel. At
 * construction, channelResourceMap is filled so a channel string can be turned into its ResType.
 * resMap is filled per environment and ResType with numbered path and key entries, whose
 * extraction directories sit under the app's filesDir. getAssetResourceVersionPath separately
 * gives the revision file path inside the bundled assets.
 */
package com.evtedor.common_app_lib.serviceimpl.resupdate.config

import android.app.Application
import com.evtedor.app.contract.res.ResourceManagerService
import com.evtedor.common_app_lib.serviceimpl.resupdate.constants.RES_DATA_ROOT_DIR
import com.evtedor.common_app_lib.serviceimpl.resupdate.constants.RES_REVISION_FILE_NAME
import java.io.File

class ResourceConfig(private val application: Application) {

    /**
     * Nesting is outer key, then environment channel key, then ResType, then entry number; only
     * outer key 0 is filled here.
     */
    val resMap: MutableMap<Int, MutableMap<Int, MutableMap<ResourceManagerService.ResType, MutableMap<Int, String>>>> = HashMap()

    /**
     * Maps each of the four channel names to RN_RES or EDITOR_RES.
     */
    val channelResourceMap: MutableMap<String, ResourceManagerService.ResType> = HashMap()

    init {
        // Both tables are built once here; initResMap reads application.filesDir, so the paths are
        // fixed at construction.
        initChannelResMap()
        // 1：测试环境通道，2：正式环境通道
        resMap[0] = mutableMapOf(
            1 to initResMap(MUBU_DEBUG_RN_CHANNEL, MUBU_DEBUG_EDITOR_CHANNEL),
            2 to initResMap(MUBU_PRODUCTION_RN_CHANNEL, MUBU_PRODUCTION_EDITOR_CHANNEL)
        )
    }

    /**
     * 编辑器的资源路径是
     * editor/web/current_revision
     * rn的资源路径是
     * rnlib/current_revision
     *
     * 这两个路径目前有点不统一
     */
    fun getAssetResourceVersionPath(resType: ResourceManagerService.ResType): String {
        return when (resType) {
            ResourceManagerService.ResType.EDITOR_RES -> {
                // With Android's '/' separator this gives editor/web/current_revision, the same
                // string as entry 1 of the EDITOR_RES map.
                EDITOR_RES_DIR_NAME + File.separatorChar + "web" + File.separatorChar + RES_REVISION_FILE_NAME
            }
            // Gives rnlib/current_revision, equal to entry 1 of the RN_RES map; any other ResType
            // falls to the empty-string branch.
            ResourceManagerService.ResType.RN_RES -> {
                RN_RES_DIR_NAME + File.separatorChar + RES_REVISION_FILE_NAME
            }
            else -> ""
        }
    }

    private fun initChannelResMap() {
        channelResourceMap[MUBU_PRODUCTION_RN_CHANNEL] = ResourceManagerService.ResType.RN_RES
        channelResourceMap[MUBU_DEBUG_RN_CHANNEL] = ResourceManagerService.ResType.RN_RES
        channelResourceMap[MUBU_PRODUCTION_EDITOR_CHANNEL] = ResourceManagerService.ResType.EDITOR_RES
        channelResourceMap[MUBU_DEBUG_EDITOR_CHANNEL] = ResourceManagerService.ResType.EDITOR_RES
    }

    // 键：1 版本文件路径，2 资源目录，3 主文件，4 通道，5 本地最新版本信息的键，6 解压目录一，7 解压目录二
    private fun initResMap(rn: String, editor: String): MutableMap<ResourceManagerService.ResType, MutableMap<Int, String>> {
        // Example: for RN_RES, entry 6 becomes <filesDir>/resource/rnlib/path1 and entry 7 becomes
        // <filesDir>/resource/rnlib/path2, two separate extraction targets. The editor map instead
        // uses editor, web/editor.html as its main file and android_asset/editor as its directory
        // entry. Only the channel in entry 4 differs between the debug and production maps.
        return mutableMapOf(
            ResourceManagerService.ResType.RN_RES to mutableMapOf(
                1 to RN_RES_DIR_NAME + "/" + RES_REVISION_FILE_NAME,
                2 to RN_RES_DIR_NAME,
                3 to RN_RES_FILE_NAME,
                4 to rn,
                5 to "KEY_RN_LATEST_LOCAL_VERSION_INFO",
                6 to application.filesDir.toString() + "/" + RES_DATA_ROOT_DIR +
                        "/" + RN_RES_DIR_NAME + "/" + RES_DEST_DIR1,
                7 to application.filesDir.toString() + "/" + RES_DATA_ROOT_DIR +
                        "/" + RN_RES_DIR_NAME + "/" + RES_DEST_DIR2
            ),
            ResourceManagerService.ResType.EDITOR_RES to mutableMapOf(
                1 to EDITOR_RES_DIR_NAME + "/web/" + RES_REVISION_FILE_NAME,
                2 to "android_asset/" + EDITOR_ASSETS_DIR,
                3 to EDITOR_RES_FILE_NAME,
                4 to editor,
                5 to "KEY_EDITOR_LATEST_LOCAL_VERSION_INFO",
                6 to application.filesDir.toString() + "/" + RES_DATA_ROOT_DIR +
                        "/" + EDITOR_RES_DIR_NAME + "/" + RES_DEST_DIR1,
                7 to application.filesDir.toString() + "/" + RES_DATA_ROOT_DIR +
                        "/" + EDITOR_RES_DIR_NAME + "/" + RES_DEST_DIR2
            )
        )
    }
}

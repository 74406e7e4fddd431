/*
 * Builds lookup tables of resource locations for the RN_RES and EDITOR_RES types once, at
 * construction, using the Application's files directory. The constructor fills a map from channel
 * name to type and a nested cache. In that cache, outer key 0 leads to channel 1 for the
 * internal-test set and channel 2 for the production set. The two sets differ only in the channel
 * string at entry 4. Callers read the whole nested map through getResourceCache and index it with
 * these integer keys. getCurrentRevisionPath builds its path on its own and does not read the
 * cache.
 */
package app.resource

import android.app.Application
import java.io.File
import config.ResourceConfig.ResourceType
import tuple.Pair2
import collections.MapUtils

class ResourcePathRegistry(private val application: Application) {

    /**
     * Maps each of the four zip channel names to its resource type. It is written only in init and
     * is not read anywhere in this class.
     */
    private val channelTypeMap: MutableMap<String, ResourceType> = HashMap()

    /**
     * outer key >> channel (1: internal test, 2: production) >> ResourceType >> entry key >> value
     */
    private val resourceCache: MutableMap<Int, Map<Int, Map<ResourceType, Map<Int, String>>>> = HashMap()


    init {
        channelTypeMap["mubu_rn_production"] = ResourceType.RN_RES
        channelTypeMap["mubu_rn_internal_test"] = ResourceType.RN_RES
        channelTypeMap["mubu_editor_production"] = ResourceType.EDITOR_RES
        channelTypeMap["mubu_editor_internal_test"] = ResourceType.EDITOR_RES
        val testMap = buildResourceMap(
            "mubu_rn_internal_test", "mubu_editor_internal_test"
        )
        val releaseMap = buildResourceMap(
            "mubu_rn_production", "mubu_editor_production"
        )
        // Only outer key 0 is filled, so a lookup with any other outer key returns null.
        resourceCache[0] = MapUtils.ofPairs(
            Pair2(1, testMap), Pair2(2, releaseMap)
        )
    }

    /**
     * Builds one channel's table. Both resource types use the same integer entry keys, so entry N
     * can be read the same way for either type.
     */
    private fun buildResourceMap(
        rnZipChannel: String, editorZipChannel: String
    ): Map<ResourceType, Map<Int, String>> {
        // 1: revision file, 2: resource folder, 3: entry file, 4: channel, 5: preferences key, 6/7: local paths
        val rnLibMap: Map<Int, String> = MapUtils.ofPairs(
            Pair2(1, "rnlib/current_revision"),
            Pair2(2, "rnlib"),
            Pair2(3, "index.android.bundle"),
            Pair2(4, rnZipChannel),
            Pair2(5, "KEY_RN_LATEST_LOCAL_VERSION_INFO"),
            Pair2(6, "${application.filesDir}/resource/rnlib/path1"),
            Pair2(7, "${application.filesDir}/resource/rnlib/path2")
        )

        // The editor's resource folder at entry 2 is under android_asset. Its local paths at
        // entries 6 and 7 sit under filesDir/resource, as the RN ones do.
        val editorMap: Map<Int, String> = MapUtils.ofPairs(
            Pair2(1, "editor/web/current_revision"),
            Pair2(2, "android_asset/editor"),
            Pair2(3, "web/editor.html"),
            Pair2(4, editorZipChannel),
            Pair2(5, "KEY_EDITOR_LATEST_LOCAL_VERSION_INFO"),
            Pair2(6, "${application.filesDir}/resource/editor/path1"),
            Pair2(7, "${application.filesDir}/resource/editor/path2")
        )

        // The result is keyed only by the two resource types, so a lookup with any other type
        // returns null.
        return MapUtils.ofPairs(
            Pair2(ResourceType.RN_RES, rnLibMap), Pair2(ResourceType.EDITOR_RES, editorMap)
        )
    }

    /**
     * 获取当前版本文件的相对路径
     */
    fun getCurrentRevisionPath(resType: ResourceType): String {
        // This returns a path built with the platform separator, and for the editor it nests under
        // web, as entry 1 in the cached map does.
        return when (resType) {
            // On Android, where the separator is '/', this gives "rnlib/current_revision". Any
            // ResourceType other than the two listed here returns an empty string.
            ResourceType.RN_RES -> "rnlib${File.separatorChar}current_revision"
            ResourceType.EDITOR_RES -> "editor${File.separatorChar}web${File.separatorChar}current_revision"
            else -> ""
        }
    }

    /**
     * Returns the backing HashMap itself, typed as read-only, so every caller sees the same
     * instance.
     */
    fun getResourceCache(): Map<Int, Map<Int, Map<ResourceType, Map<Int, String>>>> {
        return resourceCache
    }
}

/*
 * Contract for looking up managed resources by type. A direct lookup returns a ResourceInfo, and
 * an Rx Single yields the resource version as a string. ResType names the two resource kinds, and
 * ResourceInfo is an immutable holder of path, version and whether the resource comes from assets.
 */
package com.evtedor.app.contract.res;

import androidx.annotation.NonNull;

import io.reactivex.Single;

/**
 * 资源的统一管理 Service
 */
public interface ResourceManagerService {

    /**
     * 获取资源信息
     *
     * @param type 资源类型
     * @return 资源信息
     */
    ResourceInfo getResourceInfo(@NonNull ResType type);

    /**
     * 获取资源版本号
     *
     * @param type 资源类型
     * @return 资源版本号
     */
    Single<String> getResourceVersionSingle(@NonNull ResType type);

    enum ResType {
        /**
         * RN 资源
         */
        RN_RES,
        /**
         * Editor 资源
         */
        EDITOR_RES
    }

    class ResourceInfo {

        private final String path;
        /**
         * Exposed through getVersion and printed as version in toString, not under the field's own
         * name.
         */
        private final long   gecoVersion;
        private final boolean isAssetsRes;

        public ResourceInfo(String path, long gecoVersion, boolean isAssetsRes) {
            this.path = path;
            this.gecoVersion = gecoVersion;
            this.isAssetsRes = isAssetsRes;
        }

        public String getPath() {
            return path;
        }

        public long getVersion() {
            return gecoVersion;
        }

        public boolean isAssetsRes() {
            return isAssetsRes;
        }

        @Override
        public String toString() {
            return "ResourceInfo{" +
                    "path='" + path + '\'' +
                    ", version=" + gecoVersion +
                    ", isAssetsRes=" + isAssetsRes +
                    '}';
        }
    }
}

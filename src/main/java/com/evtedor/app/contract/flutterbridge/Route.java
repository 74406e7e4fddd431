/*
 * Groups string constants shared with Flutter: the paths of Flutter pages, the keys for arguments
 * passed with them, and a native route set that holds no values yet.
 */
package com.evtedor.app.contract.flutterbridge;

import androidx.annotation.StringDef;

/**
 * The nested annotation types only namespace their constants, and only NativeRoutePath carries
 * StringDef, so lint checks no values against the others.
 */
public interface Route {

    /**
     * mubu中的flutter路由地址列表
     */
    @interface FlutterRoutePath {
        /**选题广场路由*/
        String SELECTION_PAGE = "/selection";
        /**选题广场详情页 */
        String SELECTION_DETAIL_PAGE = "/selection/detail";
        /**发布页面*/
        String PUBLISH_PAGE = "/publish";
    }

    /**
     * 传递给flutter的参数key
     */
    @interface FlutterRouteParamKey {
        /**本地文档id*/
        String DOC_ID = "srcDocId";
        /**选题广场 选题id*/
        String EXPLORE_ID = "exploreId";
        /** 发布页面 发布的文档名称 */
        String DOC_TITLE = "docTitle";
        /** 开始时间 */
        String START_TIME = "startTime";
        /** 来源 */
        String SOURCE = "source";
    }

    /**
     * native中的路由地址列表
     */
    @StringDef({})
    @interface NativeRoutePath {
    }
}

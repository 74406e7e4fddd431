/*
 * Shared settings for offline resource updates: download and API timeouts in seconds, a table
 * name, and directory and file names; ResourceConfig joins RES_DATA_ROOT_DIR and
 * RES_REVISION_FILE_NAME into its paths.
 */
@file:JvmName("GeckoConstantKt")

package com.evtedor.common_app_lib.serviceimpl.resupdate.constants

const val TAG_PREFIX = "GECKO-->"

/**
 * 下载超时时间 单位：秒
 */
const val DOWNLOAD_TIME_OUT_SECOND = 600L

/**
 * API请求超时时间 单位：秒
 */
const val API_TIME_OUT_SECOND = 60L

/**
 * 整个离线资源存放的根目录名
 */
const val RES_DATA_ROOT_DIR = "resource"

/**
 * 下载资源文件存放的目录名
 */
const val GECKO_DOWNLOAD_DIR_NAME = "gecko"

/**
 * 资源相关配置表名称
 */
const val RES_UPDATE_TABLE = "offline_res"
/**
 * 当前版本号文件名
 */
const val RES_REVISION_FILE_NAME = "current_revision"
/**
 * 编辑器主页面文件名
 */
const val EDITOR_INDEX_FILE = "editor.html"

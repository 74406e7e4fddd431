/*
 * Names the update channels for the RN and editor bundles in debug and production, the two
 * extraction subdirectories, and the directory and main-file names of each bundle.
 */
@file:JvmName("ResourceConfigKt")

package com.evtedor.common_app_lib.serviceimpl.resupdate.config

/**
 * ResourceConfig maps this channel and the debug RN channel to RN_RES.
 */
const val MUBU_PRODUCTION_RN_CHANNEL = "mubu_rn_production"

//测试环境通道
const val MUBU_DEBUG_RN_CHANNEL = "mubu_rn_internal_test"

const val MUBU_PRODUCTION_EDITOR_CHANNEL = "mubu_editor_production"

const val MUBU_DEBUG_EDITOR_CHANNEL = "mubu_editor_internal_test"

//资源解压目标目录
const val RES_DEST_DIR1 = "path1"
const val RES_DEST_DIR2 = "path2"

//rn资源文件主目录名
const val RN_RES_DIR_NAME = "rnlib"
//rn代码在assets的路径
const val RN_ASSETS_DIR = "rnlib"
//rn代码主文件名，编译生成的js文件
const val RN_RES_FILE_NAME = "index.android.bundle"

//编辑器主目录名
const val EDITOR_RES_DIR_NAME = "editor"
//编辑器代码在assets的路径
const val EDITOR_ASSETS_DIR = "editor"
//编辑器主页面文件名称
const val EDITOR_RES_FILE_NAME = "web/editor.html"

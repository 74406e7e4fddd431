package com.evtedor.app.list.search

/**
 * 空搜索异常
 */
class EmptySearchException : Exception()

package com.evtedor.common_app_lib.serviceimpl

/**
 * File-private tag, separate from the companion TAG in DocDefinitionServiceImpl, so log lines from
 * this file are told apart.
 */
private const val TAG = "AccountServiceImpl"

/*
 * checkValidity(docId) returns the Single from pushChangeEvents(docId) as it is, so it emits that
 * call's result.
 */
package com.evtedor.app.contract;

import io.reactivex.Single;

/**
 * 文档定义的检查与推送。与 DocDefinitionService 是同一个服务，这里只是调用方使用的另一个名字。
 */
public interface ValidationService extends DocDefinitionService {

    default Single<Boolean> checkValidity(String docId) {
        return pushChangeEvents(docId);
    }
}

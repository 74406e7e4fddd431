package com.evtedor.app.contract.document;

/**
 * 数据库大小管理服务
 */
public interface DataBaseSizeControlService {


}

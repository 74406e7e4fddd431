package com.evtedor.app.facade.net.transformer;

import com.evtedor.app.contract.bean.ResponseBaseData;

/**
 * Rx空数据默认对象
 */
public class DataEmpty extends ResponseBaseData {
}

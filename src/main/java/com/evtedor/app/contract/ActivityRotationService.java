package com.evtedor.app.contract;

/**
 * 处理Activity的旋转
 */
public interface ActivityRotationService {

}

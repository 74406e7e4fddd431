package com.evtedor.app.launcher;

import android.app.Application;

/**
 * 该接口声明在其他 library 中的 Application
 */

public interface ApplicationProvider {

    /**
     * 获取一个 app 内所有的 application
     */
    Application[] provideApplications();
}

package com.bytedance.flutter.vessel.impl.log;

import com.bytedance.flutter.vessel.host.api.IHostAlogService;
import com.ss.android.agilelogger.a_2;

/**
 * Each level forwards tag and message unchanged to its own a_2 method. Nothing is filtered or
 * formatted here.
 */
public class HostALogImpl implements IHostAlogService {

    @Override
    public void debug(String tag, String msg) {
        a_2.b(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        a_2.e(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        a_2.c(tag, msg);
    }

    @Override
    public void verbose(String tag, String msg) {
        a_2.a(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        a_2.d(tag, msg);
    }
}

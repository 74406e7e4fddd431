package com.bytedance.flutter.vessel.impl.log;

import com.bytedance.flutter.vessel.host.api.IHostAlogService;
import com.ss.android.agilelogger.ALog;

/**
 * Each level forwards tag and message unchanged to its own ALog method. Nothing is filtered or
 * formatted here.
 */
public class HostALogImpl implements IHostAlogService {

    @Override
    public void debug(String tag, String msg) {
        ALog.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        ALog.e(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        ALog.i(tag, msg);
    }

    @Override
    public void verbose(String tag, String msg) {
        ALog.v(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        ALog.w(tag, msg);
    }
}

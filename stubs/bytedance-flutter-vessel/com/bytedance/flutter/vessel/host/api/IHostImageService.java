// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.host.api;

import com.bytedance.transbridgefluimpl.util.Calls;

import java.util.Map;

public interface IHostImageService {
    void load(String url, int width, int height, float scale, Calls.RCallBack<Map> callBack, String key);

    void getFrame(Object codec, int repeat, Calls.RCallBack<Map> callBack);

    void release(String key);
}

// Stand-in for Lark's internal service and thread libraries (com.bytedance.ee, not served by any registry): only what the tree calls.
package com.bytedance.ee.bear.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxSchedulers {

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}

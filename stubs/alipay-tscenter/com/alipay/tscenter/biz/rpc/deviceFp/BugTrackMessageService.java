// Stand-in for Alipay's security report client (com.alipay.tscenter), which no reachable registry serves: only the members the tree calls.
package com.alipay.tscenter.biz.rpc.deviceFp;

/** Remote service that collects bug-track logs; answers JSON text. */
public interface BugTrackMessageService {
    String logCollect(String payload);
}

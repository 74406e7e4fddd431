// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.host.api.network;

public interface IHostTaskService {
    void cancelDownload(int taskId);

    void cancelUpload(long taskId);
}

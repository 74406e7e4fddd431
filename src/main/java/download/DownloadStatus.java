package download;

/**
 * Final outcome of a download request.
 */
public enum DownloadStatus {
    COMPLETED,                // 下载完成
    ERROR,                    // 下载失败
    CANCELED,                 // 下载被取消
    FILE_BUSY,                // 文件已占用
    SAME_TASK_BUSY,           // 下载任务已存在
    PRE_ALLOCATE_FAILED,      // 磁盘空间预设失败
}

/*
 * Names the reasons a download can fail, such as stale info, a missing file or a changed server
 * response.
 */
package download;

public enum DownloadErrorCode {
    INFO_DIRTY,
    FILE_NOT_EXIST,
    OUTPUT_STREAM_NOT_SUPPORT,
    RESPONSE_ETAG_CHANGED,                 // 文件已发生改变
    RESPONSE_PRECONDITION_FAILED,          // 前置条件失败
    RESPONSE_CREATED_RANGE_NOT_FROM_0,
    RESPONSE_RESET_RANGE_NOT_FROM_0,
    CONTENT_LENGTH_CHANGED                 // contentLength 发生变化
}

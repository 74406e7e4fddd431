package com.evtedor.app.facade.web.resource;

/**
 * <p>description:插图分析类</p>
 */
public interface IWebResourceAnalytic {

    /**
     * 插图下载相关数据统计
     *
     * @param isSuccess 是否成功
     * @param isNetImage 是否是网络图片
     * @param tags  热门标签
     * @param categories 分类
     * @param errorMessage 错误信息
     * @param netType 网络类型
     * @param fileSize 文件大小
     * @param costTime 耗时
     */
    void reportDownLoadImages(String isSuccess, String isNetImage,
            String tags, String categories,
            String errorMessage, String netType, long fileSize, long costTime);

    /**
     * 上传网络插图相关数据统计
     *
     * @param isSuccess 是否成功
     * @param fileSize 文件大小
     * @param costTime 耗时
     * @param errorMessage 错误信息
     * @param netType 网络类型
     */
    void reportUpLoadNetImages(String isSuccess, String domain, String errorMessage,
            String netType, String imageType, long fileSize, long costTime
    );
}

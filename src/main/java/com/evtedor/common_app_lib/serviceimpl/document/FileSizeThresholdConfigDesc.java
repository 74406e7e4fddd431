/*
 * Names the cloud config entry for disk-path monitoring and supplies its defaults through a new
 * bean on each getValue. DataBaseSizeControlServiceImpl reads open_monitor to decide whether to
 * scan, and turns check_interval from hours into milliseconds. It compares each megabyte
 * threshold, times 1024×1024, against one path: glide_cache against image_manager_disk_cache,
 * luban_cache against luban_disk_cache, user_data against the account's userData folder,
 * slardar_log against log, file_detail against template.realm, and export_images against the
 * export-images folder.
 */
package com.evtedor.common_app_lib.serviceimpl.document;

import androidx.annotation.Keep;

import com.evtedor.app.contract.appcloudconfig.ConfigDesc;

public class FileSizeThresholdConfigDesc implements ConfigDesc<FileSizeThresholdConfigDesc.FileSizeThresholdBean> {

    @Override
    public FileSizeThresholdBean getValue() {
        return new FileSizeThresholdBean();
    }

    @Keep
    public static class FileSizeThresholdBean {
        //文件大小监控开关
        public boolean open_monitor = true;
        //监控间隔时间，小时单位，默认 2 天
        public int check_interval = 48;
        //glide 监控目录资源最大阈值，单位 M，默认 250 M
        public int glide_cache = 250;
        //鲁班压缩监控目录资源最大阈值，单位 M，默认 100 M
        public int luban_cache = 100;
        //用户行为数据存储监控资源最大阈值，单位 M，默认 200 M
        public int user_data = 200;
        //日志信息监控资源最大阈值，单位 M，默认 20 M
        public int slardar_log = 20;
        //文件信息存储监控资源最大阈值，单位 M， 默认 500 M
        public int file_detail = 500;
        //导出思维图监控文件夹内所有文件最大阈值，单位 M，默认 10M
        public int export_images = 10;

        @Override
        public String toString() {
            return "FileSizeThresholdBean{" +
                    "open_monitor=" + open_monitor +
                    ", check_interval=" + check_interval +
                    ", glide_cache=" + glide_cache +
                    ", luban_cache=" + luban_cache +
                    ", user_data=" + user_data +
                    ", slardar_log=" + slardar_log +
                    ", file_detail=" + file_detail +
                    ", export_images=" + export_images +
                    '}';
        }
    }

    @Override
    public String getKey() {
        return "android_disk_path_monitor ";
    }
}

package app.screenshot;

import java.io.File;
import java.util.List;

// 观察者
public interface ScreenshotListener {

    /**
     * @param finish 当前截屏页
     * @param total  总共截屏页
     */
    void onProgress(int finish, int total);

    /**
     * 初始化和最终合图环节出现错误 都会触发
     *
     * @param code errorCode
     * @param msg  errorMessage
     */
    void onFailed(String code, String msg);

    /**
     * Called with the saved long image, its split parts and the final scale, which is lower after
     * OOM retries.
     */
    void onCaptured(File longImage, List<File> longImages, float scale);
}

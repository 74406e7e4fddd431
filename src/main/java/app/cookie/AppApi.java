/*
 * Retrofit service with three POST calls that upload device info, app user info and user trace
 * data. Each bean is sent as the request body, and each call returns a Flowable<Object>, so
 * callers get the response untyped.
 */
package app.cookie;

import io.reactivex.Flowable;
import com.evtedor.app.facade.net.TraceData;
import com.evtedor.app.facade.net.trace.AppUserBean;
import com.evtedor.app.facade.net.trace.DeviceInfoBean;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppApi {
    /**
     * 上传设备信息
     *
     * @param deviceInfoBean bean
     */
    @POST("/v4/api/common/user/device_info")
    @NotNull
    Flowable<Object> uploadDeviceInfo(@NotNull @Body DeviceInfoBean deviceInfoBean);

    /**
     * 上传app信息
     *
     * @param appUserBean bean
     */
    @POST("/v4/api/common/user/user_app_info")
    @NotNull
    Flowable<Object> uploadAppUserInfo(@NotNull @Body AppUserBean appUserBean);

    /**
     * 上传用户Trace
     *
     * @param traceData bean
     */
    @POST("/v4/api/user/trace")
    @NotNull
    Flowable<Object> uploadTrace(@NotNull @Body TraceData traceData);
}

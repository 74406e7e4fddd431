package app.docmeta3;

import io.reactivex.Flowable;
import com.evtedor.app.contract.docmeta.bean.SyncMetaParam;
import com.evtedor.app.contract.docmeta.bean.SyncMetaResponseData;
import com.evtedor.app.facade.net.NetResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 云同步接口
 */
public interface SyncMetaApi {

    /**
     * 云同步文档接口
     */
    @NotNull
    @POST("/v3/api/sync/meta_v2")
    Flowable<NetResponse<SyncMetaResponseData>> syncMeta(@Body @NotNull SyncMetaParam param);

}

/*
 * Retrofit interface that posts RefreshUserParams as the body to the current-user endpoint and
 * emits the wrapped Account response as a Flowable.
 */
package app.account;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.setting.account.model.RefreshUserParams;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RefreshUserApi {

    @NotNull
    @POST("/v3/api/user/current_user")
    Flowable<NetResponse<AccountService.Account>> refreshCurrentUser(@Body @NotNull RefreshUserParams body);
}

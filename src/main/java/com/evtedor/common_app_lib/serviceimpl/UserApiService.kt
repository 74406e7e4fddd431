/*
 * Retrofit interface for the current-user endpoint: syncUserInfo posts the refresh parameters as
 * the request body and emits the account wrapped in a NetResponse.
 */
package com.evtedor.common_app_lib.serviceimpl

import com.evtedor.app.contract.AccountService
import com.evtedor.app.facade.net.NetResponse
import com.evtedor.setting.account.model.RefreshUserParams
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

interface UserApiService {

    @POST("/v3/api/user/current_user")
    fun syncUserInfo(@Body refreshUserParams: RefreshUserParams): Flowable<NetResponse<AccountService.Account>>

}

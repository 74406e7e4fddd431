/*
 * Chains the two-step anonymous sign-up into one Single. It first requests a pre-registration
 * token. It then signs that token with an MD5 of a fixed prefix plus the token. Finally it posts
 * the token and signature to the anonymous registration call and emits the account that call
 * returns.
 */
package com.evtedor.app.facade.login;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.login.bean.AnonymousParams;
import com.evtedor.app.contract.login.bean.AnonymousPreRegResponse;
import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;
import com.evtedor.app.util.MD5Util;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class LoginHelper {

    /**
     * 通过获取token，计算签名得到匿名登录的Params
     * @param loginRequestService
     * @return Single<Account>
     */
    public static Single<AccountService.Account> getAnonymousSingle(final LoginRequestService loginRequestService) {
        // NetDataTransformer turns each NetResponse into its payload, so the concatMap step
        // receives the AnonymousPreRegResponse itself.
        return loginRequestService.anonymousPreReg()
                                  .compose(new NetDataTransformer<NetResponse<AnonymousPreRegResponse>, AnonymousPreRegResponse>())
                                  .concatMap(new Function<AnonymousPreRegResponse, Publisher<AccountService.Account>>() {
                                      @Override
                                      public Publisher<AccountService.Account> apply(final AnonymousPreRegResponse anonymousPreRegReponse) throws Exception {
                                          String token = anonymousPreRegReponse.getToken();
                                          // The hash input is the fixed prefix followed directly
                                          // by the token, with no separator; for token abc, the
                                          // hash covers the prefix and then abc.
                                          String md5 = "YOUR_ANONYMOUS_SIGN_SALT" + token;
                                          String md5Result = MD5Util.getMD5(md5);
                                          AnonymousParams anonymousParams = new AnonymousParams();
                                          anonymousParams.token = token;
                                          anonymousParams.sign = md5Result;
                                          // The second request starts only after the first emits,
                                          // and its payload is unwrapped the same way. The
                                          // singleOrError at the end fails the Single if no
                                          // account, or more than one, comes through.
                                          return loginRequestService.anonymousReg(anonymousParams).compose(new NetDataTransformer<NetResponse<AccountService.Account>, AccountService.Account>());

                                      }
                                  })
                                  .singleOrError();
    }
}

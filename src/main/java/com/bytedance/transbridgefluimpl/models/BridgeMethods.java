/*
 * Supplies building blocks for bridge methods that each answer a call with a Single of
 * IBridgeResult. ComposeMethod dispatches by method name to registered sub-methods,
 * AsyncBridgeMethod turns callback-style work into a Single, and TypedMethod decodes JSON params
 * into the subclass's declared Params type before calling it. The plain Public, Private and
 * Protected classes differ only in the MethodType set they report and answer every call with
 * none().
 */
package com.bytedance.transbridgefluimpl.models;

import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeMethod;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.util.BridgeJson;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class BridgeMethods {

    /**
     * Even a reflective construction fails, leaving only the static members and nested types in
     * use.
     */
    private BridgeMethods() throws IllegalAccessException {
        throw new IllegalAccessException("illegal constructor");
    }

    public static IBridgeResult none() {
        // Uses code -2, the value of BridgeResult.CODE_NOT_FOUND, with the message "none" and an
        // empty JSON object as data.
        return IBridgeResult.BridgeResultStub.createBridgeResult(-2,"none",new JsonObject());
    }

    public static Single<IBridgeResult> noneOf() {
        return Single.just(none());
    }

    public static interface IAsyncBridgeMethod<T> extends IBridgeMethod {
        Calls.RCallAble<T> onCallAble(IBridgeContext bridgeContext, String method, JsonObject params);
    }

    public abstract static class ComposeMethod implements IBridgeMethod {

        protected Map<String, IBridgeMethod> methods = new HashMap<>();

        public Map<String, IBridgeMethod> getMethods() {
            return methods;
        }

        @Override
        public EnumSet<MethodType> getType() {
            return EnumSet.of(MethodType.PUBLIC);
        }

        /**
         * Returns the method previously registered under the key, or null; a duplicate key
         * replaces the earlier entry.
         */
        public IBridgeMethod registerSubMethod(String key, IBridgeMethod method) {
            return methods.put(key, method);
        }

        @Override
        public Single<IBridgeResult> call(IBridgeContext bridgeContext, String method, JsonObject params) {
            // The same method name used for the lookup is passed on to the sub-method; an unknown
            // name yields a not-found result (code -2, "<name> not found") instead of an error.
            IBridgeMethod resultMethod = methods.get(method);
            if (resultMethod == null) {
                return Single.just(BridgeResult.createMethodNotFoundResult(method));
            } else {
                return resultMethod.call(bridgeContext, method, params);
            }
        }


    }

    public abstract static class AsyncBridgeMethod<T> implements IAsyncBridgeMethod<T> {

        public abstract void call(IBridgeContext bridgeContext, String method, JsonObject methodParams, Calls.RCallBack<T> callBack);


        @Override
        public EnumSet<MethodType> getType() {
            return EnumSet.of(MethodType.PUBLIC);
        }

        @Override
        public Calls.RCallAble<T> onCallAble(IBridgeContext bridgeContext, String method, JsonObject params) {
            // Wraps the callback-style call so that nothing runs until enqueue is called with a
            // callback.
            return new Calls.RAsyncAbleSimply<T>() {
                @Override
                public void enqueue(Calls.RCallBack<T> rCallBack) {
                    AsyncBridgeMethod.this.call(bridgeContext, method, params, rCallBack);
                }
            };
        }

        @Override
        public Single<IBridgeResult> call(IBridgeContext bridgeContext, String method, JsonObject params) {
            // A value of T becomes a success result: a JsonElement is re-wrapped through
            // BridgeJson so the JsonElement overload builds a JSON-typed result, while any other
            // value gets a generic one. Any error in the chain becomes a code 0 result carrying
            // the throwable's message, so the Single itself does not fail.
            return Calls.callToSingle(onCallAble(bridgeContext, method, params)).map(new Function<T, IBridgeResult>() {
                @Override
                public IBridgeResult apply(T t) throws Exception {
                    if (t instanceof JsonElement) {
                        return BridgeResult.createSuccessBridgeResult(BridgeJson.toJsonElement(t));
                    } else {
                        return BridgeResult.createSuccessBridgeResult(t);
                    }
                }
            }).onErrorReturn(new Function<Throwable, IBridgeResult>() {
                @Override
                public IBridgeResult apply(Throwable throwable) throws Exception {
                    return BridgeResult.createErrorBridgeResult(throwable.getMessage());
                }
            });
        }
    }

    public static class PublicMethod implements IBridgeMethod {

        @Override
        public EnumSet<MethodType> getType() {
            return EnumSet.of(MethodType.PUBLIC);
        }

        @Override
        public Single<IBridgeResult> call(IBridgeContext bridgeContext, String method, JsonObject params) {
            // Answers with none() unless a subclass overrides call.
            return BridgeMethods.noneOf();
        }


    }


    public static class PrivateMethod implements IBridgeMethod {


        @Override
        public EnumSet<MethodType> getType() {
            return EnumSet.of(MethodType.PRIVATE);
        }

        @Override
        public Single<IBridgeResult> call(IBridgeContext bridgeContext, String method, JsonObject params) {
            return BridgeMethods.noneOf();
        }


    }

    public static class ProtectedMethod implements IBridgeMethod {


        @Override
        public EnumSet<MethodType> getType() {
            return EnumSet.of(MethodType.PROTECTED);
        }

        @Override
        public Single<IBridgeResult> call(IBridgeContext bridgeContext, String method, JsonObject params) {
            return BridgeMethods.noneOf();
        }


    }

    public abstract static class TypedMethod<Params, Result> implements IBridgeMethod {

        private Params getTypedParams(JsonObject params) {
            if (!BridgeJson.isEmpty(params)) {
                // The Params type is read from the first type argument of the runtime class's
                // direct generic superclass, so a subclass must extend a Typed*Method directly
                // with concrete arguments; for class Foo extends TypedPublicMethod<Req, Resp>, Req
                // is decoded. Otherwise the cast to ParameterizedType fails with a
                // ClassCastException.
                Type paramsTypeClass = Objects.requireNonNull(getClass().getGenericSuperclass());
                Type[] paddingTypes = ((ParameterizedType) paramsTypeClass).getActualTypeArguments();
                return BridgeJson.fromJson(params.toString(), paddingTypes[0]);
            }
            // Params that BridgeJson treats as empty reach the typed call as null.
            return null;
        }

        protected abstract Single<Result> call(IBridgeContext bridgeContext, String method, Params params);


        @Override
        public Single<IBridgeResult> call(IBridgeContext bridgeContext, String method, JsonObject params) {
            Single<Result> result = call(bridgeContext, method, getTypedParams(params));
            // A subclass returning null gets the error result "no typed result"; unlike
            // AsyncBridgeMethod, errors emitted by the returned Single are not converted and reach
            // the subscriber.
            if (result != null) {
                return result.map(new Function<Result, IBridgeResult>() {
                    @Override
                    public IBridgeResult apply(Result result) throws Exception {
                        return BridgeResult.createSuccessBridgeResult(result);
                    }
                });
            } else {
                return BridgeResult.createSingleErrorBridgeResult("no typed result");
            }
        }

    }

    public abstract static class TypedPublicMethod<Params, Result> extends TypedMethod<Params, Result> {

        @Override
        public EnumSet<MethodType> getType() {
            // Each typed variant reports TYPED together with its visibility.
            return EnumSet.of(MethodType.TYPED, MethodType.PUBLIC);
        }

    }

    public abstract static class TypedPrivateMethod<Params, Result> extends TypedMethod<Params, Result> {

        @Override
        public EnumSet<MethodType> getType() {
            return EnumSet.of(MethodType.TYPED, MethodType.PRIVATE);
        }

    }

    public abstract static class TypedProtectedMethod<Params, Result> extends TypedMethod<Params, Result> {

        @Override
        public EnumSet<MethodType> getType() {
            return EnumSet.of(MethodType.TYPED, MethodType.PROTECTED);
        }

    }

}

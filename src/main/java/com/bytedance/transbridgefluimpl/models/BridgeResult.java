/*
 * Defines the result codes and the two result classes that bridge methods answer with, plus
 * factories that build them. BridgeJsonResult carries JsonElement data and reports
 * ResultType.JSON; BridgeGenericResult carries any other type and reports STANDARD. Which class a
 * factory builds depends on the compile-time type of the data argument, since the
 * createBridgeResult overloads are chosen statically, not on the runtime object.
 */
package com.bytedance.transbridgefluimpl.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.util.BridgeJson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public final class BridgeResult {

    public static final int CODE_ERROR = 0;

    public static final int CODE_NO_PRIVILEGE = -1;

    public static final int CODE_NOT_FOUND = -2;

    public static final int CODE_SUCCESS = 1;

    public static final String MESSAGE_SUCCESS = "success";

    public static abstract class BridgeBaseResult<T> implements IBridgeResult<T> {

        @SerializedName("code")
        protected int code;

        @SerializedName("message")
        protected String message;

        @SerializedName("data")
        protected T data;

        /**
         * A result made this way keeps code 0 with a null message and data, so isError() reports
         * true.
         */
        public BridgeBaseResult() {
        }

        public BridgeBaseResult(int code, String message, T data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        /**
         * Only code 0 counts as an error; a no-privilege result (-1) is neither an error nor
         * notImplement.
         */
        public boolean isError() {
            return code() == CODE_ERROR;
        }

        public boolean notImplement() {
            return code() == CODE_NOT_FOUND;
        }

        @Override
        @NonNull
        public JsonElement toJson() {
            return BridgeJson.toJsonElement(this);
        }

        @Override
        @NonNull
        public Map<String, Object> toMap() {
            // Reads through the accessor methods rather than the fields, so the keys code, message
            // and data carry whatever the subclass returns.
            Map<String, Object> map = new HashMap<>();
            map.put("code", code());
            map.put("message", message());
            map.put("data", data());
            return map;
        }
    }

    public static class BridgeGenericResult<T> extends BridgeBaseResult<T> {

        public BridgeGenericResult(int code, String message, T data) {
            super(code, message, data);
        }

        @Override
        @NonNull
        public int code() {
            return code;
        }

        @Nullable
        @Override
        public T data() {
            return data;
        }

        @NonNull
        @Override
        public String message() {
            return message;
        }

        @NonNull
        @Override
        public EnumSet<ResultType> type() {
            return EnumSet.of(ResultType.STANDARD);
        }
    }

    public static class BridgeJsonResult extends BridgeBaseResult<JsonElement> {

        public BridgeJsonResult(int code, String message, JsonElement data) {
            super(code, message, data);
        }

        @Override
        @NonNull
        public int code() {
            return code;
        }

        @NonNull
        @Override
        public String message() {
            return message;
        }

        @Nullable
        @Override
        public JsonElement data() {
            return data;
        }

        @NonNull
        @Override
        public EnumSet<ResultType> type() {
            return EnumSet.of(ResultType.JSON);
        }


    }

    public static IBridgeResult createErrorBridgeResult(String message) {
        // The null literal matches both createBridgeResult overloads, and Java picks the more
        // specific JsonElement one, so error, not-found and no-privilege results are all
        // BridgeJsonResult with null data.
        return createBridgeResult(CODE_ERROR, message, null);
    }

    public static Single<IBridgeResult> createSingleErrorBridgeResult(String message) {
        return Single.just(createErrorBridgeResult(message));
    }

    public static <T> IBridgeResult<T> createSuccessBridgeResult(T data) {
        // T is a type variable here, so this always calls the generic overload and builds a
        // BridgeGenericResult, even when the runtime value is a JsonElement.
        return createBridgeResult(CODE_SUCCESS, MESSAGE_SUCCESS, data);
    }


    public static IBridgeResult createSuccessBridgeResult(JsonElement data) {
        return createBridgeResult(CODE_SUCCESS, MESSAGE_SUCCESS, data);
    }

    public static <T> Single<IBridgeResult> createSingleSuccessBridgeResult(T data) {
        // The runtime check routes JsonElement data to the JSON overload; for example, a
        // JsonObject gives a BridgeJsonResult and a String gives a BridgeGenericResult.
        if (data instanceof JsonElement) {
            return createSingleSuccessBridgeResult((JsonElement) data);
        } else {
            return Single.just(createSuccessBridgeResult(data))
                    .map(new Function<IBridgeResult<T>, IBridgeResult>() {
                        @Override
                        public IBridgeResult apply(IBridgeResult<T> result) throws Exception {
                            // Returning the same object only widens Single<IBridgeResult<T>> to
                            // Single<IBridgeResult>, which the generic types would not allow
                            // directly.
                            return result;
                        }

                    });
        }
    }

    public static Single<IBridgeResult> createSingleSuccessBridgeResult(JsonElement data) {
        return Single.just(createSuccessBridgeResult(data));
    }


    public static IBridgeResult createMethodNotFoundResult(String method) {
        // For the method "open" the message reads "open not found".
        return createBridgeResult(CODE_NOT_FOUND, method + " not found", null);
    }

    public static IBridgeResult createNoPrivilegeResult(String method) {
        return createBridgeResult(CODE_NO_PRIVILEGE, "No privilege calling " + method, null);
    }

    public static IBridgeResult createBridgeResult(@NonNull int code, @NonNull String message, @Nullable JsonElement data) {
        return new BridgeJsonResult(code,message,data);
    }

    public static <T> IBridgeResult<T> createBridgeResult(@NonNull int code, @NonNull String message, @Nullable T data) {
        return new BridgeGenericResult<T>(code,message,data);
    }


}

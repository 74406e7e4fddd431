// Stand-in for Pandora (tech.linjiang.pandora), a debug tool served only by JitPack: its network inspector passes requests through unchanged.
package tech.linjiang.pandora;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class Pandora {
    private static final Pandora INSTANCE = new Pandora();

    private final Interceptor mInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request());
        }
    };

    public static Pandora get() {
        return INSTANCE;
    }

    public Interceptor getInterceptor() {
        return mInterceptor;
    }
}

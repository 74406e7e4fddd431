/*
 * Process-wide registry and dispatcher for bridge methods that are called by name with a JSON
 * parameter object. Methods are registered as ready instances, as classes instantiated on first
 * lookup, or in bulk from a ComposeMethod, whose map entries and @SubMethod fields and methods are
 * registered under names of the form namespace.member. call resolves a named hook before a regular
 * method and otherwise falls back to the global ghost hook. It then checks every authenticator,
 * runs the method, and delivers the Single's result or error to the context callback on the main
 * looper. A separate module store keys objects by a caller-chosen type and a per-view id from
 * ViewIDMarker, and drops a view's entry once that view detaches.
 */
package com.bytedance.transbridgefluimpl;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.transbridge.core.IBridgeAuth;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeMethod;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.exception.IExceptionHandler;
import com.bytedance.transbridgefluimpl.hooks.IBridgeHook;
import com.bytedance.transbridgefluimpl.hooks.IGhostHook;
import com.bytedance.transbridgefluimpl.models.BridgeMethods;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Bridges {
    private IGhostHook mGlobalHook;
    private IExceptionHandler mExceptionHandler;
    /**
     * Ready method instances by full name; lazily created methods are added here by get.
     */
    private ConcurrentHashMap<String, IBridgeMethod> mInstMethods = new ConcurrentHashMap<>();
    /**
     * Classes instantiated with their no-argument constructor on first get; the entry stays after
     * creation, but get checks mInstMethods first and so reuses the cached instance.
     */
    private ConcurrentHashMap<String, Class<? extends IBridgeMethod>> mLazyMethods = new ConcurrentHashMap<>();
    /**
     * Hooks by name; in call a hook takes precedence over a regular method with the same name.
     */
    private ConcurrentHashMap<String, IBridgeHook> mBridgeHooks = new ConcurrentHashMap<>();
    /**
     * Module objects keyed first by a caller-chosen type, then by view bridge id, with -1 for the
     * global module; values may be WeakReference wrappers that are unwrapped on read.
     */
    private Map<Object, Map<Integer, Object>> mModules = new ConcurrentHashMap<>();
    /**
     * auth checks these in insertion order, and the first refusal decides.
     */
    private List<IBridgeAuth> mAuthenticators = new ArrayList<>();

    public IExceptionHandler getExceptionHandler() {
        return mExceptionHandler;
    }

    public boolean hasGlobalHook() {
        return mGlobalHook != null;
    }

    private static Bridges sInstance;

    /**
     * Lazy singleton with double-checked creation; the bulk register method also registers through
     * this instance.
     */
    public static Bridges getInstance() {
        if (sInstance == null) {
            synchronized (Bridges.class) {
                //noinspection ConstantConditions
                if (sInstance == null) {
                    sInstance = new Bridges();
                }
            }
        }
        return sInstance;
    }

    private Bridges() {
    }

    public void setExceptionHandler(IExceptionHandler exceptionHandler) {
        this.mExceptionHandler = exceptionHandler;
    }

    public void addAuth(IBridgeAuth authenticator) {
        this.mAuthenticators.add(authenticator);
    }

    public boolean hasHook(String name) {
        return mBridgeHooks.containsKey(name);
    }

    public void removeAuth(IBridgeAuth authenticator) {
        this.mAuthenticators.remove(authenticator);
    }

    public IBridgeHook getHook(String name) {
        return this.mBridgeHooks.get(name);
    }

    public void unregisterHooks(String name) {
        if (!TextUtils.isEmpty(name)) {
            this.mBridgeHooks.remove(name);
        }
    }

    public boolean has(String name) {
        return mInstMethods.containsKey(name) || mLazyMethods.containsKey(name);
    }

    public void unregister(String name) {
        if (!TextUtils.isEmpty(name)) {
            this.mInstMethods.remove(name);
            this.mLazyMethods.remove(name);
        }
    }

    /**
     * Returns the cached instance if present; otherwise it creates one from the lazy class and
     * caches it through register so later lookups reuse it. It returns null for unknown names and
     * on failed creation, passing the exception to the handler when one is set.
     */
    public IBridgeMethod get(String name) {
        if (has(name)) {
            IBridgeMethod method = mInstMethods.get(name);
            if (method != null) {
                return method;
            } else {
                Class<? extends IBridgeMethod> clz = mLazyMethods.get(name);
                try {
                    IBridgeMethod instance = clz != null ? clz.newInstance() : null;
                    if (instance != null) {
                        register(name, instance);
                        return instance;
                    }
                } catch (Exception ex) {
                    if (this.mExceptionHandler != null) {
                        this.mExceptionHandler.handleException(ex);
                    }
                }
            }
        }
        return null;
    }

    public void register(String name, BridgeMethods.ComposeMethod methods) {
        this.register(name, null, methods);
    }

    /**
     * Empty names and null methods are ignored, and an existing entry with the same name is
     * replaced.
     */
    public void register(String name, IBridgeMethod method) {
        if (!TextUtils.isEmpty(name) && method != null) {
            this.mInstMethods.put(name, method);
        }
    }

    public void registerHooks(String name, IBridgeHook hookMethod) {
        if (!TextUtils.isEmpty(name) && hookMethod != null) {
            this.mBridgeHooks.put(name, hookMethod);
        }
    }

    /**
     * Unwraps a WeakReference once and returns the value only if it is an instance of cls; a
     * cleared reference or a value of another type gives null.
     */
    private <T> T getTypedObject(Object obj, Class<T> cls) {
        if (obj != null) {
            if (obj instanceof WeakReference) {
                obj = ((WeakReference) obj).get();
            }
            if (cls.isInstance(obj)) {
                return (T) obj;
            }
        }

        return null;
    }

    private boolean hasInterfaceInChain(Class superClass, Class<IBridgeMethod> ifClass) {
        while (superClass != null) {
            if (ifClass != null) {
                if (!Arrays.asList(superClass.getInterfaces()).contains(ifClass)) {
                    return true;
                }
            } else {
                return false;
            }
            superClass = superClass.getSuperclass();
        }
        return false;
    }

    /**
     * Stores only the class, and get performs instantiation on first lookup.
     */
    public void register(String name, Class<? extends IBridgeMethod> clz) {
        if (!TextUtils.isEmpty(name) && clz != null) {
            this.mLazyMethods.put(name, clz);
        }
    }

    /**
     * removes the module registered for the view under the given type
     */
    public void removeModule(View view, final Object type) {
        // ensureBridgeId tags a view that has no id yet, so removing from an untagged view gives
        // it a fresh id that matches no stored entry.
        Integer viewId = ViewIDMarker.ensureBridgeId(view);
        Map<Integer, Object> modules = mModules.get(type);
        if (modules != null) {
            modules.remove(viewId);
        }
    }

    /**
     * for authentication the bridge method
     */
    public boolean auth(IBridgeContext context, IBridgeMethod method) {
        // With no authenticators every call is allowed; method may be null when nothing is
        // registered under the called name.
        if (mAuthenticators != null && mAuthenticators.size() > 0) {
            for (IBridgeAuth authenticator : mAuthenticators) {
                if (!authenticator.auth(context, method)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns null when the type was never added, but an empty list when it was added and every
     * stored object is cleared or not of cls; the global -1 entry is included alongside per-view
     * entries.
     */
    public <T> List<T> getModules(Object type, Class<T> cls) {
        if (mModules.containsKey(type)) {
            List<T> modules = new ArrayList<>();

            Map<Integer, Object> module = mModules.get(type);
            if (module != null) {
                for (Map.Entry<Integer, Object> entry : module.entrySet()) {
                    T obj = getTypedObject(entry.getValue(), cls);
                    if (obj != null) {
                        modules.add(obj);
                    }
                }
            }
            return modules;
        }
        return null;
    }

    /*
    * using reflective technology to register sync method
     */
    private void registerSyncMethod(final String name, final Method method, final BridgeMethods.ComposeMethod methods) {
        // Registered as namespace.methodName; the reflected method must accept (IBridgeContext,
        // String, JsonObject) and return a Single of IBridgeResult.
        this.register(name + "." + method.getName(), new BridgeMethods.PublicMethod() {
            @Override
            public Single<IBridgeResult> call(IBridgeContext context, String name, JsonObject parameters) {
                try {
                    // Invoked on the ComposeMethod instance; a reflective failure is printed and
                    // answered with an error result for this name.
                    return (Single<IBridgeResult>) method.invoke(methods, context, name, parameters);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                    return BridgeResult.createSingleErrorBridgeResult(name);
                }
            }
        });
    }

    /**
     * Stored under key -1, the same id that ViewIDMarker reports for a null or untagged view, so
     * getModule with such a view finds this global module.
     */
    public void addGlobalModule(Object type, Object object, boolean isWeak) {
        Map<Integer, Object> modules = mModules.get(type);
        if (modules == null) {
            modules = new ConcurrentHashMap<>();
            mModules.put(type, modules);
        }
        modules.put(-1, isWeak ? new WeakReference<>(object) : object);
    }

    /**
     * Uses getBridgeId, which never tags the view: an untagged view yields -1 and so finds the
     * global module for this type if one was added.
     */
    public <T> T getModule(View view, Object type, Class<T> cls) {
        if (mModules.containsKey(type)) {
            Map<Integer, Object> modules = mModules.get(type);
            int viewId = ViewIDMarker.getBridgeId(view);
            if (modules != null && modules.containsKey(viewId)) {
                return getTypedObject(modules.get(viewId), cls);
            }
        }
        return null;
    }

    /**
     * The name is resolved once: a named hook first, then a regular method, and only when neither
     * exists the global ghost hook if one is set.
     */
    public void call(final String name, final JsonObject parameters, final IBridgeContext context) {
        Single<IBridgeResult> result = null;
        boolean hasMethods = has(name);
        boolean hasHookMethods = hasHook(name);
        boolean hasHook = hasGlobalHook();
        IBridgeMethod method = null;
        if (hasHookMethods) {
            method = getHook(name);
        } else if (hasMethods) {
            method = get(name);
        }

        // Authentication runs before any result is produced, so a refusal reports no privilege
        // even for names that have nothing registered.
        if (auth(context, method)) {
            if (hasMethods || hasHookMethods) {
                // has can be true while get returns null when lazy creation fails; result then
                // stays null, and the caller is told the method was not found.
                result = method != null ? method.call(context, name, parameters) : null;
            } else if (hasHook) {
                result = mGlobalHook.onGhostHooks(context, name, parameters);
            }

            if (result != null) {
                // Both the result and the error reach the context on the main thread; errors also
                // go to the exception handler when one is set.
                result.observeOn(AndroidSchedulers.from(Looper.getMainLooper())).subscribe(new Consumer<IBridgeResult>() {
                    @Override
                    public void accept(IBridgeResult result) {
                        context.callback(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        context.callback(BridgeResult.createErrorBridgeResult(throwable.getMessage()));
                        if (mExceptionHandler != null) {
                            mExceptionHandler.handleException(throwable);
                        }
                    }
                });
            } else {
                // Covers unknown names when no global hook is set, as well as methods or hooks
                // that return a null Single.
                context.callback(BridgeResult.createMethodNotFoundResult("no result"));
            }
        } else {
            context.callback(BridgeResult.createNoPrivilegeResult(name));
        }
    }

    public void register(String namespace, Class<? extends BridgeMethods.ComposeMethod> cls, BridgeMethods.ComposeMethod methods) {
        if (!TextUtils.isEmpty(namespace) && methods != null) {
            for (Map.Entry<String, IBridgeMethod> entry : methods.getMethods().entrySet()) {
                getInstance().register(namespace + "." + entry.getKey(), entry.getValue());
            }

            // Without a class, only the map entries are registered.
            if (cls == null) {
                return;
            }

            Field[] fields = cls.getDeclaredFields();
            Method[] classMethods = cls.getDeclaredMethods();

            for (Field field : fields) {
                SubMethod subMethod = field.getAnnotation(SubMethod.class);
                if (subMethod != null) {
                    try {
                        // An annotated field must hold a non-null value when register runs,
                        // because getClass is called on it.
                        if (hasInterfaceInChain(field.get(methods).getClass(), IBridgeMethod.class)) {
                            IBridgeMethod subMethodObj = (IBridgeMethod) field.get(methods);
                            getInstance().register(namespace + "." + field.getName(), subMethodObj);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }

            for (final Method method : classMethods) {
                SubMethod subMethod = method.getAnnotation(SubMethod.class);
                if (subMethod != null) {
                    // Async methods must declare four parameters, the fourth being a callback with
                    // one type argument, such as RCallBack<String>; that argument becomes the
                    // result class. Any other shape throws IllegalArgumentException after earlier
                    // members have already been registered.
                    if (subMethod.isAsync()) {
                        Type[] types = method.getGenericParameterTypes();
                        if (types.length != 4) {
                            throw new IllegalArgumentException("register async method error with name: " + namespace + " types: " + Arrays.toString(types));
                        }

                        // Requires the fourth parameter to be a parameterized type; a raw type
                        // makes this cast throw ClassCastException.
                        ParameterizedType type = (ParameterizedType) types[3];
                        Type[] realTypes = type.getActualTypeArguments();
                        if (realTypes.length != 1) {
                            throw new IllegalArgumentException("register async method error with name: " + namespace + " types: " + Arrays.toString(realTypes));
                        }

                        // The raw Class cast requires the type argument to be a plain class rather
                        // than another parameterized type.
                        registerAsyncMethod(namespace, method, methods, (Class) (realTypes[0]));
                    } else {
                        registerSyncMethod(namespace, method, methods);
                    }
                }
            }
        }
    }

    private <T> void registerAsyncMethod(final String namespace, final Method method, BridgeMethods.ComposeMethod methods, final Class<T> cls) {
        this.register(namespace + "." + method.getName(), new BridgeMethods.AsyncBridgeMethod<T>() {
            @Override
            public void call(IBridgeContext context, String name, JsonObject parameters, Calls.RCallBack<T> callBack) {
                try {
                    // Reflection failures are passed to the callback's onError instead of being
                    // thrown to the caller.
                    method.invoke(methods, context, name, parameters, callBack);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                    callBack.onError(e);
                }
            }
        });
    }

    /**
     * Stores the object under the view's bridge id, tagging the view if needed; isWeak wraps it so
     * the registry does not keep it alive, and a null view stores it under -1 like a global
     * module.
     */
    public void addModule(final View view, final Object type, Object object, boolean isWeak) {
        Integer viewId = ViewIDMarker.ensureBridgeId(view);
        Map<Integer, Object> modules = mModules.get(type);
        if (modules == null) {
            modules = new ConcurrentHashMap<>();
            mModules.put(type, modules);
        }
        modules.put(viewId, isWeak ? new WeakReference<>(object) : object);

        if (view != null) {
            // auto clean module
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The listener removes itself first so it runs once; the module is dropped on
                    // the first detach even if the view is attached again later.
                    v.removeOnAttachStateChangeListener(this);
                    removeModule(v, type);
                }
            });
        }
    }
}

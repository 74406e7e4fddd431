package com.evtedor.app.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Type arguments of an object's generic superclass or interface. */
public final class ReflectUtil {

    private ReflectUtil() {
    }

    /** The first type argument of the object's generic superclass, or null. */
    public static Type getGenericType(Object object) {
        // Only the direct superclass is read; if a class extends a generic base through another
        // class, the result is null.
        Type superType = object.getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
            return args.length > 0 ? args[0] : null;
        }
        return null;
    }

    /** The first type argument of the object's first generic interface, or null. */
    public static Type getGenericInterfaceType(Object object) {
        // Only interfaces the class itself declares are searched, in declaration order; the first
        // with a type argument wins.
        for (Type type : object.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length > 0) {
                    return args[0];
                }
            }
        }
        return null;
    }
}

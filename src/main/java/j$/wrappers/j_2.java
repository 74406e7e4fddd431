/*
 * Adapts a j$.util.function.Consumer to java.util.function.Consumer by forwarding accept to it.
 * For andThen, it converts the java argument to the j$ form and wraps the chained result back
 * through a.
 */
package j$.wrappers;

import java.util.function.Consumer;

public final class j_2 implements Consumer {
    final j$.util.function.Consumer a;

    private j_2(j$.util.function.Consumer consumer) {
        this.a = consumer;
    }

    /**
     * Null gives null. An object that is already a $r8$wrapper$java$util$function$Consumer$_V_WRP
     * is unwrapped to its field a, so wrappers do not stack.
     */
    public static Consumer a(j$.util.function.Consumer consumer) {
        if (consumer == null) {
            return null;
        }
        return consumer instanceof $r8$wrapper$java$util$function$Consumer$_V_WRP ? (($r8$wrapper$java$util$function$Consumer$_V_WRP) consumer).a : new j_2(consumer);
    }

    @Override // java.util.function.Consumer
    public void accept(Object value) {
        this.a.accept(value);
    }

    @Override // java.util.function.Consumer
    public java.util.function.Consumer andThen(java.util.function.Consumer consumer) {
        return a(this.a.andThen($r8$wrapper$java$util$function$Consumer$_V_WRP.convert(consumer)));
    }
}

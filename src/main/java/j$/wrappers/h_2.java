/*
 * Adapts a j$.util.function.BiConsumer to java.util.function.BiConsumer by forwarding accept to
 * it. For andThen, it converts the java argument to the j$ form, chains it on the held object, and
 * wraps the result back through a.
 */
package j$.wrappers;

import java.util.function.BiConsumer;

public final class h_2 implements BiConsumer {
    final j$.util.function.BiConsumer a;

    private h_2(j$.util.function.BiConsumer biConsumer) {
        this.a = biConsumer;
    }

    /**
     * Null gives null. An object that is already a
     * $r8$wrapper$java$util$function$BiConsumer$_V_WRP is unwrapped to its field a, so a round
     * trip does not stack a second wrapper.
     */
    public static BiConsumer a(j$.util.function.BiConsumer biConsumer) {
        if (biConsumer == null) {
            return null;
        }
        return biConsumer instanceof $r8$wrapper$java$util$function$BiConsumer$_V_WRP ? (($r8$wrapper$java$util$function$BiConsumer$_V_WRP) biConsumer).a : new h_2(biConsumer);
    }

    @Override // java.util.function.BiConsumer
    public void accept(Object first, Object second) {
        this.a.accept(first, second);
    }

    @Override // java.util.function.BiConsumer
    public BiConsumer andThen(BiConsumer biConsumer) {
        return a(this.a.andThen($r8$wrapper$java$util$function$BiConsumer$_V_WRP.convert(biConsumer)));
    }
}

/*
 * Presents a java.util.stream.Collector as a j$.util.stream.Collector: each accessor fetches the
 * matching java function object and converts it to the j$ form. The accumulator and finisher go
 * through the wrapper convert calls, and the combiner and supplier go through i_2.t and i_2.v.
 */
package j$.wrappers;

import j$.util.function.BiConsumer;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;
import j$.util.function.Supplier;
import j$.util.stream.Collector;

import java.util.Set;

public final class q_2 implements Collector {
    final java.util.stream.Collector a;

    private q_2(java.util.stream.Collector collector) {
        this.a = collector;
    }

    public static Collector e(java.util.stream.Collector collector) {
        if (collector == null) {
            return null;
        }
        return new q_2(collector);
    }

    @Override // j$.util.stream.Collector
    public BiConsumer a() {
        return $r8$wrapper$java$util$function$BiConsumer$_V_WRP.convert(this.a.accumulator());
    }

    @Override // j$.util.stream.Collector
    public BinaryOperator b() {
        return i_2.t(this.a.combiner());
    }

    @Override // j$.util.stream.Collector
    public Supplier c() {
        return i_2.v(this.a.supplier());
    }

    /**
     * The characteristics set is handed back exactly as the java collector returned it, with no
     * wrapping or copying here.
     */
    @Override // j$.util.stream.Collector
    public Set characteristics() {
        return this.a.characteristics();
    }

    @Override // j$.util.stream.Collector
    public Function d() {
        return $r8$wrapper$java$util$function$Function$_V_WRP.convert(this.a.finisher());
    }
}

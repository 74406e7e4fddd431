/*
 * Exposes a java DoubleConsumer through j$.util.function.f_2, whose method b forwards each double
 * to accept. The factory c returns null for null rather than building a wrapper.
 */
package j$.wrappers;

import java.util.function.DoubleConsumer;

public final class k_2 implements j$.util.function.f_2 {
    final DoubleConsumer a;

    private k_2(DoubleConsumer doubleConsumer) {
        this.a = doubleConsumer;
    }

    public static j$.util.function.f_2 c(DoubleConsumer doubleConsumer) {
        if (doubleConsumer == null) {
            return null;
        }
        return new k_2(doubleConsumer);
    }

    @Override // j$.util.function.f_2
    public void b(double value) {
        this.a.accept(value);
    }
}

/*
 * Exposes a java LongConsumer through j$.util.function.o_2, with method d forwarding each long to
 * accept. The factory b maps null to null.
 */
package j$.wrappers;

import java.util.function.LongConsumer;

public final class n_2 implements j$.util.function.o_2 {
    final LongConsumer a;

    private n_2(LongConsumer longConsumer) {
        this.a = longConsumer;
    }

    public static j$.util.function.o_2 b(LongConsumer longConsumer) {
        if (longConsumer == null) {
            return null;
        }
        return new n_2(longConsumer);
    }

    @Override // j$.util.function.o_2
    public void d(long value) {
        this.a.accept(value);
    }
}

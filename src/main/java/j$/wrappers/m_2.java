/*
 * Exposes a java IntConsumer through j$.util.function.l_2, with method c forwarding each int to
 * accept. The factory b maps null to null.
 */
package j$.wrappers;

import java.util.function.IntConsumer;

public final class m_2 implements j$.util.function.l_2 {
    final IntConsumer a;

    private m_2(IntConsumer intConsumer) {
        this.a = intConsumer;
    }

    public static j$.util.function.l_2 b(IntConsumer intConsumer) {
        if (intConsumer == null) {
            return null;
        }
        return new m_2(intConsumer);
    }

    @Override // j$.util.function.l_2
    public void c(int value) {
        this.a.accept(value);
    }
}

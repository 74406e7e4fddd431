/*
 * Adapts many java.util.function objects to the j$.util.function interfaces this one class
 * implements. Each constructor stores its java function object in the single field a, and each
 * interface method casts a back to one specific java type and forwards its arguments unchanged.
 * Which methods work on an instance therefore depends on the constructor that built it; any other
 * method fails with a ClassCastException at its cast. The static factories t, u, v, w, x and y map
 * null to null and otherwise call a constructor, while the other java types are wrapped by calling
 * a constructor directly.
 */
package j$.wrappers;

import j$.util.function.BiFunction;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;
import j$.util.function.IntFunction;
import j$.util.function.ObjIntConsumer;
import j$.util.function.Supplier;
import j$.util.function.ToIntFunction;
import j$.util.function.u_2;
import j$.util.function.v_2;

import java.util.function.DoubleBinaryOperator;
import java.util.function.DoubleFunction;
import java.util.function.DoublePredicate;
import java.util.function.DoubleToIntFunction;
import java.util.function.DoubleToLongFunction;
import java.util.function.DoubleUnaryOperator;
import java.util.function.IntBinaryOperator;
import java.util.function.IntPredicate;
import java.util.function.IntToDoubleFunction;
import java.util.function.IntToLongFunction;
import java.util.function.IntUnaryOperator;
import java.util.function.LongBinaryOperator;
import java.util.function.LongFunction;
import java.util.function.LongPredicate;
import java.util.function.LongToDoubleFunction;
import java.util.function.LongToIntFunction;
import java.util.function.LongUnaryOperator;
import java.util.function.ObjDoubleConsumer;
import java.util.function.ObjLongConsumer;
import java.util.function.ToDoubleFunction;
import java.util.function.ToLongFunction;

public final class i_2 implements BinaryOperator, j$.util.function.e_2, j$.util.function.g_2, j$.util.function.h_2, j$.util.function.k_2, IntFunction, j$.util.function.m_2, j$.util.function.n_2, j$.util.function.p_2, j$.util.function.q_2, j$.util.function.r_2, ObjIntConsumer, j$.util.function.s_2, Supplier, u_2, ToIntFunction, v_2 {
    /**
     * Typed as Object because it holds any one of twenty-six java function types. Its runtime
     * class is the only record of which one, and final keeps that choice fixed for the wrapper's
     * life.
     */
    final Object a;

    /**
     * No constructor checks for null. A wrapper built directly around null throws
     * NullPointerException on its first forwarded call, after the cast of null succeeds; the
     * factories below return null instead.
     */
    public i_2(java.util.function.BinaryOperator binaryOperator) {
        this.a = binaryOperator;
    }

    public i_2(DoubleBinaryOperator doubleBinaryOperator) {
        this.a = doubleBinaryOperator;
    }

    public i_2(DoubleFunction doubleFunction) {
        this.a = doubleFunction;
    }

    public i_2(DoublePredicate doublePredicate) {
        this.a = doublePredicate;
    }

    public i_2(DoubleToIntFunction doubleToIntFunction) {
        this.a = doubleToIntFunction;
    }

    public i_2(DoubleToLongFunction doubleToLongFunction) {
        this.a = doubleToLongFunction;
    }

    public i_2(DoubleUnaryOperator doubleUnaryOperator) {
        this.a = doubleUnaryOperator;
    }

    public i_2(IntBinaryOperator intBinaryOperator) {
        this.a = intBinaryOperator;
    }

    public i_2(java.util.function.IntFunction intFunction) {
        this.a = intFunction;
    }

    public i_2(IntPredicate intPredicate) {
        this.a = intPredicate;
    }

    public i_2(IntToDoubleFunction intToDoubleFunction) {
        this.a = intToDoubleFunction;
    }

    public i_2(IntToLongFunction intToLongFunction) {
        this.a = intToLongFunction;
    }

    public i_2(IntUnaryOperator intUnaryOperator) {
        this.a = intUnaryOperator;
    }

    public i_2(LongBinaryOperator longBinaryOperator) {
        this.a = longBinaryOperator;
    }

    public i_2(LongFunction longFunction) {
        this.a = longFunction;
    }

    public i_2(LongPredicate longPredicate) {
        this.a = longPredicate;
    }

    public i_2(LongToDoubleFunction longToDoubleFunction) {
        this.a = longToDoubleFunction;
    }

    public i_2(LongToIntFunction longToIntFunction) {
        this.a = longToIntFunction;
    }

    public i_2(LongUnaryOperator longUnaryOperator) {
        this.a = longUnaryOperator;
    }

    public i_2(ObjDoubleConsumer objDoubleConsumer) {
        this.a = objDoubleConsumer;
    }

    public i_2(java.util.function.ObjIntConsumer objIntConsumer) {
        this.a = objIntConsumer;
    }

    public i_2(ObjLongConsumer objLongConsumer) {
        this.a = objLongConsumer;
    }

    public i_2(java.util.function.Supplier supplier) {
        this.a = supplier;
    }

    public i_2(ToDoubleFunction toDoubleFunction) {
        this.a = toDoubleFunction;
    }

    public i_2(java.util.function.ToIntFunction toIntFunction) {
        this.a = toIntFunction;
    }

    public i_2(ToLongFunction toLongFunction) {
        this.a = toLongFunction;
    }

    /**
     * Null in gives null out, so an absent function, such as a collector's missing combiner, stays
     * absent rather than becoming a wrapper that throws when used.
     */
    public static BinaryOperator t(java.util.function.BinaryOperator binaryOperator) {
        if (binaryOperator == null) {
            return null;
        }
        return new i_2(binaryOperator);
    }

    public static IntFunction u(java.util.function.IntFunction intFunction) {
        if (intFunction == null) {
            return null;
        }
        return new i_2(intFunction);
    }

    public static Supplier v(java.util.function.Supplier supplier) {
        if (supplier == null) {
            return null;
        }
        return new i_2(supplier);
    }

    /**
     * The predicate factories w, x and y return the concrete i_2 type rather than an interface.
     * The matching tests are z for double, A for int and B for long.
     */
    public static i_2 w(DoublePredicate doublePredicate) {
        if (doublePredicate == null) {
            return null;
        }
        return new i_2(doublePredicate);
    }

    public static i_2 x(IntPredicate intPredicate) {
        if (intPredicate == null) {
            return null;
        }
        return new i_2(intPredicate);
    }

    public static i_2 y(LongPredicate longPredicate) {
        if (longPredicate == null) {
            return null;
        }
        return new i_2(longPredicate);
    }

    /**
     * A and B work only on wrappers made from an IntPredicate and a LongPredicate respectively,
     * whether through x, y or the constructors.
     */
    public boolean A(int value) {
        return ((IntPredicate) this.a).test(value);
    }

    public boolean B(long value) {
        return ((LongPredicate) this.a).test(value);
    }

    /**
     * The one-letter methods map to java types by their cast, not their names. Here a forwards to
     * ObjDoubleConsumer, and e, further down, forwards to ObjLongConsumer; both pass the target
     * object first.
     */
    @Override
    public void a(Object target, double value) {
        ((ObjDoubleConsumer) this.a).accept(target, value);
    }

    @Override
    public void accept(Object target, int value) {
        ((java.util.function.ObjIntConsumer) this.a).accept(target, value);
    }

    /**
     * Both sides cross the boundary: the j$ Function goes through l_2.a before the java andThen
     * chains it, and the java BiFunction that comes back is converted by the BiFunction wrapper's
     * convert call.
     */
    @Override // j$.util.function.BinaryOperator
    public BiFunction andThen(Function function) {
        return $r8$wrapper$java$util$function$BiFunction$_V_WRP.convert(((java.util.function.BinaryOperator) this.a).andThen(l_2.a(function)));
    }

    /**
     * apply(int) serves an IntFunction wrapper and apply(Object, Object) serves a BinaryOperator
     * wrapper. Java picks the overload by argument types, so each still needs its own matching
     * held type.
     */
    @Override // j$.util.function.IntFunction
    public Object apply(int value) {
        return ((java.util.function.IntFunction) this.a).apply(value);
    }

    @Override // j$.util.function.BinaryOperator
    public Object apply(Object first, Object second) {
        return ((java.util.function.BinaryOperator) this.a).apply(first, second);
    }

    @Override
    public int applyAsInt(Object value) {
        return ((java.util.function.ToIntFunction) this.a).applyAsInt(value);
    }

    /**
     * b, c and d pass two operands to the int, long and double binary operator with no conversion,
     * so overflow and rounding are exactly those of the java operator.
     */
    @Override
    public int b(int left, int right) {
        return ((IntBinaryOperator) this.a).applyAsInt(left, right);
    }

    @Override
    public long c(long left, long right) {
        return ((LongBinaryOperator) this.a).applyAsLong(left, right);
    }

    @Override
    public double d(double left, double right) {
        return ((DoubleBinaryOperator) this.a).applyAsDouble(left, right);
    }

    @Override
    public void e(Object target, long value) {
        ((ObjLongConsumer) this.a).accept(target, value);
    }

    @Override
    public long f(double value) {
        return ((DoubleToLongFunction) this.a).applyAsLong(value);
    }

    @Override
    public double g(Object value) {
        return ((ToDoubleFunction) this.a).applyAsDouble(value);
    }

    @Override // j$.util.function.Supplier
    public Object get() {
        return ((java.util.function.Supplier) this.a).get();
    }

    @Override
    public Object h(long value) {
        return ((LongFunction) this.a).apply(value);
    }

    @Override
    public long i(long value) {
        return ((LongUnaryOperator) this.a).applyAsLong(value);
    }

    @Override
    public Object k(double value) {
        return ((DoubleFunction) this.a).apply(value);
    }

    @Override
    public long l(int value) {
        return ((IntToLongFunction) this.a).applyAsLong(value);
    }

    @Override
    public long m(Object value) {
        return ((ToLongFunction) this.a).applyAsLong(value);
    }

    /**
     * n, o and p return double from a double, int or long argument, and q, r and s do the same but
     * return int. Each needs the matching java unary operator or conversion function as its held
     * type.
     */
    public double n(double value) {
        return ((DoubleUnaryOperator) this.a).applyAsDouble(value);
    }

    public double o(int value) {
        return ((IntToDoubleFunction) this.a).applyAsDouble(value);
    }

    public double p(long value) {
        return ((LongToDoubleFunction) this.a).applyAsDouble(value);
    }

    public int q(double value) {
        return ((DoubleToIntFunction) this.a).applyAsInt(value);
    }

    public int r(int value) {
        return ((IntUnaryOperator) this.a).applyAsInt(value);
    }

    public int s(long value) {
        return ((LongToIntFunction) this.a).applyAsInt(value);
    }

    public boolean z(double value) {
        return ((DoublePredicate) this.a).test(value);
    }
}

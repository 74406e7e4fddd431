/*
 * Maps any input to TRUE; step 0 uses it so the chain proceeds whatever the purge returned.
 */
package database.cleanup;

import io.reactivex.functions.Function;

public final class ConstantTrueFunction implements Function {
    public static final ConstantTrueFunction INSTANCE = new ConstantTrueFunction();

    private ConstantTrueFunction() { }

    @Override
    public final Object apply(Object ignored) {
        return Boolean.TRUE;
    }
}

package app.document.ops;

import functional.Function2;

// Tests whether an Integer is greater than zero
public final class PositiveCountPredicate implements Function2 {
    public static final PositiveCountPredicate instance =
            new PositiveCountPredicate();

    /**
     * Zero counts as not positive; a null param throws NullPointerException on unboxing.
     */
    @Override
    public final Object apply(Object param) {
        return ((Integer) param).intValue() > 0;
    }

    private PositiveCountPredicate() {
    }
}

package app.document.ops;

import functional.Function2;

// Tests whether an Integer is greater than zero
public final class PositiveIntPredicate implements Function2 {
    public static final PositiveIntPredicate instance =
            new PositiveIntPredicate();

    /**
     * Zero counts as not positive; a null param throws NullPointerException on unboxing.
     */
    @Override
    public final Object apply(Object param) {
        return ((Integer) param).intValue() > 0;
    }

    private PositiveIntPredicate() {
    }
}

package app.account;

import java.util.List;

import functional.Consumer2;

/**
 * The cast to List of String fails only when an element is read, so a list holding other types
 * throws there.
 */
public final class StringListConsumer implements Consumer2 {
    public static final StringListConsumer INSTANCE = new StringListConsumer();

    @Override
    public final void accept(Object value) {
        // only walks the list, each item is left unused
        for (String item : (List<String>) value) {
        }
    }

    private StringListConsumer() {}
}

package hash;

import java.util.Objects;

/**
 * One step of a field-by-field hash: adds the value's hash (0 for null) to the running result and
 * multiplies the sum for the next field.
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static int combineHash(Object value, int result, int multiplier) {
        // Overflow wraps. With result 0, a hash of 5 and multiplier 31, the result is 155.
        return (result + Objects.hashCode(value)) * multiplier;
    }
}

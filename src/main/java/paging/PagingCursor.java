/*
 * Immutable pair of a paging token and an expiry time in milliseconds. NONE has a null token, so
 * hasToken is false. EMPTY_UNLIMITED has an empty but present token with an expiry of
 * Long.MAX_VALUE. The boolean constructor argument is not stored, and isExpired returns false.
 */
package paging;

public class PagingCursor {

    public static final PagingCursor NONE            = new PagingCursor(null, 0, false);
    public static final PagingCursor EMPTY_UNLIMITED = new PagingCursor("", Long.MAX_VALUE, false);

    private final String token;
    private final long   expiryMillis;

    public PagingCursor(String token, long expiryMillis, boolean ff) {
        this.token = token;
        this.expiryMillis = expiryMillis;
    }

    public String getToken() {
        return token;
    }

    public long getExpiryMillis() {
        return expiryMillis;
    }

    public boolean hasToken() {
        return token != null;
    }

    public boolean isExpired() {
        return false;
    }
}

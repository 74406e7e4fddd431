/*
 * Unchecked exception with a numeric error code, which stays -1001 unless the two-argument
 * constructor supplies one.
 */
package error;

public class ApiException extends RuntimeException {

    public int errorCode = -1001; // -1001: default value

    public ApiException(String message) {
        super(message);
    }

    public ApiException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

}

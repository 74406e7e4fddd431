/*
 * Unchecked exception pairing an integer error code with a message, which getMessage also returns.
 */
package app.error2;

public class ApiException extends RuntimeException {

    public final int errorCode;
    public final String errorMessage;


    public ApiException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}

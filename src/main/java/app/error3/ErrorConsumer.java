/*
 * RxJava Consumer base that turns a throwable into an error code and passes both to the
 * overridable showError hook. It then calls the subclass's handleError with the same throwable.
 */
package app.error3;

import app.error2.ApiException;

import io.reactivex.functions.Consumer;

public abstract class ErrorConsumer implements Consumer {

    @Override
    public void accept(Object throwable) throws Exception {
        Throwable aThrowable = (Throwable) throwable;
        if (aThrowable instanceof ApiException) {
            ApiException exception = (ApiException) aThrowable;
            showError(exception.errorCode, aThrowable);
        } else {
            // Any throwable that is not an ApiException is reported with error code 1.
            showError(1, aThrowable);
        }
        handleError(aThrowable);
    }

    public abstract void handleError(Throwable throwable);

    protected void showError(int errorCode, Throwable e) {
    }
}

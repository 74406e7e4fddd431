// Stand-in for the maker's transbridge SDK (not served by any registry): only what the tree calls.
package com.bytedance.transbridgefluimpl.exception;

public interface IExceptionHandler {

    void handleException(Throwable throwable);
}

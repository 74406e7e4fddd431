/*
 * Unchecked exception carrying an RNErrorCode value, which stays UNKNOWN_ERROR when only a message
 * is given.
 */
package com.evtedor.app.facade.rn;

public class RNRutimeException extends RuntimeException {
  public int errorCode = RNErrorCode.UNKNOWN_ERROR;

  public RNRutimeException(int errorCode,String message ) {
    super(message);
    this.errorCode = errorCode;
  }
  public RNRutimeException(String message ) {
    super(message);
  }

}

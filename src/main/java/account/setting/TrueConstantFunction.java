/*
 * Singleton Function2 that discards its input and always returns Boolean.TRUE.
 */
package account.setting;

import functional.Function2;

public final class TrueConstantFunction implements Function2 {
  public static final TrueConstantFunction INSTANCE = new TrueConstantFunction();

  private TrueConstantFunction() {
  }

  @Override
  public final Object apply(Object value) {
    return Boolean.TRUE;
  }
}

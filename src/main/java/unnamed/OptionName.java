/*
 * Immutable wrapper around a single option name string that rejects null at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OptionName {
  private final String optionName;

  public OptionName(String optionName) {
    Intrinsics.checkNotNullParameter(optionName, "optionName");
    this.optionName = optionName;
  }

  public final String getOptionName() {
    return this.optionName;
  }
}

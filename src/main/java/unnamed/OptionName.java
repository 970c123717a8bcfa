package unnamed;

public final class OptionName {
  private final String optionName;

  /**
   * The name is required to be non-null. Without equals or hashCode, instances compare by
   * identity.
   */
  public OptionName(String optionName) {
    NullChecks.checkParameter(optionName, "optionName");
    this.optionName = optionName;
  }

  public final String getOptionName() {
    return this.optionName;
  }
}

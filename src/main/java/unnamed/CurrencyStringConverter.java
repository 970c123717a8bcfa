package unnamed;

import java.util.Currency;

/**
 * Converter that maps a `Currency` type instance to a `String` type instance and vice versa. String
 * is the ISO 4217 currency code, such as "USD" or "EUR".
 */
class CurrencyStringConverter implements StringConverter<Currency> {

  @Override
  public Currency fromString(String s) {
    // Currency.getInstance throws IllegalArgumentException for a code it does not know, and
    // NullPointerException for null.
    return Currency.getInstance(s);
  }

  @Override
  public String toStringValue(Currency currency) {
    // Currency.toString returns the ISO 4217 code, so fromString can read back what this writes.
    return currency.toString();
  }
}

/*
 * Converts between text and BigDecimal, parsing with the BigDecimal string constructor and
 * printing with toString.
 */
package unnamed;

import java.math.BigDecimal;

class BigDecimalConverter implements StringConverter<BigDecimal> {
    @Override
    public BigDecimal fromString(String text) {
        return new BigDecimal(text);
    }

    @Override
    public String toStringValue(BigDecimal obj) {
        return obj.toString();
    }
}

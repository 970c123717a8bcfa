/*
 * Holds one string and prints it between angle brackets, so "x" becomes "<x>".
 */
package unnamed;

public final class AngleWrapper {
    public final String value;

    public AngleWrapper(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return '<' + this.value + '>';
    }
}

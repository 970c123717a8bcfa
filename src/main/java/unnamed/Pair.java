/*
 * Immutable two-element holder whose equality tolerates nulls and whose hash XORs the two element
 * hashes.
 */
package unnamed;

public class Pair<F, S> {

    public final F first;
    public final S second;

    public Pair(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the elements are compared, so any two Pair instances with equal elements are equal.
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        return NullSafe.equals(pair.first, this.first) && NullSafe.equals(pair.second, this.second);
    }

    public static <A, B> Pair<A, B> of(A a, B b) {
        return new Pair<>(a, b);
    }

    @Override
    public int hashCode() {
        F f = this.first;
        int i = 0;
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        if (s != null) {
            i = s.hashCode();
        }
        // XOR gives Pair(a, b) and Pair(b, a) the same hash, and a pair of two equal elements
        // hashes to 0.
        return hashCode ^ i;
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}

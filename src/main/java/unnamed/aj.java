/*
 * One static facade over collection helpers spread across kj, bj, cj, dj, gj and hj. Each method
 * passes its arguments unchanged to the same-named static method of one of those classes and
 * returns that method's result. It holds no state and adds no checks, so null, empty or failing
 * input behaves exactly as in the target method. Raw types mean call sites get no generic
 * checking, and results typed Object or Comparable must be cast by the caller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public final class aj extends kj {
    public static Object B(List list) {
        return kj.B(list);
    }

    public static Object C(Iterable iterable) {
        return kj.C(iterable);
    }

    public static Object D(List list) {
        return kj.D(list);
    }

    public static Object E(List list, int index) {
        return kj.E(list, index);
    }

    public static Appendable G(Iterable iterable,
                               Appendable appendable,
                               CharSequence separator,
                               CharSequence prefix,
                               CharSequence postfix,
                               int limit,
                               CharSequence truncated,
                               cb0 transform,
                               int mask,
                               Object marker) {
        return kj.G(iterable, appendable, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static String I(Iterable iterable,
                           CharSequence separator,
                           CharSequence prefix,
                           CharSequence postfix,
                           int limit,
                           CharSequence truncated,
                           cb0 transform,
                           int mask,
                           Object marker) {
        return kj.I(iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static Object J(List list) {
        return kj.J(list);
    }

    public static Object K(List list) {
        return kj.K(list);
    }

    public static Comparable L(Iterable iterable) {
        return kj.L(iterable);
    }

    public static List M(Collection collection, Iterable elements) {
        return kj.M(collection, elements);
    }

    public static List N(Collection collection, Object element) {
        return kj.N(collection, element);
    }

    public static List O(Iterable iterable) {
        return kj.O(iterable);
    }

    public static Object P(Iterable iterable) {
        return kj.P(iterable);
    }

    public static List R(Iterable iterable, Comparator comparator) {
        return kj.R(iterable, comparator);
    }

    public static List S(Iterable iterable, int count) {
        return kj.S(iterable, count);
    }

    public static List U(Iterable iterable) {
        return kj.U(iterable);
    }

    public static List W(Collection collection) {
        return kj.W(collection);
    }

    public static Set X(Iterable iterable) {
        return kj.X(iterable);
    }

    /**
     * This is the only method here that forwards to bj.
     */
    public static List b(Object element) {
        return bj.b(element);
    }

    public static ArrayList c(Object... elements) {
        return cj.c(elements);
    }

    /**
     * The index bounds, mask and marker are handed to cj.f untouched, and this method checks none
     * of them itself.
     */
    public static int f(List list, Comparable element, int fromIndex, int toIndex, int mask, Object marker) {
        return cj.f(list, element, fromIndex, toIndex, mask, marker);
    }

    public static List g() {
        return cj.g();
    }

    public static dl0 h(Collection collection) {
        return cj.h(collection);
    }

    public static int i(List list) {
        return cj.i(list);
    }

    public static List j(Object... elements) {
        return cj.j(elements);
    }

    public static List k(Object element) {
        return cj.k(element);
    }

    public static List l(Object... elements) {
        return cj.l(elements);
    }

    public static List m(Object... elements) {
        return cj.m(elements);
    }

    public static List n(List list) {
        return cj.n(list);
    }

    /**
     * Takes nothing and returns nothing, so calling it only forwards to cj.p.
     */
    public static void p() {
        cj.p();
    }

    public static void q() {
        cj.q();
    }

    /**
     * This is the only method here that forwards to dj, and it returns the int result unchanged.
     */
    public static int r(Iterable iterable, int value) {
        return dj.r(iterable, value);
    }

    /**
     * Both list-ordering forwards, s and t, go to gj and return nothing.
     */
    public static void s(List list) {
        gj.s(list);
    }

    public static void t(List list, Comparator comparator) {
        gj.t(list, comparator);
    }

    /**
     * The Iterable form goes to hj.u and the array form to hj.v, and each boolean result is
     * returned unchanged.
     */
    public static boolean u(Collection collection, Iterable elements) {
        return hj.u(collection, elements);
    }

    public static boolean v(Collection collection, Object[] elements) {
        return hj.v(collection, elements);
    }

    /**
     * x, y and z are back on kj and return its st1, double and List results as they come.
     */
    public static st1 x(Iterable iterable) {
        return kj.x(iterable);
    }

    public static double y(Iterable iterable) {
        return kj.y(iterable);
    }

    public static List z(List list, int n) {
        return kj.z(list, n);
    }
}

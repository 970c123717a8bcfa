/*
 * Creates collection instances for a declared type, replacing it with ArrayList, HashSet or
 * TreeSet whenever g returns false, and throws wk0 for anything that is not a Collection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.TreeSet;

class CollectionInstantiator2 extends b40 {
    public CollectionInstantiator2(ko context, dd2 type) {
        super(context, type);
    }

    @Override
    public Object b() throws Exception {
        Class entry = e();
        Class concrete;

        if (!g(entry)) {
            concrete = resolveConcreteType(entry);
        } else {
            concrete = entry;
        }

        if (!isCollectionType(concrete)) {
            throw new wk0("Invalid collection %s for %s", entry, d);
        }

        return concrete.newInstance();
    }

    /**
     * Checks run in this order, so the first match wins: List, Collection or Object give
     * ArrayList, Set gives HashSet, SortedSet gives TreeSet; Map matches none and throws.
     */
    public Class resolveConcreteType(Class type) throws Exception {
        if (type.isAssignableFrom(ArrayList.class)) {
            return ArrayList.class;
        }

        if (type.isAssignableFrom(HashSet.class)) {
            return HashSet.class;
        }

        if (type.isAssignableFrom(TreeSet.class)) {
            return TreeSet.class;
        }

        throw new wk0("Cannot instantiate %s for %s", type, d);
    }

    /**
     * When c yields a value, the type comes from that value via createFieldInstantiator; otherwise
     * the same resolution as in b feeds a.getInstance.
     */
    public tk0 createInstantiator(gk0 node) throws Exception {
        pg2 value = c(node);
        Class type = e();

        if (value != null) {
            return createFieldInstantiator(value);
        } else {
            if (!g(type)) {
                type = resolveConcreteType(type);
            }

            if (!isCollectionType(type)) {
                throw new wk0("Invalid collection %s for %s", type, d);
            }

            return a.getInstance(type);
        }
    }

    public tk0 createFieldInstantiator(pg2 value) throws Exception {
        Class type = value.getType();

        if (!g(type)) {
            type = resolveConcreteType(type);
        }

        if (!isCollectionType(type)) {
            throw new wk0("Invalid collection %s for %s", type, d);
        }

        return new to(a, value, type);
    }

    private boolean isCollectionType(Class type) {
        return Collection.class.isAssignableFrom(type);
    }
}

/* Stand-in for the in-house persistence framework (not available here): the list a query returns. */
package nl.quarara.jsql.impl;

import java.util.ArrayList;
import java.util.Collection;

public class ArrayListImpl extends ArrayList {
    private static final long serialVersionUID = 1L;
    private boolean fixated;

    /** Makes the list read-only. */
    public void fixate() {
        fixated = true;
    }

    /** A plain, changeable copy. */
    public ArrayList getBaseCopy() {
        return new ArrayList(this);
    }

    private void check() {
        if (fixated) {
            throw new UnsupportedOperationException("List is fixated");
        }
    }

    public boolean add(Object o) {
        check();
        return super.add(o);
    }

    public void add(int index, Object o) {
        check();
        super.add(index, o);
    }

    public boolean addAll(Collection c) {
        check();
        return super.addAll(c);
    }

    public Object remove(int index) {
        check();
        return super.remove(index);
    }

    public boolean remove(Object o) {
        check();
        return super.remove(o);
    }

    public Object set(int index, Object o) {
        check();
        return super.set(index, o);
    }

    public void clear() {
        check();
        super.clear();
    }
}

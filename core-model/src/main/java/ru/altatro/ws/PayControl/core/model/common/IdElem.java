/*
 * Gives persistent entities identity by id: subclasses supply getId and getLabel, and equals,
 * hashCode and compareTo are built on those two. The first hashCode call that sees a non-null id
 * caches that id's hash, and equals compares the two cached hashes as a quick mismatch check
 * before comparing the ids. Elements without an id are equal only to themselves and hash to 0.
 * Ordering puts elements without an id first and otherwise compares labels case-insensitively.
 */
package ru.altatro.ws.PayControl.core.model.common;

import java.io.Serializable;

import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

@MappedSuperclass
public abstract class IdElem implements Serializable, Comparable<IdElem> {

    /**
     * Transient, so it is neither stored nor loaded; once set from a non-null id, later changes to
     * the id no longer affect hashCode.
     */
    @Transient
    private Integer hashCodeCached = null;

    public abstract Object getId();

    public abstract String getLabel();

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj instanceof IdElem) {
            // Two different cached hashes mean the ids differ, so false is returned without
            // calling getId.
            if (hashCodeCached != null && ((IdElem) obj).hashCodeCached != null) {
                if (!hashCodeCached.equals(((IdElem) obj).hashCodeCached)) {
                    return false;
                }
            }
            Object thisId = getId();
            if (thisId != null) {
                Object otherId = ((IdElem) obj).getId();
                if (otherId != null) {
                    return thisId.equals(otherId);
                }
            }
        }
        // Reached only when either id is null or obj is not an IdElem; Object.equals holds only
        // for the same instance, which was already handled above, so this yields false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        if (hashCodeCached == null) {
            Object id = getId();
            // A null id gives 0 and is not cached, so the hash is computed again once an id is
            // assigned.
            if (id == null) {
                return 0;
            }

            hashCodeCached = id.hashCode();
        }
        return hashCodeCached;
    }

    @Override
    public int compareTo(IdElem o) {
        if (o == null) {
            // compareWithNull(this, null) returns -1, so a non-null element sorts before null.
            return compareWithNull(this, o);
        } else {
            // An element with a null id sorts first. Otherwise elements sort by label ignoring
            // case, and an element with a null label sorts last.
            if (this.getId() == null || o.getId() == null) {
                // The arguments are swapped so the side with the null id gets the lower rank: if
                // only this id is null, o.getId() is non-null and the result is -1; two null ids
                // compare as 0.
                return compareWithNull(o.getId(), this.getId());
            } else if (this.getLabel() == null || o.getLabel() == null) {
                // Both ids are non-null here; the arguments keep their order, so a non-null label
                // on this gives -1, and two null labels give 0.
                return compareWithNull(this.getLabel(), o.getLabel());
            } else {
                // Both labels are lowercased with the default locale before comparing, so "abc"
                // and "ABC" compare as 0.
                return this.getLabel().toLowerCase().compareTo(o.getLabel().toLowerCase());
            }
        }
    }

    /**
     * Returns -1 whenever o1 is non-null, even if o2 is also non-null; every call in compareTo
     * passes at least one null.
     */
    protected int compareWithNull(Object o1, Object o2) {
        if (o1 != null) {
            return -1;
        } else if (o2 != null) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Shows the subclass label and returns null when the label is null.
     */
    @Override
    public String toString() {
        return getLabel();
    }

}

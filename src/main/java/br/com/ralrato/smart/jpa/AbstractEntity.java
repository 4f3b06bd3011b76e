package br.com.ralrato.smart.jpa;

import java.io.Serializable;

import javax.persistence.MappedSuperclass;

/**
 * Base class of the entities, identified by their id. Two entities of the same class with the
 * same non-null id are equal; an entity with no id yet equals only itself.
 *
 * @param <ID> the type of the identifier
 */
@MappedSuperclass
public abstract class AbstractEntity<ID> implements Serializable {

    public abstract ID getId();

    public abstract void setId(ID id);

    // The hash of a new entity changes once its id is set.
    @Override
    public int hashCode() {
        return getId() == null ? System.identityHashCode(this) : getId().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return getId() != null && getId().equals(((AbstractEntity<?>) obj).getId());
    }
}

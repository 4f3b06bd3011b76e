package br.com.ralrato.smart.model;

import br.com.ralrato.smart.jpa.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.envers.Audited;

/**
 * Person, the superclass of Patient and Nurse. Joined inheritance: each subclass keeps its own
 * columns in a separate table keyed by this id. Ids are taken one at a time from PERSON_SEQUENCE,
 * starting at 100.
 */
@Entity
@Audited
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "person")
public class Person extends AbstractEntity<Long> {
    /**
     * The entity unique identifier.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "PERSON_SEQUENCE")
    @SequenceGenerator(name = "PERSON_SEQUENCE", sequenceName = "PERSON_SEQUENCE", allocationSize = 1, initialValue = 100)
    private Long id;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }
}

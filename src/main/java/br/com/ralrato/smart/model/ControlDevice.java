package br.com.ralrato.smart.model;

import br.com.ralrato.smart.jpa.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.envers.Audited;

/**
 * Control device of a room. Ids are taken one at a time from
 * CONTROL_DEVICE_SEQUENCE, starting at 100.
 */
@Entity
@Audited
@Table(name = "control_device")
public class ControlDevice extends AbstractEntity<Long> {
    /**
     * The entity unique identifier.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "CONTROL_DEVICE_SEQUENCE")
    @SequenceGenerator(name = "CONTROL_DEVICE_SEQUENCE", sequenceName = "CONTROL_DEVICE_SEQUENCE", allocationSize = 1, initialValue = 100)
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

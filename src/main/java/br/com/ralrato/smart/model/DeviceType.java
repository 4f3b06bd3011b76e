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
 * Type of a device slot in a room template. Ids are taken one at a time from
 * DEVICE_TYPE_SEQUENCE, starting at 100.
 */
@Entity
@Audited
@Table(name = "device_type")
public class DeviceType extends AbstractEntity<Long> {
    /**
     * The entity unique identifier.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "DEVICE_TYPE_SEQUENCE")
    @SequenceGenerator(name = "DEVICE_TYPE_SEQUENCE", sequenceName = "DEVICE_TYPE_SEQUENCE", allocationSize = 1, initialValue = 100)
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

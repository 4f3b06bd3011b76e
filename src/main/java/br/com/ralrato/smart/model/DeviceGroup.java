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
 * Group that every device belongs to. Ids are taken one at a time from
 * DEVICE_GROUP_SEQUENCE, starting at 100.
 */
@Entity
@Audited
@Table(name = "device_group")
public class DeviceGroup extends AbstractEntity<Long> {
    /**
     * The entity unique identifier.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "DEVICE_GROUP_SEQUENCE")
    @SequenceGenerator(name = "DEVICE_GROUP_SEQUENCE", sequenceName = "DEVICE_GROUP_SEQUENCE", allocationSize = 1, initialValue = 100)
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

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
 * Template of a room, holding its device slots and scenarios. Ids are taken one at a time from
 * ROOM_TEMPLATE_SEQUENCE, starting at 100.
 */
@Entity
@Audited
@Table(name = "room_template")
public class RoomTemplate extends AbstractEntity<Long> {
    /**
     * The entity unique identifier.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ROOM_TEMPLATE_SEQUENCE")
    @SequenceGenerator(name = "ROOM_TEMPLATE_SEQUENCE", sequenceName = "ROOM_TEMPLATE_SEQUENCE", allocationSize = 1, initialValue = 100)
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

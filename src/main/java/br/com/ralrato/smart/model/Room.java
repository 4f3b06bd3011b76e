/*
 * Persisted room with a number, a required operational flag, a required user, and optional links
 * to a control device and a room template. Unique indexes cover room_number and user_id. No
 * association here cascades, so any linked entity must already be persisted when the room is
 * saved.
 */
package br.com.ralrato.smart.model;

import br.com.ralrato.smart.jpa.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.envers.Audited;

@Entity
@Audited
@Table(indexes = {@Index(name = "UN_ROOM_ROOM_NUMBER", unique = true, columnList = "room_number"),
        @Index(name = "UN_ROOM_USER_ID", unique = true, columnList = "user_id")})
public class Room extends AbstractEntity<Long> {
    /**
     * The entity unique identifier.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ROOM_SEQUENCE")
    @SequenceGenerator(name = "ROOM_SEQUENCE", sequenceName = "ROOM_SEQUENCE", allocationSize = 1, initialValue = 100)
    private Long id;
    /**
     * Unique room number.
     */
    @Column(name = "room_number", nullable = false)
    private String number;
    /**
     * Define if the room is operational.
     */
    @Column(nullable = false)
    private Boolean operational;
    /**
     * Optional control device of the room.
     */
    @OneToOne(optional = true)
    @JoinColumn(name = "control_device_id", foreignKey = @ForeignKey(name = "FK_ROOM_CONTROL_DEVICE"))
    private ControlDevice controlDevice;
    /**
     * Optional template the room is based on.
     */
    @ManyToOne(optional = true)
    @JoinColumn(name = "room_template_id", foreignKey = @ForeignKey(name = "FK_ROOM_ROOM_TEMPLATE"))
    private RoomTemplate roomTemplate;
    /**
     * User linked to the room.
     */
    @OneToOne(optional = false)
    @JoinColumn(foreignKey = @ForeignKey(name = "FK_ROOM_TB_USER"))
    private User user;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    // Returns the wrapper. The column is NOT NULL, so a null value is rejected on insert, and
    // unboxing it to boolean throws NullPointerException.
    public Boolean getOperational() {
        return operational;
    }

    public void setOperational(Boolean operational) {
        this.operational = operational;
    }

    public ControlDevice getControlDevice() {
        return controlDevice;
    }

    public void setControlDevice(ControlDevice controlDevice) {
        this.controlDevice = controlDevice;
    }

    public RoomTemplate getRoomTemplate() {
        return roomTemplate;
    }

    public void setRoomTemplate(RoomTemplate roomTemplate) {
        this.roomTemplate = roomTemplate;
    }

    public User getUser() {
        return user;
    }

    // Required by the mapping. Saving a room with a null user, or with a user not yet persisted,
    // fails because nothing cascades.
    public void setUser(User user) {
        this.user = user;
    }
}

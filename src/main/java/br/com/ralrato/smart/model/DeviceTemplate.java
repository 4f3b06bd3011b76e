/*
 * A device as it appears in a room template, with a required room template, an optional device
 * type, a name, a description, and the device scenarios that set its tags in each scenario. The
 * unique constraint allows only one template per combination of device type, room template and
 * name. Saving or merging a template also acts on its room template and cascades fully to its
 * device scenarios.
 */
package br.com.ralrato.smart.model;

import br.com.ralrato.smart.jpa.AbstractEntity;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

@Entity
@Audited
@Table(name = "device_template", 
        uniqueConstraints = @UniqueConstraint(name = "UN_DEVICE_TEMPLATE", 
                columnNames = {"device_type_id", "room_template_id", "name"}))
public class DeviceTemplate extends AbstractEntity<Long> {

    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "DEVICE_TEMPLATE_SEQUENCE")
    @SequenceGenerator(name = "DEVICE_TEMPLATE_SEQUENCE", sequenceName = "DEVICE_TEMPLATE_SEQUENCE", allocationSize = 1, initialValue = 100)
    private Long id;
    // A room template is required. Persisting or merging this template also acts on the room
    // template; removing it does not, as other device templates may share the room template.
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH}, optional = false)
    @JoinColumn(name = "room_template_id", foreignKey = @ForeignKey(name = "FK_DEVICE_TPLT_ROOM_TPLT"))
    private RoomTemplate roomTemplate;
    // optional=false is not set, so the type may stay null.
    @ManyToOne
    @JoinColumn(name = "device_type_id", foreignKey = @ForeignKey(name = "FK_DEVICE_TPLT_DEVICE_TYPE"))
    private DeviceType deviceType;
    @Column(nullable = false)
    private String name;
    private String description;

    // Inverse side of DeviceScenario's id.deviceTemplate. Every operation cascades to the device
    // scenarios, remove included, and Envers records no history for this collection.
    @NotAudited
    @OneToMany(mappedBy = "id.deviceTemplate", cascade = CascadeType.ALL)
    private Set<DeviceScenario> deviceScenarios = new HashSet<>();

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public RoomTemplate getRoomTemplate() {
        return roomTemplate;
    }

    public void setRoomTemplate(RoomTemplate roomTemplate) {
        this.roomTemplate = roomTemplate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Set<DeviceScenario> getDeviceScenarios() {
        return deviceScenarios;
    }

    public void setDeviceScenarios(Set<DeviceScenario> deviceScenarios) {
        this.deviceScenarios = deviceScenarios;
    }

    // Only adds to this set. The device_template_id column is written from the scenario's own id,
    // so call setDeviceTemplate, setScenario and setOrdering on it before adding, which also fixes
    // its hash.
    public void addDeviceScenario(DeviceScenario deviceScenario) {
        this.deviceScenarios.add(deviceScenario);
    }
}

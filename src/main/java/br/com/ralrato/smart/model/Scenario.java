/*
 * Named scenario under an optional room template. Its device scenarios give, for each device
 * template and ordering, which tag value to set. Saving, merging or removing a scenario cascades
 * to those rows.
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

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

/**
 * Pre-defined set of device states of a room template.
 */
@Entity
@Audited
@Table(name = "scenario")
public class Scenario extends AbstractEntity<Long> {
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SCENARIO_SEQUENCE")
    @SequenceGenerator(name = "SCENARIO_SEQUENCE", sequenceName = "SCENARIO_SEQUENCE", allocationSize = 1, initialValue = 100)
    private Long id;
    /**
     * optional is not set, so a scenario may have no room template. Unlike DeviceTemplate, nothing
     * cascades to it.
     */
    @ManyToOne
    @JoinColumn(name = "room_template_id", foreignKey = @ForeignKey(name = "FK_SCENARIO_ROOM_TPLT"))
    private RoomTemplate roomTemplate;
    @Column(nullable = false)
    private String name;
    private String description;
    /**
     * Inverse side of DeviceScenario's id.scenario, so this set never writes the key column.
     * Envers keeps no history for it.
     */
    @NotAudited
    @OneToMany(mappedBy = "id.scenario", cascade = CascadeType.ALL)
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

    /**
     * Set the scenario, template and ordering on the device scenario before adding it. Its hash
     * comes from those parts, and scenario_id is written from its id, not from this set.
     */
    public void addDeviceScenario(DeviceScenario deviceScenario) {
        this.deviceScenarios.add(deviceScenario);
    }
}

/*
 * Links a device template to a scenario at an ordering, and holds the tag specification and the
 * value to set at that point. The three key parts live in an embedded DeviceScenarioId. The
 * template, scenario and ordering accessors here delegate to that id and are marked transient, so
 * JPA reads the key only through getId. Annotations sit on getters, so JPA uses property access.
 */
package br.com.ralrato.smart.model;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.AssociationOverride;
import javax.persistence.AssociationOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.envers.Audited;

@Entity
@Audited
@Table(name = "device_scenario")
@AssociationOverrides({
                // Names the join columns of the two key associations declared in DeviceScenarioId.
                @AssociationOverride(name = "deviceTemplate",
                        joinColumns = @JoinColumn(name = "device_template_id")),
                @AssociationOverride(name = "scenario",
                        joinColumns = @JoinColumn(name = "scenario_id")) })
public class DeviceScenario implements Serializable {

    // Created eagerly so the delegating setters work on a new instance. After setId(null), they
    // throw NullPointerException.
    private DeviceScenarioId id = new DeviceScenarioId();
    private TagSpecification tagSpecification;
    private String tagValueToSet;

    public DeviceScenario() {
    }

    @EmbeddedId
    public DeviceScenarioId getId() {
        return id;
    }

    public void setId(DeviceScenarioId id) {
        this.id = id;
    }

    @Transient
    public DeviceTemplate getDeviceTemplate() {
        return id.getDeviceTemplate();
    }

    public void setDeviceTemplate(DeviceTemplate deviceTemplate) {
        id.setDeviceTemplate(deviceTemplate);
    }

    @Transient
    public Scenario getScenario() {
        return id.getScenario();
    }

    public void setScenario(Scenario scenario) {
        id.setScenario(scenario);
    }

    @Transient
    public Integer getOrdering() {
        return id.getOrdering();
    }

    // Ordering is part of the key, so one template can appear in one scenario several times, each
    // time with a different ordering.
    public void setOrdering(Integer order) {
        id.setOrdering(order);
    }

    @ManyToOne(optional = false)
    @JoinColumn(name = "tag_specification_id", foreignKey = @ForeignKey(name = "FK_DEVICE_SCENA_TAG_SPEC"))
    public TagSpecification getTagSpecification() {
        return tagSpecification;
    }

    public void setTagSpecification(TagSpecification tagSpecification) {
        this.tagSpecification = tagSpecification;
    }

    @Column(name = "tag_value_to_set", nullable = false)
    public String getTagValueToSet() {
        return tagValueToSet;
    }

    public void setTagValueToSet(String tagValueToSet) {
        this.tagValueToSet = tagValueToSet;
    }

    // Hash and equality use only the composite id. Set the template, scenario and ordering before
    // adding to a HashSet such as deviceScenarios, because a later change leaves the entry filed
    // under its old hash.
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 37 * hash + Objects.hashCode(this.id);
        return hash;
    }

    // Two rows with the same template, scenario and ordering are equal even when their tag
    // specification or value differ, so a HashSet keeps only the first one added.
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DeviceScenario other = (DeviceScenario) obj;
        if (!Objects.equals(this.id, other.id)) {
            return false;
        }
        return true;
    }

}

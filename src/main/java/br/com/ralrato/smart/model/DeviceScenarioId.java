/*
 * Composite primary key of a device scenario row, made of the device template, the scenario and an
 * ordering number. Equality and hashing cover all three parts, as JPA needs for an identifier
 * class.
 */
package br.com.ralrato.smart.model;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class DeviceScenarioId implements Serializable {

    private DeviceTemplate deviceTemplate;
    private Scenario scenario;
    private Integer ordering;

    public DeviceScenarioId() {
    }

    @ManyToOne
    @JoinColumn(name = "device_template_id", foreignKey = @ForeignKey(name = "FK_DEV_SCENA_DEV_TPLT"))
    public DeviceTemplate getDeviceTemplate() {
        return deviceTemplate;
    }

    public void setDeviceTemplate(DeviceTemplate deviceTemplate) {
        this.deviceTemplate = deviceTemplate;
    }

    @ManyToOne
    @JoinColumn(name = "scenario_id", foreignKey = @ForeignKey(name = "FK_DEV_SCENA_SCENARIO"))
    public Scenario getScenario() {
        return scenario;
    }

    public void setScenario(Scenario scenario) {
        this.scenario = scenario;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public void setOrdering(Integer ordering) {
        this.ordering = ordering;
    }

    /**
     * Starts at 3 and folds in each part with multiplier 61, and a null part adds 0. Equal ids
     * always hash alike, because equals compares the same three fields.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 61 * hash + Objects.hashCode(this.deviceTemplate);
        hash = 61 * hash + Objects.hashCode(this.scenario);
        hash = 61 * hash + Objects.hashCode(this.ordering);
        return hash;
    }

    /**
     * Compares the template and scenario with their own equals, so key equality follows how those
     * entities define equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DeviceScenarioId other = (DeviceScenarioId) obj;
        if (!Objects.equals(this.deviceTemplate, other.deviceTemplate)) {
            return false;
        }
        if (!Objects.equals(this.scenario, other.scenario)) {
            return false;
        }
        if (!Objects.equals(this.ordering, other.ordering)) {
            return false;
        }
        return true;
    }

}

package br.com.ralrato.smart.model;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.envers.Audited;

/**
 * Tag of a device for one tag specification, keyed by both together. The annotations sit on
 * getters, so mapping uses property access.
 */
@Entity
@Audited
@Table(name = "device_tag")
public class DeviceTag implements Serializable {

    // Created up front so the delegating setters below never meet a null id.
    private DeviceTagId id = new DeviceTagId();

    @EmbeddedId
    public DeviceTagId getId() {
        return id;
    }

    public void setId(DeviceTagId id) {
        this.id = id;
    }

    // Transient because the value is already mapped inside the embedded id.
    @Transient
    public Device getDevice() {
        return id.getDevice();
    }

    public void setDevice(Device device) {
        id.setDevice(device);
    }

    @Transient
    public TagSpecification getTagSpecification() {
        return id.getTagSpecification();
    }

    public void setTagSpecification(TagSpecification tagSpecification) {
        id.setTagSpecification(tagSpecification);
    }
}

/*
 * Composite primary key of a device tag, made of the device and the tag specification, so each
 * device holds at most one tag per specification. Device.deviceTags is mapped through the device
 * part of this key.
 */
package br.com.ralrato.smart.model;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class DeviceTagId implements Serializable {

    private Device device;
    private TagSpecification tagSpecification;

    public DeviceTagId() {
    }

    @ManyToOne
    @JoinColumn(name = "device_id", foreignKey = @ForeignKey(name = "FK_DEVICE_TAG_DEVICE"))
    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    @ManyToOne
    @JoinColumn(name = "tag_specification_id", foreignKey = @ForeignKey(name = "FK_DEVICE_TAG_TAG_SPEC"))
    public TagSpecification getTagSpecification() {
        return tagSpecification;
    }

    public void setTagSpecification(TagSpecification tagSpecification) {
        this.tagSpecification = tagSpecification;
    }

    /**
     * Starts at 5 and folds in each part with multiplier 47, with null parts counted as 0. It
     * covers the same two fields that equals compares.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 47 * hash + Objects.hashCode(this.device);
        hash = 47 * hash + Objects.hashCode(this.tagSpecification);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DeviceTagId other = (DeviceTagId) obj;
        if (!Objects.equals(this.device, other.device)) {
            return false;
        }
        if (!Objects.equals(this.tagSpecification, other.tagSpecification)) {
            return false;
        }
        return true;
    }

}

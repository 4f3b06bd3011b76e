/*
 * Persisted device with a required device group and a set of DeviceTag rows, one per tag
 * specification, plus status and tag-value fields that live only in memory. The deviceTags set is
 * the stored data. getTagSpecificationMap builds a lookup over that set on first use, and
 * getDeviceTagByTagSpecification reads through the lookup.
 */
package br.com.ralrato.smart.model;

import br.com.ralrato.smart.jpa.AbstractEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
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
import javax.persistence.Transient;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

@Entity
@Audited
@Table(name = "device")
public class Device extends AbstractEntity<Long> {
    /**
     * The entity unique identifier.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "DEVICE_SEQUENCE")
    @SequenceGenerator(name = "DEVICE_SEQUENCE", sequenceName = "DEVICE_SEQUENCE", allocationSize = 1, initialValue = 100)
    private Long id;
    /**
     * Inverse side, keyed by the device inside each DeviceTag's composite id. Every operation on
     * the device, remove included, cascades to its tags, and Envers records no history for this
     * collection.
     */
    @NotAudited
    @OneToMany(mappedBy = "id.device", cascade = CascadeType.ALL)
    private Set<DeviceTag> deviceTags = new HashSet<>();
    /**
     * Required, so a device cannot be saved without a group.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "device_group_id", foreignKey = @ForeignKey(name = "FK_DEVICE_DEVICE_GROUP"))
    private DeviceGroup deviceGroup;
    /**
     * Indicates if the device is enabled.
     */
    @Column(nullable = false)
    private boolean enabled;

    /**
     * Device status text, not persisted.
     */
    @Transient
    private String status;

    /**
     * Device tags mapped by tag specification.
     */
    @Transient
    private Map<TagSpecification, DeviceTag> tagSpecificationMap;
    
    /**
     * Tag values by name, not persisted.
     */
    @Transient
    private Map<String, String> tags;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Set<DeviceTag> getDeviceTags() {
        return deviceTags;
    }

    public void setDeviceTags(Set<DeviceTag> deviceTags) {
        this.deviceTags = deviceTags;
    }

    /**
     * Only adds to the set. The lookup map is built once, so a tag added after the first
     * getTagSpecificationMap call is missing from it until setTagSpecificationMap(null) resets it.
     * The tag's own id must also point at this device, because this inverse set does not write the
     * key.
     */
    public void addDeviceTag(DeviceTag deviceTag) {
        getDeviceTags().add(deviceTag);
    }

    public DeviceGroup getDeviceGroup() {
        return deviceGroup;
    }

    public void setDeviceGroup(DeviceGroup deviceGroup) {
        this.deviceGroup = deviceGroup;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * On the first call, keys each tag under its getTagSpecification() and then returns that same
     * map on every later call. An empty set yields an empty map. If two tags report equal
     * specifications, the one met later in the HashSet's unspecified order wins.
     */
    public Map<TagSpecification, DeviceTag> getTagSpecificationMap() {
        if (tagSpecificationMap == null) {
            tagSpecificationMap = new HashMap<>();
            for (DeviceTag deviceTag : deviceTags) {
                // The getter returns the map just assigned, because the field is no longer null.
                getTagSpecificationMap().put(deviceTag.getTagSpecification(), deviceTag);
            }
        }
        return tagSpecificationMap;
    }

    public void setTagSpecificationMap(Map<TagSpecification, DeviceTag> tagSpecificationMap) {
        this.tagSpecificationMap = tagSpecificationMap;
    }

    /**
     * Returns null when no tag matches.
     */
    public DeviceTag getDeviceTagByTagSpecification(TagSpecification tagSpecification) {
        return getTagSpecificationMap().get(tagSpecification);
    }

    public Map<String, String> getTags() {
        return tags;
    }

    public void setTags(Map<String, String> tags) {
        this.tags = tags;
    }

}

/*
 * Maps an audited tag specification row with a generated id, a unique name, an optional type and a
 * read-only flag. DeviceTag owns the device links, which cascade from here, and compareTo sorts
 * specifications by descending id.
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
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

@Entity
@Audited
@Table(name = "tag_specification", indexes = { @Index(name = "UN_TAG_SPECIFICATION_NAME", columnList = "name", unique = true) })
public class TagSpecification extends AbstractEntity<Long> implements Comparable {

	// Ids start at 100 from TAG_SPEC_SEQUENCE; allocationSize 1 fetches one sequence value per
	// insert.
	@Id
	@Column(name = "id")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "TAG_SPEC_SEQUENCE")
	@SequenceGenerator(name = "TAG_SPEC_SEQUENCE", sequenceName = "TAG_SPEC_SEQUENCE", allocationSize = 1, initialValue = 100)
	private Long id;

	@Column(nullable = false)
	private String name;

	// Owned by the tagSpecification field of DeviceTag's id; saves and deletes cascade to these
	// tags, and Envers records no history for the set.
	@NotAudited
	@OneToMany(mappedBy = "id.tagSpecification", cascade = CascadeType.ALL)
	private Set<DeviceTag> deviceTags = new HashSet<>();

	@OneToOne(optional = true)
	@JoinColumn(name = "type_id", foreignKey = @ForeignKey(name = "FK_TAG_SPEC_TYPE"))
	private TagType type;

	@Column(name = "read_only")
	private boolean readOnly;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Set<DeviceTag> getDeviceTags() {
		return deviceTags;
	}

	public void setDeviceTags(Set<DeviceTag> deviceTags) {
		this.deviceTags = deviceTags;
	}

	// Only updates this side; the DeviceTag's own id must reference this specification for the
	// link to be stored.
	public void addDeviceTag(DeviceTag deviceTag) {
		getDeviceTags().add(deviceTag);
	}

	// Orders by id, highest first.
	@Override
	public int compareTo(Object o) {
		// Both ids must be non-null; with 200 here and 100 in other, 100 < 200 returns -1, so this
		// sorts first.
		TagSpecification other = (TagSpecification) o;
		if (other.getId().equals(this.getId())) {
			return 0;
		} else if (other.getId() < this.getId()) {
			return -1;
		} else {
			return 1;
		}
	}

	public TagType getType() {
		return type;
	}

	public void setType(TagType type) {
		this.type = type;
	}

	public boolean isReadOnly() {
		return this.readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
}

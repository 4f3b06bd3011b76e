/*
 * Maps an audited, named tag type to tag_type with a generated id and a unique name. JOINED
 * inheritance lets subtypes keep their own columns in separate tables keyed by this id, and
 * compareTo sorts types by descending id.
 */
package br.com.ralrato.smart.model;

import br.com.ralrato.smart.jpa.AbstractEntity;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Audited
@Table(name = "tag_type", indexes = { @Index(name = "UN_TAG_TYPE_NAME", columnList = "name", unique = true) })
public class TagType extends AbstractEntity<Long> implements Comparable {

	// Ids start at 100 from TAG_TYPE_SEQUENCE, with one sequence fetch per insert.
	@Id
	@Column(name = "id")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "TAG_TYPE_SEQUENCE")
	@SequenceGenerator(name = "TAG_TYPE_SEQUENCE", sequenceName = "TAG_TYPE_SEQUENCE", allocationSize = 1, initialValue = 100)
	private Long id;

	@Column(nullable = false)
	private String name;

	// Saves and deletes cascade to these DeviceTags; Envers records no history for the set.
	@NotAudited
	@OneToMany(mappedBy = "id.tagSpecification", cascade = CascadeType.ALL)
	private Set<DeviceTag> deviceTags = new HashSet<>();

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

	// Changes only this in-memory set.
	public void addDeviceTag(DeviceTag deviceTag) {
		getDeviceTags().add(deviceTag);
	}

	// Orders by id, highest first.
	@Override
	public int compareTo(Object o) {
		// Both ids must be non-null; with 5 here and 9 in other, 9 < 5 is false, so it returns 1
		// and other sorts first.
		TagType other = (TagType) o;
		if (other.getId().equals(this.getId())) {
			return 0;
		} else if (other.getId() < this.getId()) {
			return -1;
		} else {
			return 1;
		}
	}
}

/*
 * A TagType subtype whose tag_value_set row shares its id with the parent tag_type row, joined by
 * FK_TAG_VALUE_SET_TAG_SPEC.
 */
package br.com.ralrato.smart.model;

import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.hibernate.envers.Audited;

@Entity
@Audited
@PrimaryKeyJoinColumn(name = "id", foreignKey = @ForeignKey(name = "FK_TAG_VALUE_SET_TAG_SPEC"))
@Table(name = "tag_value_set")
public class TagValueSet extends TagType {

}

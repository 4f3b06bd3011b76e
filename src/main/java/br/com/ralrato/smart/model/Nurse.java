package br.com.ralrato.smart.model;

import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.PrimaryKeyJoinColumn;

import org.hibernate.envers.Audited;

/**
 * Nurse entity.
 */
@Entity
@Audited
@PrimaryKeyJoinColumn(name = "id", foreignKey = @ForeignKey(name = "FK_NURSE_PERSON"))
public class Nurse extends Person {

}

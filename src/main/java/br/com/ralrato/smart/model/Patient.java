/*
 * Person subtype stored in its own table and joined by id to the person row. It adds the patient's
 * required hospital information system identifier, which a unique index keeps distinct across
 * patients.
 */
package br.com.ralrato.smart.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.Index;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.hibernate.envers.Audited;

/**
 * Patient entity.
 */
@Entity
@Audited
@PrimaryKeyJoinColumn(name = "id", foreignKey = @ForeignKey(name = "FK_PATIENT_PERSON"))
@Table(indexes = @Index(name = "UN_PATIENT_HIS_ID", unique = true, columnList = "his_id"))
public class Patient extends Person {

    /**
     * Identifier code of the patient in the hospital information system (HIS).
     */
    @Column(name = "his_id", nullable = false)
    private String hisId;

    public String getHisId() {
        return hisId;
    }

    public void setHisId(String hisId) {
        this.hisId = hisId;
    }

}

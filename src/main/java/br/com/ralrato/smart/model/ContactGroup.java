package br.com.ralrato.smart.model;

import br.com.ralrato.smart.jpa.AbstractEntity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.envers.Audited;

/**
 * Contact group entity, audited by Envers. Ids are taken one at a time from
 * CONTACT_GROUP_SEQUENCE, starting at 100.
 */
@Entity
@Audited
@Table(name = "contact_group")
public class ContactGroup extends AbstractEntity<Long> {
    /**
     * The entity unique identifier.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "CONTACT_GROUP_SEQUENCE")
    @SequenceGenerator(name = "CONTACT_GROUP_SEQUENCE", sequenceName = "CONTACT_GROUP_SEQUENCE", allocationSize = 1, initialValue = 100)
    private Long id;

    /**
     * The group name.
     */
    @Column(nullable = false)
    private String name;

    /**
     * Self-referencing many-to-many stored in contact_group_rule. group_id holds this group and
     * group_allowed_id holds a listed group. Persisting or merging this group also acts on the
     * listed groups; removing it does not, as other groups may list them. The set is left out of JSON.
     */
    @JsonIgnore
    @ManyToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
    @JoinTable(name = "contact_group_rule", 
            joinColumns = @JoinColumn(name = "group_id", foreignKey = @ForeignKey(name = "FK_CONTACT_GROUP_RULE")),
            inverseJoinColumns = @JoinColumn(name = "group_allowed_id", foreignKey = @ForeignKey(name = "FK_CONTACT_GROUP_ALLOWED_RULE")))
    private Set<ContactGroup> rules = new HashSet<>();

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

    public Set<ContactGroup> getRules() {
        return rules;
    }

    public void setRules(Set<ContactGroup> rules) {
        this.rules = rules;
    }    
}

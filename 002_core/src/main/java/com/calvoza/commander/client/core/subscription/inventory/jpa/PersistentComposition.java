/*
 * Stores a named composition: an ordered list of member vehicles. Members are loaded eagerly,
 * ordered by position, and cascaded, so persisting or removing a composition does the same to its
 * members. addMember and removeMember keep positions numbered 1 to n with no gaps by re-sorting
 * and renumbering after each change. The list-all query sorts compositions by designation,
 * ignoring case.
 */
package com.calvoza.commander.client.core.subscription.inventory.jpa;

import com.lanrilia.framework.utils.model.StoredObject;

import jakarta.persistence.Cacheable;
import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

@Entity
@Cacheable
@Table(name = "INVENTORY_COMPOSITION")
@NamedQueries({
		@NamedQuery(name = PersistentComposition.QN.RETRIEVE_ALL,
				query = "SELECT item FROM PersistentComposition item ORDER BY LOWER(item.designation) ASC"),
		@NamedQuery(name = PersistentComposition.QN.RETRIEVE_BY_UUID,
				query = "SELECT item FROM PersistentComposition item WHERE item.uuid=:uuid")
})
public class PersistentComposition implements StoredObject, Serializable {

	private static final long serialVersionUID = -9217774552677144700L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;

	@Column(name = "UUID", unique = true, nullable = false)
	private UUID uuid;

	// Optimistic-lock counter: JPA bumps it on each update and rejects a write made from a stale
	// copy.
	@Version
	@Column(name = "VERSION")
	private long version = 0L;

	@Column(name = "DESIGNATION", nullable = false, length = 100)
	private String designation;

	// mappedBy means the member's composition field owns the foreign key, so a member only becomes
	// linked through that field, not through this list alone.
	@OneToMany(mappedBy = "composition", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@OrderBy("position ASC")
	private List<PersistentCompositionMember> members = new ArrayList<PersistentCompositionMember>();

	// No-argument constructor for JPA loading; it leaves the UUID and designation null.
	public PersistentComposition() {
	}

	public PersistentComposition(String designation) {
		this.uuid = UUID.randomUUID();
		this.designation = designation;
	}

	@Override
	public UUID getUuid() {
		return this.uuid;
	}

	public String getDesignation() {
		return this.designation;
	}

	protected void setDesignation(String value) {
		this.designation = value;
	}

	public List<PersistentCompositionMember> getMembers() {
		return this.members;
	}

	// The stable sort puts a new member after an existing one with the same position. Example:
	// positions 1, 2, 3 plus a new member at 2 sort to 1, 2, new, 3 and are renumbered 1, 2, 3, 4.
	protected void addMember(PersistentCompositionMember item) {
		this.members.add(item);

		Collections.sort(this.members, new Comparator<PersistentCompositionMember>() {
			@Override
			public int compare(PersistentCompositionMember o1, PersistentCompositionMember o2) {
				return o1.getPosition() - o2.getPosition();
			}
		});

		int position = 1;
		for (final PersistentCompositionMember elm : this.members) {
			elm.setPosition(position++);
		}
	}

	// After removal, the gap is closed. Example: removing the member at 2 from 1, 2, 3 leaves 1,
	// 3, which is renumbered to 1, 2.
	protected void removeMember(PersistentCompositionMember item) {
		this.members.remove(item);

		Collections.sort(this.members, new Comparator<PersistentCompositionMember>() {
			@Override
			public int compare(PersistentCompositionMember o1, PersistentCompositionMember o2) {
				return o1.getPosition() - o2.getPosition();
			}
		});

		int position = 1;
		for (final PersistentCompositionMember elm : this.members) {
			elm.setPosition(position++);
		}
	}

	// Query names shared by the annotations and by callers, so both use the same string.
	public static class QN {
		public static final String RETRIEVE_ALL = "PersistentComposition.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentComposition.retrieveByUuid";
	}
}

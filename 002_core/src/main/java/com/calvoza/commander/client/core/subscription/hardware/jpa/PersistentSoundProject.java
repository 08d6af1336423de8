/*
 * Persists a sound project copied from a SoundProject: its template uuid, designation, reference
 * and list of sounds. The copying constructor turns each source sound into a
 * PersistentSoundProjectSound that points back to this project, and that back-reference is what
 * writes the link. Cascade ALL makes persisting or removing the project carry through to those
 * children, and EAGER fetching loads them with the project. The named queries read all projects in
 * id order or one project by uuid.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.SoundProject;
import com.calvoza.commander.client.core.subscription.hardware.SoundProjectSound;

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
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@Entity
@Cacheable
@Table(name="HARDWARE_SOUND_PROJECT")
@NamedQueries( {
	// RETRIEVE_ALL sorts by ascending id, so callers get a stable order. RETRIEVE_BY_UUID takes
	// :uuid and matches at most one row, because the UUID column is unique.
	@NamedQuery( name=PersistentSoundProject.QN.RETRIEVE_ALL,
		query="SELECT item FROM PersistentSoundProject item " +
			"ORDER BY item.id ASC" ),
	@NamedQuery( name=PersistentSoundProject.QN.RETRIEVE_BY_UUID,
		query="SELECT item FROM PersistentSoundProject item " +
			"WHERE item.uuid=:uuid" )
} )
public class PersistentSoundProject
	extends AbstractStoredObject
	implements StoredObject, Serializable {
	// Fixed serialVersionUID keeps serialized instances compatible across builds of the same
	// shape.
	private static final long serialVersionUID = -4895744281311168342L;

	// QN holds only the named query constants.
	public static class QN {
		public final static String RETRIEVE_ALL = "PersistentSoundProject.retrieveAll";
		public final static String RETRIEVE_BY_UUID = "PersistentSoundProject.retrieveByUuid";

		/**
		 * The private constructor keeps QN from being instantiated.
		 */
		private QN() { }
	}

	// IdentityAttributes------------------------------------------------------>>
	// ===================================================================================== >>

	@Id
	@GeneratedValue( strategy=GenerationType.IDENTITY )
	@Column( name="ID" )
	private long id;

	@Column( name="UUID", nullable=false, unique=true )
	private UUID uuid;
	@Override
	public UUID getUuid() {
		return this.uuid;
	}

	// The optimistic locking version: the provider raises it on each update and rejects a stale
	// update with an OptimisticLockException.
	@Version
	@Column( name="VERSION" )
	private long version = 0;


	// Attributes-------------------------------------------------------------->>
	// ===================================================================================== >>

	@Column( name="TEMPLATE_UUID", nullable=false )
	private UUID templateUuid;

	// The designation is optional and limited to a 100-character column, so a longer value copied
	// from the source does not fit the column.
	@Column( name="DESIGNATION", length=100, nullable=true )
	private String designation;

	// The reference is optional and limited to a 30-character column.
	@Column( name="REFERENCE", length=30, nullable=true )
	private String reference;

	// With mappedBy, PersistentSoundProjectSound.soundProject owns the foreign key, so a child is
	// linked in the database only when its own soundProject field is set; this list is the inverse
	// side. Cascade ALL propagates persist, merge, remove, refresh and detach to the children.
	@OneToMany( mappedBy="soundProject", cascade=CascadeType.ALL, fetch=FetchType.EAGER )
	private List<PersistentSoundProjectSound> sounds = new ArrayList<PersistentSoundProjectSound>();

	// Constructors------------------------------------------------------------>>
	// ===================================================================================== >>

	public PersistentSoundProject() {
		// JPA also uses this constructor when loading, and it then overwrites this fresh uuid with
		// the stored one.
		this.uuid = UUID.randomUUID();
	}

	/**
	 * standard constructor
	 *
	 * @param source
	 */
	public PersistentSoundProject( final SoundProject source ) {
		// Like the no-argument constructor, this gives each copied project a new uuid, so the copy
		// is never mistaken for the source.
		this.uuid = UUID.randomUUID();

		// The source must not be null, or this first access throws a NullPointerException.
		this.templateUuid = source.getTemplateUuid();

		this.designation = source.getDesignation();
		this.reference = source.getReference();

		// Each source sound becomes a new child with its own uuid, already pointing back to this
		// project, so the list and the back-references agree without further calls.
		for( final SoundProjectSound sound : source.getSounds() )
			this.sounds.add( new PersistentSoundProjectSound( this, sound ) );
	}


	// Operations-------------------------------------------------------------->>
	// ===================================================================================== >>

	/**
	 * @return the templateUuid
	 */
	public UUID getTemplateUuid() {
		return this.templateUuid;
	}

	/**
	 * @return the designation
	 */
	public String getDesignation() {
		return this.designation;
	}

	/**
	 * @return the reference
	 */
	public String getReference() {
		return this.reference;
	}

	/**
	 * @return the sounds
	 */
	public List<PersistentSoundProjectSound> getSounds() {
		// Returns the live list, not a copy, so callers' changes apply directly to the entity's
		// children.
		return this.sounds;
	}

	// Protected Methods------------------------------------------------------->>
	// ===================================================================================== >>

	protected void addSound( final PersistentSoundProjectSound value ) {
		this.sounds.add( value );
	}
	// List.remove drops the first equal element and does nothing if none matches. Without
	// orphanRemoval, dropping a sound from the list does not delete its row.
	protected void removeSound( final PersistentSoundProjectSound value ) {
		this.sounds.remove( value );
	}
}

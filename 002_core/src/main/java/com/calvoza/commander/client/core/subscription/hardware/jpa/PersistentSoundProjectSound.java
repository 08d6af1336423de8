/*
 * Stores one sound slot of a persisted sound project, holding its slot number and usage, in its
 * own row. The required many-to-one to PersistentSoundProject owns the foreign key that ties the
 * row to its project. Either constructor gives the sound a fresh uuid and sets that
 * back-reference, but neither adds the sound to the project's list. Callers that build sounds
 * outside PersistentSoundProject's copying constructor must add them to the list themselves to
 * keep the in-memory model in step.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.SoundProjectSound;
import com.calvoza.trainopedia.common.types.SoundUsage;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.UUID;

@Entity
@Cacheable
@Table(name="HARDWARE_SOUND_PROJECT_SOUND")
@NamedQueries( {
	// Neither query orders its results. RETRIEVE_BY_UUID matches at most one row because UUID is
	// unique.
	@NamedQuery( name=PersistentSoundProjectSound.QN.RETRIEVE_ALL,
		query="SELECT item FROM PersistentSoundProjectSound item " ),
	@NamedQuery( name=PersistentSoundProjectSound.QN.RETRIEVE_BY_UUID,
		query="SELECT item FROM PersistentSoundProjectSound item WHERE item.uuid=:uuid" )
} )
public class PersistentSoundProjectSound
	extends AbstractStoredObject
	implements StoredObject, Serializable {
	// Fixed serialVersionUID keeps serialized instances compatible across builds of the same
	// shape.
	private static final long serialVersionUID = 5633120634482892725L;

	// QN holds the named query constants used above and by callers.
	public static class QN {
		public final static String RETRIEVE_ALL = "PersistentSoundProjectSound.retrieveAll";
		public final static String RETRIEVE_BY_UUID = "PersistentSoundProjectSound.retrieveByUuid";
	}

	// Identity Attributes----------------------------------------------------->>
	// ===================================================================================== >>

	@Id
	@GeneratedValue( strategy=GenerationType.IDENTITY )
	@Column( name="ID" )
	private long id;

	// The uuid is the identity exposed through getUuid, separate from the generated id and unique
	// per row.
	@Column( name="UUID", nullable=false, unique=true )
	private UUID uuid;
	@Override
	public UUID getUuid() {
		return this.uuid;
	}

	// Optimistic locking version, raised on each update; a stale update is rejected.
	@Version
	@Column( name="VERSION" )
	private long version = 0;


	// Attributes-------------------------------------------------------------->>
	// ===================================================================================== >>

	@ManyToOne( optional=false, fetch=FetchType.EAGER )
	@JoinColumn( name="SOUND_PROJECT_ID", nullable=false )
	private PersistentSoundProject soundProject;

	// slot is a primitive int, so an unset slot is stored as 0 rather than NULL.
	@Column( name="SLOT" )
	private int slot;

	// Stored by constant name, so renaming a SoundUsage constant breaks reading existing rows. The
	// field may be null.
	@Column( name="USAGE" )
	@Enumerated( EnumType.STRING )
	private SoundUsage usage;

	// Constructors------------------------------------------------------------>>
	// ===================================================================================== >>

	public PersistentSoundProjectSound() {
	}

	/**
	 * @param soundProject
	 * @param slot
	 * @param usage
	 */
	public PersistentSoundProjectSound(
		final PersistentSoundProject soundProject,
		final int slot,
		final SoundUsage usage ) {

		// The uuid is created here, so each sound has its identity before it is persisted.
		this.uuid = UUID.randomUUID();

		// Setting this field is what writes SOUND_PROJECT_ID; the project's sound list is not
		// touched here.
		this.soundProject = soundProject;

		this.slot = slot;
		this.usage = usage;
	}

	/**
	 * @param soundProject
	 * @param source
	 */
	public PersistentSoundProjectSound( final PersistentSoundProject soundProject, final SoundProjectSound source ) {
		// This copying form is what PersistentSoundProject uses for each sound of its source. It
		// always assigns a new uuid rather than reusing one from the source.
		this.uuid = UUID.randomUUID();

		this.soundProject = soundProject;

		// The source must not be null; slot and usage are copied as they are.
		this.slot = source.getSlot();
		this.usage = source.getUsage();
	}


	// Operations-------------------------------------------------------------->>
	// ===================================================================================== >>

	/**
	 * @return the slot
	 */
	public int getSlot() {
		return this.slot;
	}

	/**
	 * @return the usage
	 */
	public SoundUsage getUsage() {
		return this.usage;
	}

	// Protected Methods------------------------------------------------------->>
	// ===================================================================================== >>

	protected void setUsage( final SoundUsage value ) {
		// On a managed entity, the new usage is written at the next flush and the version is
		// raised.
		this.usage = value;
	}
}

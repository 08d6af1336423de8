/*
 * Stores one decoder fitted to a piece of equipment, with its groups of variable settings, its
 * supported function keys and an optional sound project. The public constructor builds the whole
 * object graph from a Decoder. It creates one initial settings entry that also becomes the current
 * settings, one settings variable for each distinct variable identification, one enabled function
 * for each supported key, and one sound for each slot when a sound configuration exists. Settings
 * and functions point back to this decoder and are saved with it through cascading. checkVariables
 * later brings every stored settings entry up to date with the variables a decoder reports.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettingsType;
import com.calvoza.dcc.configuration.DecoderConfiguration;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.FunctionKey;
import com.calvoza.dcc.configuration.SoundConfiguration;
import com.calvoza.dcc.configuration.SoundSlot;
import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.Decoder;
import com.calvoza.trainopedia.common.types.NmraManufacturer;
import com.calvoza.trainopedia.common.types.SocketType;

import jakarta.persistence.Cacheable;
import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class PersistentDigitalEquipmentDecoder.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Cacheable
@Table(name = "HARDWARE_DIGITAL_EQUIPMENT_DECODER")
@NamedQueries({
	// RETRIEVE_ALL sorts by the generated key. RETRIEVE_BY_UUID expects a parameter named uuid.
	@NamedQuery(name = PersistentDigitalEquipmentDecoder.QN.RETRIEVE_ALL, query = "SELECT item FROM PersistentDigitalEquipmentDecoder item ORDER BY item.id ASC"),
	@NamedQuery(name = PersistentDigitalEquipmentDecoder.QN.RETRIEVE_BY_UUID, query = "SELECT item FROM PersistentDigitalEquipmentDecoder item WHERE item.uuid=:uuid")
})
public class PersistentDigitalEquipmentDecoder extends AbstractStoredObject implements StoredObject, Serializable {
	// Only checkVariables uses this logger, for its per-variable debug messages.
	private static final Logger LOGGER = LoggerFactory.getLogger(PersistentDigitalEquipmentDecoder.class);
	private static final long serialVersionUID = -9132457190664120904L;

	/** Internal key. */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="ID")
	private long id;

	/** The UUID. */
	@Getter
	@Column(name="UUID", unique=true, nullable=false)
	private UUID uuid;
	
	/**
	 * The Class QN.
	 */
	public static class QN {
		public static final String RETRIEVE_ALL = "PersistentDigitalEquipmentDecoder.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalEquipmentDecoder.retrieveByUuid";
	}

	// JPA raises this counter on each update, so an update that carries a stale value fails
	// instead of overwriting a newer row.
	@Version
	@Column(name="VERSION")
	private long version = 0;

	/** The manufacturer. */
	@Getter
	@Column(name="MANUFACTURER", nullable=false, length=100)
	@Enumerated(EnumType.STRING)
	private NmraManufacturer manufacturer;
	
	/** The manufacturer code. */
	@Getter
	@Column(name="MANUFACTURER_CODE", nullable=false, length=20)
	private String manufacturerCode;

	// UNKNOWN is the default, so the field is not null for this non-null column before the
	// constructor or loading sets it.
	@Getter
	@Setter(value = AccessLevel.PROTECTED)
	@Column(name="SOCKET_TYPE", nullable=false, length=20)
	@Enumerated(EnumType.STRING)
	private SocketType socketType = SocketType.UNKNOWN;
    
	// This link has no cascade of its own. The referenced settings are saved through the cascading
	// settings collection, which the constructor also adds them to.
	@Getter
	@Setter
	@OneToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="CURRENT_SETTINGS_ID", nullable=true)
	private PersistentDigitalEquipmentDecoderSettings currentSettings = null;
    
	// Stays null when the decoder has no sound configuration. Otherwise it is saved and removed
	// together with this decoder.
	@Getter
	@OneToOne(fetch=FetchType.EAGER, cascade=CascadeType.ALL)
	@JoinColumn(name="SOUND_PROJECT_ID", nullable=true)
	private PersistentSoundProject soundProject = null;

	@Getter
	@Setter(value = AccessLevel.PROTECTED)
	@Column(name="IGNORE_DIAGNOSTIC", nullable=false)
	private boolean ignoreDiagnostic = false;
	
	// This is the inverse side of the settings' decoder field, so the database link comes from
	// each entry's own decoder value, not from membership in this collection.
	@Getter
	@OneToMany(mappedBy="decoder", fetch = FetchType.EAGER, cascade=CascadeType.ALL)
	private Collection<PersistentDigitalEquipmentDecoderSettings> settings = new ArrayList<PersistentDigitalEquipmentDecoderSettings>();

	@Getter
	@OneToMany(mappedBy="decoder", fetch = FetchType.EAGER, cascade=CascadeType.ALL)
	private Collection<PersistentDigitalEquipmentDecoderFunction> supportedFunctions = new ArrayList<PersistentDigitalEquipmentDecoderFunction>();
	
	/**
	 * Instantiates a new persistent digital equipment decoder.
	 */
	protected PersistentDigitalEquipmentDecoder() {}

	/**
	 * Instantiates a new persistent digital equipment decoder.
	 *
	 * @param uuid the uuid
	 * @param decoder the decoder
	 */
	public PersistentDigitalEquipmentDecoder(UUID uuid, Decoder decoder) {
		this.uuid = uuid;
		// The manufacturer, manufacturer code and socket type all come from the identification's
		// decoder type, so the decoder must have both an identification and a decoder type.
		manufacturer = decoder.getIdentification().getDecoderType().getManufacturer();
		manufacturerCode = decoder.getIdentification().getDecoderType().getManufacturerCode();
		socketType = decoder.getIdentification().getDecoderType().getSocketType();
		// The first settings entry gets a fresh random UUID, the INITIAL type, the designation
		// "Default" and factory false. It serves as both the current settings and the first member
		// of settings.
		currentSettings = new PersistentDigitalEquipmentDecoderSettings(this, UUID.randomUUID(), DigitalEquipmentDecoderSettingsType.INITIAL, "Default", false);
		settings.add(currentSettings);
		
		// Different configurations can list the same variable. For example, if two configurations
		// both contain one identification, the set lets it through once, so the initial settings
		// hold a single variable for it.
		Set<ConfigurationVariableIdentification> deduplicate = new HashSet<ConfigurationVariableIdentification>();
		
		for (DecoderConfiguration configuration : decoder.getConfiguration()) {
			for (ConfigurationVariableIdentification identification : configuration.getVariables()) {
				if (!deduplicate.contains(identification)) {
					deduplicate.add(identification);
					
					// Only the initial settings receive variables here, each with the same fixed
					// argument values.
					currentSettings.addVariable(new PersistentDigitalEquipmentDecoderSettingsVariable(currentSettings, identification, 0, false, null, true));
				}
			}
		}
		
		for (FunctionKey item : decoder.getSupportedFunctionKeys()) {
			// Every supported key is stored as enabled.
			supportedFunctions.add(new PersistentDigitalEquipmentDecoderFunction(this, item, true));
		}
		
		// A decoder without a sound configuration returns null here, and soundProject then stays
		// null.
		SoundConfiguration soundConfiguration = (SoundConfiguration) decoder.getConfiguration(DecoderConfigurationType.SOUND);
		if (soundConfiguration != null) {
			soundProject = new PersistentSoundProject();
			
			for (SoundSlot slot : soundConfiguration.getSoundSlots()) {
				// One sound is created for each slot, keyed by the slot's index, with null as its
				// remaining value.
				soundProject.addSound(new PersistentSoundProjectSound(soundProject, slot.getIndex(), null));
			}
		}
	}
	
	/**
	 * Adds every variable of the decoder that is missing from any of the stored settings.
	 *
	 * @param decoder the decoder
	 */
	public void checkVariables(Decoder decoder) {
		// A variable that appears in several configurations is checked only once. For example, if
		// three configurations list variable A, settings entries that lack A get one copy, not
		// three.
		Set<ConfigurationVariableIdentification> deduplicate = new HashSet<ConfigurationVariableIdentification>();
		
		for (DecoderConfiguration configuration : decoder.getConfiguration()) {
			for (ConfigurationVariableIdentification identification : configuration.getVariables()) {
				if (!deduplicate.contains(identification)) {
				    deduplicate.add(identification);
	
				    LOGGER.debug("Checking VARIABLE [{}]", identification.toString());

					// Each settings entry is checked on its own. If a variable is missing from two
					// of three entries, it is added to those two only.
					for (PersistentDigitalEquipmentDecoderSettings item : settings) {
						boolean found = false;
                        for (PersistentDigitalEquipmentDecoderSettingsVariable variable : item.getVariables()) {
                            // A match depends on the identification's equals, so identifications
                            // that are equal but distinct objects still count as present.
                            if (variable.getIdentification().equals(identification)) {
                                found = true;

                                LOGGER.debug("Variable [{}] found", identification.toString());
                                break;
                            }
                        }
                        
                        if (!found) {
                        	LOGGER.debug("Variable [{}] not found", identification.toString());
                        	// The new variable uses the same fixed argument values as the
                        	// constructor. addVariable re-sorts the entry's list after each
                        	// addition.
                        	item.addVariable(new PersistentDigitalEquipmentDecoderSettingsVariable(item, identification, 0, false, null, true));
						}
					}
				}				
			}
		}
	}

	/**
	 * Adds settings.
	 *
	 * @param item the settings
	 */
	protected void addSettings(PersistentDigitalEquipmentDecoderSettings item) {
		// Only the in-memory collection changes. The stored link depends on the item's own decoder
		// field.
		settings.add(item);
	}

	/**
	 * Removes settings.
	 *
	 * @param item the settings
	 */
	protected void removeSettings(PersistentDigitalEquipmentDecoderSettings item) {
		// Removing an item from the collection does not clear its decoder field, and this method
		// does not touch currentSettings.
		settings.remove(item);
	}
}

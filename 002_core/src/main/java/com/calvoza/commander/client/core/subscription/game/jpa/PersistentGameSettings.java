package com.calvoza.commander.client.core.subscription.game.jpa;

import com.lanrilia.framework.utils.model.StoredObject;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.UUID;

/**
 * Les préférences du jeu.
 * Stockage JPA de L'objet {@link com.calvoza.commander.client.core.subscription.game.GameSettings}.
 */
@Entity
@Cacheable
@Table (name = "GAME_SETTINGS")
@NamedQuery (name = PersistentGameSettings.QN.RETRIEVE_ALL,         query = "SELECT item FROM PersistentGameSettings item ")

public class PersistentGameSettings implements StoredObject, Serializable {
	/** UID de sauvegarde sur disque. */
	private static final long serialVersionUID = 8270881597907627864L;

	// =========================================================================================================================
	//    C L A S S E   P U B L I Q U E
	// =========================================================================================================================
	/** QueryNames supportés. */
	public static class QN {
		public static final String RETRIEVE_ALL = "PersistentGameSettings.retrieveAll";
	}

	// =========================================================================================================================
	//    V A R I A B L E S   D ' I N S T A N C E
	// =========================================================================================================================
	//    1) Pilotage du stockage JPA
	// -----------------------------------------------------------------------------------------------------------
	/** ID de l'entité stockée en base de données. */
	@Id
	@GeneratedValue (strategy = GenerationType.IDENTITY)
	@Column (name = "ID")
	private long id;

	/** Identifiant unique de l'enregistrement. */
	@Column (name = "UUID", unique = true, nullable = false)
	private UUID uuid;

	/** Numéro de version de l'entité pour la gestion JPA. */
	@Version
	@Column (name = "VERSION")
	private long version = 0L;

	//    2) Partie "Assemblée courante"
	// -----------------------------------------------------------------------------------------------------------
	/** UUID de l'assemblée courante. */
	@Column (name = "CURRENT_LAYOUT_UUID", nullable = true)
	private UUID currentLayoutUuid = null;

	//    3) Partie "Configuration initiale"
	// -----------------------------------------------------------------------------------------------------------
	/** La configuration initiale de l'application est effectuée. */
	@Column (name = "SETUP_DONE", nullable = false)
	private boolean setupDone = false;

	/** La configuration initiale des assemblages est effectuée. */
	@Column (name = "SETUP_LAYOUT_DONE", nullable = false)
	private boolean setupLayoutDone = false;

	/** La configuration initiale des connexions est effectuée. */
	@Column (name = "SETUP_INTERFACE_DONE", nullable = false)
	private boolean setupInterfaceDone = false;

	/** La configuration initiale des véhicules est effectuée. */
	@Column (name = "SETUP_VEHICLE_DONE", nullable = false)
	private boolean setupVehicleDone = false;

	/** Numéro de version pour lequel la configuration a été effectuée. */
	@Column (name = "LAST_VERSION", nullable = false)
	private int lastVersion = 0;

	//    4) Partie "Prestations automatiques"
	// -----------------------------------------------------------------------------------------------------------
	/** Recherche automatique des mises à jour. */
	@Column (name = "AUTOMATIC_UPDATE", nullable = false)
	private boolean automaticUpdate = true;

	/** Adressage automatique. */
	@Column (name = "AUTOMATIC_ADDRESS", nullable = false)
	private boolean automaticAddress = true;

	/** Optimisation automatique des données. */
	@Column (name = "AUTOMATIC_OPTIMIZATION", nullable = false)
	private boolean automaticOptimization = true;

	/** Contribution automatique. */
	@Column (name = "AUTOMATIC_CONTRIBUTION", nullable = false)
	private boolean automaticContribution = true;

	/** Affichage des instructions de connexion. */
	@Column (name = "SHOW_CONNECTION_INSTRUCTION", nullable = false)
	private boolean showConnectionInstruction = true;

	//    5) Partie "Réseau"
	// -----------------------------------------------------------------------------------------------------------
	/** USB: USB est activé. */
	@Column (name = "USB_ENABLED", nullable = false)
	private boolean usbEnabled;

	/** Réseau: Le réseau est activé. */
	@Column (name = "NETWORK_ENABLED", nullable = false)
	private boolean networkEnabled;

	/**
	 * Construit l'enregistrement de préférence.
	 */
	public PersistentGameSettings () {
		// Each new record gets a random UUID for the unique, non-null UUID column. JPA also calls
		// this constructor when loading a row, then overwrites the field from the column, so a
		// loaded record keeps its stored UUID. The id stays 0 until the row is inserted, and JPA
		// maintains the VERSION field for optimistic locking.
		uuid = UUID.randomUUID ();
	}

	/**
	 * Renvoie l'identifiant unique de l'enregistrement.
	 * @return L'UUID de l'enregistrement.
	 */
	@Override
	public UUID getUuid () {
		// Never null, because the constructor always assigns it and the column is declared
		// non-null.
		return uuid;
	}

	/**
	 * Renvoie l'identifiant de la configuration d'assemblage courante.
	 * @return L'identifiant unique de la configuration d'assemblage courante.
	 */
	public UUID getCurrentLayoutUuid () {
		// Null means there is no current layout. A new record starts with null, and the column
		// allows it.
		return currentLayoutUuid;
	}

	/**
	 * Défini l'identifiant de la configuration d'assemblage courante.
	 * @param value L'identifiant unique de la configuration d'assemblage courante.
	 */
	public void setCurrentLayoutUuid (final UUID value) {
		currentLayoutUuid = value;
	}

	/**
	 * Renvoie l'état de l'activation USB.
	 * @return L'état de l'activation USB.
	 */
	public boolean isUsbEnabled () {
		// False on a new record, unlike the automatic flags, which start true.
		return usbEnabled;
	}

	/**
	 * Définit l'état d'activation de l'USB.
	 * @param value L'état de l'activation de l'USB.
	 */
	public void setUsbScanEnabled (final boolean value) {
		// The name speaks of scanning, but the value lands in USB_ENABLED and is read back by
		// isUsbEnabled. GameDAO fills it from GameSettings.isUsbScanEnabled.
		usbEnabled = value;
	}

	/**
	 * Renvoie l'état de l'activation Réseau.
	 * @return L'état de l'activation Réseau.
	 */
	public boolean isNetworkEnabled () {
		return networkEnabled;
	}

	/**
	 * Définit l'état d'activation du Réseau.
	 * @param value L'état de l'activation du réseau.
	 */
	public void setNetworkScanEnabled (final boolean value) {
		// Same pairing as USB: this setter writes NETWORK_ENABLED, which isNetworkEnabled reads. A
		// new record starts false.
		networkEnabled = value;
	}

	/**
	 * Renvoie l'état de la configuration initiale de L'application.
	 * @return L'état de la configuration du jeu.
	 */
	public boolean isSetupDone () {
		// False on a new record. The four setup flags are independent, and nothing here derives
		// setupDone from the three partial flags.
		return setupDone;
	}

	/**
	 * Défini l'état de la configuration initiale de L'application.
	 * @param value L'état de la configuration du jeu.
	 */
	public void setSetupDone (final boolean value) {
		setupDone = value;
	}

	/**
	 * Renvoie l'état de la configuration initiale des assemblées.
	 * @return L'état de la configuration des assemblages.
	 */
	public boolean isSetupLayoutDone () {
		return setupLayoutDone;
	}

	/**
	 * Défini l'état de la configuration initiale des assemblages.
	 * @param value L'état de la configuration des assemblages.
	 */
	public void setSetupLayoutDone (final boolean value) {
		setupLayoutDone = value;
	}

	/**
	 * Renvoie l'état de la configuration initiale des connexions.
	 * @return L'état de la configuration des connexions.
	 */
	public boolean isSetupInterfaceDone () {
		return setupInterfaceDone;
	}

	/**
	 * Défini l'état de la configuration initiale des connexions.
	 * @param value L'état de la configuration des connections.
	 */
	public void setSetupInterfaceDone (final boolean value) {
		setupInterfaceDone = value;
	}

	/**
	 * Renvoie l'état de la configuration initiale des véhicules.
	 * @return L'état de la configuration des véhicules.
	 */
	public boolean isSetupVehicleDone () {
		return setupVehicleDone;
	}

	/**
	 * Défini l'état de la configuration initiale des véhicules.
	 * @param value L'état de la configuration des véhicules.
	 */
	public void setSetupVehicleDone (final boolean value) {
		setupVehicleDone = value;
	}

	/**
	 * Indique si les instructions de connexion sont affichées.
	 * @return <code>true</code> pour afficher les instructions de connexion, <code>false</code> sinon.
	 */
	public boolean isShowConnectionInstruction () {
		// True on a new record. GameDAO.updateGameSettings copies it from the game settings.
		return showConnectionInstruction;
	}

	/**
	 * Définit l'affichage des instructions de connexion.
	 * @param value val à affecter
	 */
	public void setShowConnectionInstruction (final boolean value) {
		showConnectionInstruction = value;
	}

	/**
	 * Renvoie la dernière version pour la quelle la configuration a été effectuée.
	 * @return Le numéro de la dernière version.
	 */
	public int getLastVersion () {
		// 0 on a new record. The column is non-null, so an unset version is stored as 0, not null.
		return lastVersion;
	}

	/**
	 * Définit la dernière version pour la quelle la configuration a été effectuée.
	 * @param value Le numéro de la dernière version.
	 */
	public void setLastVersion (final int value) {
		lastVersion = value;
	}

	/**
	 * Renvoie l'état de automatic update.
	 * @return <code>true</code> pour activer automatic update, <code>false</code> sinon.
	 */
	public boolean isAutomaticUpdate () {
		// True on a new record, like the other three automatic flags. A row saved by GameDAO takes
		// them from GameSettings instead.
		return automaticUpdate;
	}

	/**
	 * Définit l'état du automatic update.
	 * @param value val à affecter
	 */
	public void setAutomaticUpdate (final boolean value) {
		automaticUpdate = value;
	}

	/**
	 * Renvoie l'état de automatic address.
	 * @return <code>true</code> pour activer automatic address, <code>false</code> sinon.
	 */
	public boolean isAutomaticAddress () {
		return automaticAddress;
	}

	/**
	 * Définit l'état du automatic address.
	 * @param value val à affecter
	 */
	public void setAutomaticAddress (final boolean value) {
		automaticAddress = value;
	}

	/**
	 * Renvoie l'état de automatic optimization.
	 * @return <code>true</code> pour activer automatic optimization, <code>false</code> sinon.
	 */
	public boolean isAutomaticOptimization () {
		return automaticOptimization;
	}

	/**
	 * Définit l'état du automatic optimization.
	 * @param value val à affecter
	 */
	public void setAutomaticOptimization (final boolean value) {
		automaticOptimization = value;
	}

	/**
	 * Renvoie l'état de automatic contribution.
	 * @return <code>true</code> pour activer automatic contribution, <code>false</code> sinon.
	 */
	public boolean isAutomaticContribution () {
		return automaticContribution;
	}

	/**
	 * Définit l'état du automatic contribution.
	 * @param value val à affecter
	 */
	public void setAutomaticContribution (final boolean value) {
		automaticContribution = value;
	}
}

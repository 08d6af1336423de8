package com.calvoza.commander.client.core.subscription.schematic.jpa;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalGateway;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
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

/**
 * A layout makes use of a digital gateway to communicate blocks and signals status on the layout
 *
 */
@Entity
@Cacheable
@Table(name = "SCHEMATIC_ACCESSORY_DIGITAL_GATEWAY")
@NamedQueries({
		// The list is ordered by gateway designation, ignoring case. JPQL path navigation through
		// item.gateway is an inner join, so rows whose gateway is null are left out of
		// RETRIEVE_ALL.
		@NamedQuery(name = PersistentAccessoryDigitalGateway.QN.RETRIEVE_ALL, query = "SELECT item FROM PersistentAccessoryDigitalGateway item ORDER BY LOWER(item.gateway.designation) ASC"),
		@NamedQuery(name = PersistentAccessoryDigitalGateway.QN.RETRIEVE_BY_UUID, query = "SELECT item FROM PersistentAccessoryDigitalGateway item WHERE item.uuid=:uuid") })
public class PersistentAccessoryDigitalGateway implements StoredObject, Serializable {

	/**
	 * Serial number
	 */
	private static final long serialVersionUID = -3720787057733728554L;

	/**
	 * The primary key, automatically created by the system
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;

	/**
	 * The unique identifier
	 *
	 * @see #getUuid()
	 */
	@Column(name = "UUID", unique = true, nullable = false)
	private UUID uuid;

	/**
	 * To hold all named queries
	 */
	public static class QN {
		public static final String RETRIEVE_ALL = "PersistentAccessoryDigitalGateway.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentAccessoryDigitalGateway.retrieveByUuid";
	}

	/**
	 * The version variable is used to control optimistic locking on data being
	 * updated from multiple user (or system).
	 */
	@Version
	@Column(name = "VERSION")
	private long version = 0;

	/**
	 * The layout
	 *
	 * @see #getLayout()
	 */
	@ManyToOne(optional = false, fetch = FetchType.EAGER)
	@JoinColumn(name = "LAYOUT_ID", nullable = false)
	private PersistentLayout layout = null;

	/**
	 * The digital gateway that is running this accessory digital system
	 *
	 * @see #getGateway()
	 */
	@ManyToOne(optional = true, fetch = FetchType.EAGER)
	@JoinColumn(name = "GATEWAY_ID", nullable = true)
	private PersistentDigitalGateway gateway = null;

	/**
	 * To satisfy ORM
	 */
	public PersistentAccessoryDigitalGateway() {
		// Nothing needed
	}

	/**
	 * To implement an auto generated store object
	 *
	 * @param layout        is the layout used to control the track
	 * @param digitalSystem is the digital gateway
	 */
	public PersistentAccessoryDigitalGateway(PersistentLayout layout, PersistentDigitalGateway digitalSystem) {
		// Set default values
		this.uuid = UUID.randomUUID();
		// Each call draws a fresh random UUID, so two instances never share one. The layout column
		// is non-null, so layout must be given. The gateway may be null.
		this.layout = layout;
		this.gateway = digitalSystem;
	}

	/**
	 * {@return the unique identifier}
	 *
	 * @see #uuid (to have details on the variable)
	 * @see com.lanrilia.framework.utils.model.StoredObject#getUuid()
	 */
	@Override
	public UUID getUuid() {
		return this.uuid;
	}

	/**
	 * Return the layout variable
	 *
	 * @see #layout
	 * @return layout
	 */
	public PersistentLayout getLayout() {
		return layout;
	}

	/**
	 * Return the gateway variable
	 *
	 * @see #gateway
	 * @return gateway
	 */
	public PersistentDigitalGateway getGateway() {
		// Null when no gateway is assigned, since the column is nullable.
		return gateway;
	}

	/**
	 * Set gateway variable
	 *
	 * @see #gateway
	 * @param digitalSystem to set gateway to
	 */
	protected void setGateway(PersistentDigitalGateway digitalSystem) {
		// Protected, so only this package or subclasses change the gateway. Null clears it.
		this.gateway = digitalSystem;
	}

}

/*
 * Persistent form of a turntable controller on a digital bus, kept in its own table with its own
 * named queries. It declares no fields of its own. The protected constructor serves JPA when
 * loading rows, and the public one forwards the bus and the TurntableController source to
 * PersistentDigitalDevice.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.calvoza.dcc.core.TurntableController;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_TURNTABLE_CONTROLLER")
@NamedQueries({
	@NamedQuery(name = "PersistentDigitalTurntableController.retrieveAll", query = "SELECT item FROM PersistentDigitalTurntableController item ORDER BY item.id ASC"),
	@NamedQuery(name = "PersistentDigitalTurntableController.retrieveByUuid", query = "SELECT item FROM PersistentDigitalTurntableController item WHERE item.uuid=:uuid"),
})
public class PersistentDigitalTurntableController extends PersistentDigitalDevice {

	private static final long serialVersionUID = 7776378316654655969L;
	
	// These names must stay identical to the @NamedQuery names above; RETRIEVE_ALL orders its
	// results by ascending id.
	public static class QN {
		
		public static final String RETRIEVE_ALL = "PersistentDigitalTurntableController.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalTurntableController.retrieveByUuid";
	}
	
	/**
	 * 
	 * This is protected to only ever be used by jpa
	 * 
	 */
	protected PersistentDigitalTurntableController() {
		super();
	}
	
	public PersistentDigitalTurntableController(PersistentDigitalBus bus, TurntableController source) {
		super(bus, source);
	}

}

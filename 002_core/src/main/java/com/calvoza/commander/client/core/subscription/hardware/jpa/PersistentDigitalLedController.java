/*
 * Maps an LED controller device to its own table, adding nothing to PersistentDigitalDevice but
 * two named queries: all LED controllers ordered by id, or one by :uuid.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.calvoza.dcc.core.LedController;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_LED_CONTROLLER")
@NamedQueries({
		@NamedQuery(name = PersistentDigitalLedController.QN.RETRIEVE_ALL, 
				query = "SELECT "
						+ "item "
					+ "FROM PersistentDigitalLedController item "
					+ "ORDER BY item.id ASC"),

		@NamedQuery(name = PersistentDigitalLedController.QN.RETRIEVE_BY_UUID,
				query = "SELECT "
						+ "item "
					+ "FROM PersistentDigitalLedController item "
					+ "WHERE item.uuid=:uuid")
})
public class PersistentDigitalLedController 
		extends PersistentDigitalDevice {
	private static final long serialVersionUID = -8307824535720558715L;

	
	// Constants matching the query names declared in the annotations above.
	public static class QN {
		public static final String RETRIEVE_ALL = "PersistentDigitalLedController.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalLedController.retrieveByUuid";
	}

	
	protected PersistentDigitalLedController() {
		// JPA constructor.
	}

	
	// All state is taken from the bus and the LedController source by the PersistentDigitalDevice
	// constructor.
	public PersistentDigitalLedController(PersistentDigitalBus bus, LedController source) {
		super(bus, source);
	}

}

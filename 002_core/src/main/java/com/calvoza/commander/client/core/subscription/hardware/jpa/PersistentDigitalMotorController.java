/*
 * Maps a motor controller device to its own table, adding nothing to PersistentDigitalDevice but
 * two named queries: all motor controllers ordered by id, or one by :uuid.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.calvoza.dcc.core.MotorController;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_MOTOR_CONTROLLER")
@NamedQueries({
		@NamedQuery(name = PersistentDigitalMotorController.QN.RETRIEVE_ALL, 
				query = "SELECT "
						+ "item "
					+ "FROM PersistentDigitalMotorController item "
					+ "ORDER BY item.id ASC"),

		@NamedQuery(name = PersistentDigitalMotorController.QN.RETRIEVE_BY_UUID,
				query = "SELECT "
						+ "item "
					+ "FROM PersistentDigitalMotorController item "
					+ "WHERE item.uuid=:uuid")
})
public class PersistentDigitalMotorController 
		extends PersistentDigitalDevice {
	private static final long serialVersionUID = -3853387176258681109L;

	
	// Constants matching the query names declared in the annotations above.
	public static class QN {
		public static final String RETRIEVE_ALL = "PersistentDigitalMotorController.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalMotorController.retrieveByUuid";
	}

	
	protected PersistentDigitalMotorController() {
		// JPA constructor.
	}

	
	// All state is taken from the bus and the MotorController source by the
	// PersistentDigitalDevice constructor.
	public PersistentDigitalMotorController(PersistentDigitalBus bus, MotorController source) {
		super(bus, source);
	}

}

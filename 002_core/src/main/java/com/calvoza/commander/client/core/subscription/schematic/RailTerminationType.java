package com.calvoza.commander.client.core.subscription.schematic;

/**
 * Defines the different types of rail terminations.
 */
public enum RailTerminationType {
		
	/**
	 * The connector is "isolated". It could be in two mode :
	 * <ul>
	 * <li>If a power block supports any module on this rail, a blocking device is automatically 
	 * added to prevent propagating current in other rail modules not actually connected
	 * <li>If no power block supports any module on this rail, this rail module can behave as if
	 * it is "connected" to any other similar rail module (check connectivity arround first)
	 * </ul>
	 */
	ISOLATED, 
		
	/**
	 * The connector is connected to "other" rail module. If a power block supports any module
	 * on this rail, a blocking device is automatically added to prevent propagating current 
	 * in other rail modules not actually connected. This type of connection can force the 
	 * state of a turnout. 
	 */
	DISCONNECTED, 
	
	/**
	 * The connector is connected to "other" rail module. If a power block supports any module
	 * on this rail, a blocking device is automatically try to add only if these modules is
	 * "disconnected" oir "isolated" to prevent propagating current. Correct prolarity will
	 * be observed if any. This type of connection will force the selection of the turnout. 
	 */
        CONNECTED, 
	
	/**
	 * The connector is connected to "other" rail module. This type of connection will force the
	 * state of a turnout if instanciated on a frog. It never add a blocking device.
	 */
        FROG;
	
}

/*
 * Lists the states a simulator can be in: stopped, started, suspended or error.
 */
package com.calvoza.commander.client.core.subscription.simulation;

public enum SimulatorState {
    
    STOPPED, STARTED, SUSPENDED, ERROR
}

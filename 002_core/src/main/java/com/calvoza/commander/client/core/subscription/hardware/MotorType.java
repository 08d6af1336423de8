/*
 * Lists motor kinds, with NONE for the absence of a motor.
 */
package com.calvoza.commander.client.core.subscription.hardware;

public enum MotorType {

    NONE,
    STEAM,
    DIESEL,
    ELECTRO_DIESEL,
    ELECTRIC,
    
}

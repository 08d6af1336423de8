/*
 * Kinds of decoder settings set; new and copied sets get USER.
 */
package com.calvoza.commander.client.core.subscription.hardware;

public enum DigitalEquipmentDecoderSettingsType {

    FACTORY,
    INITIAL,
    RECOMMENDED,
    USER

}

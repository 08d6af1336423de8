/*
 * Spring ApplicationEvent that carries one DigitalTrackSensor from a publisher to its listeners;
 * the source argument names the publishing object and the sensor is read back with
 * getDigitalTrackSensor.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalTrackSensorUpdatedEvent extends ApplicationEvent {

    private static final long serialVersionUID = 4555802264573793430L;
    private DigitalTrackSensor digitalTrackSensor;
    
    /**
     * Leaves the sensor null, so a listener handling an event built this way gets null from the
     * getter.
     */
    public DigitalTrackSensorUpdatedEvent(Object source) {
        super(source);
    }
    
    public DigitalTrackSensorUpdatedEvent(Object source, DigitalTrackSensor digitalTrackSensor) {
        super(source);
        this.digitalTrackSensor = digitalTrackSensor;
    }
    
    public DigitalTrackSensor getDigitalTrackSensor() {
        return digitalTrackSensor;
    }
    
}

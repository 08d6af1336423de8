/*
 * Spring application event pairing a DigitalGateway with the live Gateway it was bound to. The
 * one-argument constructor leaves both null, so both getters may return null.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.dcc.core.Gateway;

import org.springframework.context.ApplicationEvent;

public class DigitalGatewayBindEvent extends ApplicationEvent {

    private static final long serialVersionUID = -2529955388073681588L;

    private DigitalGateway digitalSystem;
    private Gateway commandStation;

    public DigitalGatewayBindEvent(final Object source) {
        super(source);
    }

    public DigitalGatewayBindEvent(final Object source, final DigitalGateway digitalSystem, final Gateway commandStation) {
        super(source);

        this.digitalSystem = digitalSystem;
        this.commandStation = commandStation;

    }

    public DigitalGateway getDigitalGateway() {
        return digitalSystem;
    }

    public Gateway getGateway() {
        return commandStation;
    }

}

/*
 * Turns a StateMachine into an event keyed STATE_MACHINE_UPDATED_EVENT, giving the key to
 * AbstractEventDTO and carrying a StateMachineDTO snapshot as its data.
 */
package com.calvoza.commander.client.api.account.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.account.StateMachine;

public class StateMachineUpdatedEventDTO extends AbstractEventDTO {

    private StateMachineDTO data = null;

    public StateMachineUpdatedEventDTO(final StateMachine source) {
        super(EventKey.STATE_MACHINE_UPDATED_EVENT);
        data = new StateMachineDTO(source);
    }

    public StateMachineDTO getData() {
        return data;
    }
}

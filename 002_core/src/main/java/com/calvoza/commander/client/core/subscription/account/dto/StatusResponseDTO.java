/*
 * Wraps a single server state value: the no-argument constructor leaves it null, while the other
 * constructor stores the given state without checking it.
 */
package com.calvoza.commander.client.core.subscription.account.dto;

import com.calvoza.commander.client.core.subscription.account.ApiServerState;

public class StatusResponseDTO {
    private ApiServerState state;

    public StatusResponseDTO() {
    }

    public StatusResponseDTO(ApiServerState state) {
        super();
        this.state = state;
    }

    public ApiServerState getState() {
        return state;
    }
    public void setState(ApiServerState state) {
        this.state = state;
    }
}

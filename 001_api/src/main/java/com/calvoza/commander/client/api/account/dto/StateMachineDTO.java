/*
 * Snapshots a StateMachine's user account state and state error into a mutable bean when it is
 * built. Both values are read once in the constructor, so later transitions of the StateMachine
 * are not reflected here; a new DTO must be built to see them.
 */
package com.calvoza.commander.client.api.account.dto;

import com.calvoza.commander.client.core.subscription.account.StateMachine;
import com.calvoza.commander.client.core.subscription.account.UserAccountState;
import com.calvoza.commander.client.core.subscription.account.UserAccountStateError;

public class StateMachineDTO {

    private UserAccountState userAccountState;
    private UserAccountStateError userAccountStateError;

    /**
     * The error value is copied as the source returns it, so it may be null whenever the
     * StateMachine reports none.
     */
    public StateMachineDTO(final StateMachine source) {
        this.userAccountState = source.getUserAccountState();
        this.userAccountStateError = source.getUserAccountStateError();
    }

    public UserAccountState getUserAccountState() {
        return userAccountState;
    }

    public void setUserAccountState(final UserAccountState userAccountState) {
        this.userAccountState = userAccountState;
    }

    public UserAccountStateError getUserAccountStateError() {
        return userAccountStateError;
    }

    public void setUserAccountStateError(final UserAccountStateError userAccountStateError) {
        this.userAccountStateError = userAccountStateError;
    }
}

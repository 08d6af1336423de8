package com.calvoza.commander.client.core.subscription.hardware;

/** States */
public enum UpdateManagerState {

    /** Update manager is idle */
    IDLE,

    /** Instance has pending adapters */
    PENDING,

    /** Instance is updating */
    RUNNING

}

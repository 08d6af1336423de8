// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): place of the vehicle in a multi-part train.
package com.calvoza.dcc.configuration;

import com.calvoza.dcc.core.Address;

/**
 * Place of the vehicle in a train made of several decoder-equipped parts.
 */
public class TrainPartConfiguration extends DecoderConfiguration {

    private final int index;
    private final Address address;
    private final int vehiclePosition;
    private final int vehicleCount;
    private final boolean vehicleReversed;
    private final int vehicleAnimationDelayMS;

    /**
     * Creates the configuration of one train part.
     */
    public TrainPartConfiguration(int index, Address address, int vehiclePosition, int vehicleCount, boolean vehicleReversed,
            int vehicleAnimationDelayMS) {
        super(DecoderConfigurationType.TRAIN_PART);
        this.index = index;
        this.address = address;
        this.vehiclePosition = vehiclePosition;
        this.vehicleCount = vehicleCount;
        this.vehicleReversed = vehicleReversed;
        this.vehicleAnimationDelayMS = vehicleAnimationDelayMS;
    }

    /**
     * Returns the position of this configuration among the decoder's train parts.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns the address of the train, or null.
     */
    public Address getAddress() {
        return address;
    }

    /**
     * Returns the position of the vehicle in the train.
     */
    public int getVehiclePosition() {
        return vehiclePosition;
    }

    /**
     * Returns the number of vehicles in the train.
     */
    public int getVehicleCount() {
        return vehicleCount;
    }

    /**
     * Tells whether the vehicle runs reversed in the train.
     */
    public boolean isVehicleReversed() {
        return vehicleReversed;
    }

    /**
     * Returns the delay between the vehicles' animations, in milliseconds.
     */
    public int getVehicleAnimationDelayMS() {
        return vehicleAnimationDelayMS;
    }
}

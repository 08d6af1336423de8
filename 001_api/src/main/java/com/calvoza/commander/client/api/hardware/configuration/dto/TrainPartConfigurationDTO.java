/*
 * Mutable transfer object for a train part decoder configuration. The no-argument constructor tags
 * it with the train part type and leaves the rest to the setters. The converting constructor
 * passes the source configuration and decoder settings to the parent, then copies the index,
 * address value, vehicle position, vehicle count, orientation flag and animation delay. The
 * address is reduced to a plain int, so its type and role are not kept here.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.TrainPartConfiguration;

public class TrainPartConfigurationDTO extends DecoderConfigurationDTO {
    private int index;
    private int address;
    private int vehiclePosition;
    private int vehicleCount;
    private boolean vehicleReversed;
    private int vehicleAnimationDelayMS;

    public TrainPartConfigurationDTO() {
        super(DecoderConfigurationType.TRAIN_PART);
    }

    /**
     * Reads every value from configuration exactly once, so later changes to the source do not
     * show in this DTO; a null configuration fails at the first getter call.
     */
    public TrainPartConfigurationDTO(TrainPartConfiguration configuration, DigitalEquipmentDecoderSettings decoderSettings) {
        super(configuration, decoderSettings);
        this.index = configuration.getIndex();
        // A missing address is stored as 0, so an address value of 0 looks the same as no address
        // at all.
        this.address = configuration.getAddress() != null ? configuration.getAddress().getAddressValue() : 0;
        this.vehiclePosition = configuration.getVehiclePosition();
        this.vehicleCount = configuration.getVehicleCount();
        this.vehicleReversed = configuration.isVehicleReversed();
        this.vehicleAnimationDelayMS = configuration.getVehicleAnimationDelayMS();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public int getVehiclePosition() {
        return vehiclePosition;
    }

    public void setVehiclePosition(int vehiclePosition) {
        this.vehiclePosition = vehiclePosition;
    }

    public int getVehicleCount() {
        return vehicleCount;
    }

    public void setVehicleCount(int vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    public boolean isVehicleReversed() {
        return vehicleReversed;
    }

    public void setVehicleReversed(boolean vehicleReversed) {
        this.vehicleReversed = vehicleReversed;
    }

    public int getVehicleAnimationDelayMS() {
        return vehicleAnimationDelayMS;
    }

    public void setVehicleAnimationDelayMS(int vehicleAnimationDelayMS) {
        this.vehicleAnimationDelayMS = vehicleAnimationDelayMS;
    }
}

/*
 * Snapshot of one PersistentMotherboardConnectionDevice holding its device type, light type,
 * location and set of positions; MotherboardConnection creates one for each persistent device it
 * converts.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentMotherboardConnectionDevice;
import com.calvoza.trainopedia.common.types.PhysicalDeviceLightType;
import com.calvoza.trainopedia.common.types.PhysicalDeviceLocation;
import com.calvoza.trainopedia.common.types.PhysicalDevicePosition;
import com.calvoza.trainopedia.common.types.PhysicalDeviceType;

import java.util.EnumSet;
import java.util.UUID;

public class MotherboardConnectionDevice implements StoredObject {

    private UUID uuid;
    private PhysicalDeviceType deviceType;
    private PhysicalDeviceLightType lightType;
    private PhysicalDeviceLocation deviceLocation;
    /**
     * Marked transient, so if this object goes through Java serialization the positions are not
     * written and come back null.
     */
    private transient EnumSet<PhysicalDevicePosition> devicePosition;
    
    public MotherboardConnectionDevice(PersistentMotherboardConnectionDevice source) {
        uuid = source.getUuid();
        deviceType = source.getDeviceType();
        lightType = source.getLightType();
        deviceLocation = source.getDeviceLocation();
        // Being an EnumSet, this lets one device occupy several positions at once, or none.
        devicePosition = source.getDevicePosition();
    }
    
    @Override
    public UUID getUuid() {
        return uuid;
    }
    
    public PhysicalDeviceType getDeviceType() {
        return deviceType;
    }
    
    public PhysicalDeviceLightType getLightType() {
        return lightType;
    }
    
    public PhysicalDeviceLocation getDeviceLocation() {
        return deviceLocation;
    }

    /**
     * Returns the stored set itself, so a caller that modifies it changes this device's positions.
     */
    public EnumSet<PhysicalDevicePosition> getDevicePosition() {
        return devicePosition;
    }
    
}

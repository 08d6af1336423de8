// Stand-in for the maker's DCC library (com.calvoza.dcc.calvoza): common part of the simulated devices.
package com.calvoza.dcc.calvoza;

import java.util.ArrayList;
import java.util.List;

import com.calvoza.dcc.core.Device;
import com.calvoza.dcc.core.DeviceChannel;
import com.calvoza.dcc.core.DeviceListener;
import com.calvoza.dcc.core.DeviceState;
import com.calvoza.dcc.core.DeviceType;
import com.calvoza.dcc.core.FirmwareInformation;
import com.calvoza.dcc.core.FirmwareUpdateAdapter;
import com.calvoza.dcc.core.GatewayIdentification;
import com.calvoza.dcc.core.HardwareInformation;

/**
 * What every simulated device has: a type, an address on the bus, hardware information with a
 * serial number made of the gateway's and the address, channels, and device listeners. It is fed
 * by the power supply of its bus and becomes READY when started.
 */
abstract class SimulatedDevice implements Device {

    private final SimulatedBus bus;
    private final DeviceType deviceType;
    private final int address;
    private final HardwareInformation hardwareInformation;
    private final List<DeviceChannel> channels = new ArrayList<>();
    private final Listeners<DeviceListener> deviceListeners = new Listeners<>();
    private volatile DeviceState state = DeviceState.UNKNOWN;

    SimulatedDevice(SimulatedBus bus, DeviceType deviceType, int address, String code, String designation) {
        this.bus = bus;
        this.deviceType = deviceType;
        this.address = address;
        GatewayIdentification identification = bus.getGateway().getIdentification();
        this.hardwareInformation = new HardwareInformation(identification.getManufacturer().name(), code, designation,
                identification.getSerial() + "-" + address, 1, 0, 0);
    }

    void addChannel(DeviceChannel channel) {
        channels.add(channel);
    }

    /**
     * Takes over the settings of the same device on an earlier connection; none by default.
     */
    void takeOver(SimulatedDevice previous) {
    }

    void fireSettingsChanged() {
        deviceListeners.fire(listener -> listener.onDeviceSettingsChanged(this));
    }

    @Override
    public DeviceType getDeviceType() {
        return deviceType;
    }

    @Override
    public int getAddress() {
        return address;
    }

    @Override
    public boolean isStandAlone() {
        return false;
    }

    @Override
    public HardwareInformation getHardwareInformation() {
        return hardwareInformation;
    }

    @Override
    public FirmwareInformation getFirmwareInformation() {
        return bus.getGateway().getFirmwareInformation();
    }

    @Override
    public FirmwareUpdateAdapter getFirmwareUpdateAdapter() {
        return null;
    }

    @Override
    public int getPowerSupplyBus() {
        return bus.getAddress();
    }

    @Override
    public int getPowerSupplyAddress() {
        return SimulatedBus.POWER_SUPPLY_ADDRESS;
    }

    @Override
    public void addDeviceListener(DeviceListener listener) {
        deviceListeners.add(listener);
    }

    @Override
    public void removeDeviceListener(DeviceListener listener) {
        deviceListeners.remove(listener);
    }

    @Override
    public void start() {
        state = DeviceState.READY;
        deviceListeners.fire(listener -> listener.onDeviceStateChanged(this, state));
    }

    @Override
    public DeviceChannel getChannelByAddress(int channelAddress) {
        for (DeviceChannel channel : channels) {
            if (channel.getAddress() == channelAddress) {
                return channel;
            }
        }
        return null;
    }

    @Override
    public List<DeviceChannel> getChannels() {
        return new ArrayList<>(channels);
    }

    @Override
    public String toString() {
        return deviceType + "@" + address;
    }
}

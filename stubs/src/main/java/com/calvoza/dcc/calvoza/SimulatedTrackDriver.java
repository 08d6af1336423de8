// Stand-in for the maker's DCC library (com.calvoza.dcc.calvoza): the simulated track driver.
package com.calvoza.dcc.calvoza;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.calvoza.dcc.configuration.Direction;
import com.calvoza.dcc.configuration.FunctionGroup;
import com.calvoza.dcc.configuration.FunctionKey;
import com.calvoza.dcc.core.Address;
import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.DecoderController;
import com.calvoza.dcc.core.DeviceType;
import com.calvoza.dcc.core.ProgrammerException;
import com.calvoza.dcc.core.ProgrammerState;
import com.calvoza.dcc.core.SpeedStepMode;
import com.calvoza.dcc.core.TrackDriver;
import com.calvoza.dcc.core.TrackDriverCapability;
import com.calvoza.dcc.core.TrackDriverCapabilityType;
import com.calvoza.dcc.core.TrackDriverDccState;
import com.calvoza.dcc.core.TrackDriverListener;
import com.calvoza.dcc.core.TrackDriverRailcomState;
import com.calvoza.dcc.core.TrackDriverSensor;

/**
 * A simulated track driver. Its mode changes at once when asked. Its programmer is IDLE in service
 * mode or while locked, OFF otherwise; in service mode it reads and writes the variables of the
 * decoder on the programming track, each once the decoder has acknowledged it (20 ms). The RailCom cutout is sent in operation mode while the RailCom
 * capability is enabled. Decoder controllers keep what they are sent, one per address. It has no
 * sensors.
 */
final class SimulatedTrackDriver extends SimulatedDevice implements TrackDriver {

    private static final Logger LOGGER = LoggerFactory.getLogger(SimulatedTrackDriver.class);
    private static final long ACKNOWLEDGEMENT_MILLIS = 20;

    private final SimulatedDecoder programmingTrackDecoder;
    private final List<Capability> capabilities = List.of(new Capability(TrackDriverCapabilityType.RAILCOM, true),
            new Capability(TrackDriverCapabilityType.PROGRAMMING_TRACK, false));
    private final List<Controller> controllers = new ArrayList<>();
    private final Listeners<TrackDriverListener> listeners = new Listeners<>();
    private volatile TrackDriverDccState dccState = TrackDriverDccState.OFF;
    private volatile boolean programmerLocked = false;

    SimulatedTrackDriver(SimulatedBus bus, int address, SimulatedDecoder programmingTrackDecoder) {
        super(bus, DeviceType.TRACK_DRIVER, address, "SIM-TD", "Simulated track driver");
        this.programmingTrackDecoder = programmingTrackDecoder;
    }

    @Override
    void takeOver(SimulatedDevice previous) {
        Set<TrackDriverCapabilityType> enabled = EnumSet.noneOf(TrackDriverCapabilityType.class);
        for (Capability capability : ((SimulatedTrackDriver) previous).capabilities) {
            if (capability.enabled) {
                enabled.add(capability.type);
            }
        }
        setEnabledCapabilities(enabled);
    }

    @Override
    public void addTrackDriverListener(TrackDriverListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setEnabledCapabilities(Set<TrackDriverCapabilityType> enabled) {
        boolean changed = false;
        for (Capability capability : capabilities) {
            if (capability.switchable && capability.enabled != enabled.contains(capability.type)) {
                capability.enabled = !capability.enabled;
                changed = true;
            }
        }
        if (changed) {
            fireSettingsChanged();
        }
    }

    @Override
    public List<TrackDriverCapability> getCapabilities() {
        return new ArrayList<>(capabilities);
    }

    @Override
    public void lockProgrammer() {
        setProgrammerLocked(true);
    }

    @Override
    public void unlockProgrammer() {
        setProgrammerLocked(false);
    }

    private void setProgrammerLocked(boolean locked) {
        if (programmerLocked != locked) {
            programmerLocked = locked;
            fireStateChanged();
        }
    }

    @Override
    public void enterOffMode() {
        setDccState(TrackDriverDccState.OFF);
    }

    @Override
    public void enterOperationMode() {
        setDccState(TrackDriverDccState.OPERATION);
    }

    @Override
    public void enterServiceMode() {
        setDccState(TrackDriverDccState.SERVICE);
    }

    private void setDccState(TrackDriverDccState state) {
        if (dccState != state) {
            LOGGER.info("Track driver {} enters {} mode", getAddress(), state);
            dccState = state;
            fireStateChanged();
        }
    }

    private void fireStateChanged() {
        listeners.fire(listener -> listener.onTrackDriverStateChanged(this));
    }

    @Override
    public TrackDriverDccState getTrackDriverDccState() {
        return dccState;
    }

    @Override
    public TrackDriverRailcomState getTrackDriverRailcomState() {
        boolean railcom = dccState == TrackDriverDccState.OPERATION
                && capabilities.stream().anyMatch(item -> item.type == TrackDriverCapabilityType.RAILCOM && item.enabled);
        return railcom ? TrackDriverRailcomState.ON : TrackDriverRailcomState.OFF;
    }

    @Override
    public ProgrammerState getProgrammerState() {
        return dccState == TrackDriverDccState.SERVICE || programmerLocked ? ProgrammerState.IDLE : ProgrammerState.OFF;
    }

    @Override
    public TrackDriverSensor getDccBandwidthSensor() {
        return null;
    }

    @Override
    public TrackDriverSensor getRailcomBandwidthSensor() {
        return null;
    }

    @Override
    public TrackDriverSensor getRailcomQualitySensor() {
        return null;
    }

    /**
     * Returns the controller of the address, allocating it on first use; null for no address.
     */
    @Override
    public DecoderController allocateDecoderController(Address address, SpeedStepMode speedStepMode, boolean railcom) {
        if (address == null) {
            return null;
        }
        synchronized (controllers) {
            for (Controller controller : controllers) {
                if (controller.address.getAddressType() == address.getAddressType()
                        && controller.address.getAddressValue() == address.getAddressValue()) {
                    controller.speedStepMode = speedStepMode;
                    return controller;
                }
            }
            Controller controller = new Controller(address, speedStepMode);
            controllers.add(controller);
            return controller;
        }
    }

    @Override
    public void releaseDecoderController(DecoderController controller) {
        synchronized (controllers) {
            controllers.remove(controller);
        }
    }

    @Override
    public Integer readConfigurationVariable(Address address, ConfigurationVariableIdentification identification) throws ProgrammerException {
        requireServiceMode();
        awaitAcknowledgement();
        return programmingTrackDecoder.read(identification);
    }

    @Override
    public void writeConfigurationVariable(Address address, ConfigurationVariableIdentification identification, Integer value) throws ProgrammerException {
        requireServiceMode();
        awaitAcknowledgement();
        programmingTrackDecoder.write(identification, value);
    }

    /**
     * Waits the time a decoder on the programming track takes to acknowledge a read or a write.
     */
    private static void awaitAcknowledgement() {
        try {
            Thread.sleep(ACKNOWLEDGEMENT_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void requireServiceMode() throws ProgrammerException {
        if (dccState != TrackDriverDccState.SERVICE) {
            throw new ProgrammerException("Track driver " + getAddress() + " is not in service mode");
        }
    }

    /**
     * A capability of this driver.
     */
    private static final class Capability implements TrackDriverCapability {

        private final TrackDriverCapabilityType type;
        private final boolean switchable;
        private volatile boolean enabled = true;

        Capability(TrackDriverCapabilityType type, boolean switchable) {
            this.type = type;
            this.switchable = switchable;
        }

        @Override
        public TrackDriverCapabilityType getType() {
            return type;
        }

        @Override
        public boolean isSwitchable() {
            return switchable;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * A decoder controller of this driver: keeps the direction, speed and functions it is sent.
     */
    private final class Controller implements DecoderController {

        private final Address address;
        private final EnumSet<FunctionKey> functions = EnumSet.noneOf(FunctionKey.class);
        private volatile SpeedStepMode speedStepMode;
        private volatile Direction direction = Direction.FORWARD;
        private volatile int speed = 0;

        Controller(Address address, SpeedStepMode speedStepMode) {
            this.address = address;
            this.speedStepMode = speedStepMode;
        }

        @Override
        public SpeedStepMode getSpeedStepMode() {
            return speedStepMode;
        }

        @Override
        public int getSpeed() {
            return speed;
        }

        @Override
        public Direction getDirection() {
            return direction;
        }

        @Override
        public EnumSet<FunctionKey> getEnabledFunctions() {
            synchronized (functions) {
                return EnumSet.copyOf(functions);
            }
        }

        @Override
        public TrackDriver getTrackDriver() {
            return SimulatedTrackDriver.this;
        }

        /**
         * Switches off the keys of each group, named after its first and last key (F0_F4 is F0 to F4).
         */
        @Override
        public void reset(EnumSet<FunctionGroup> groups) {
            synchronized (functions) {
                for (FunctionGroup group : groups) {
                    String[] bounds = group.name().split("_");
                    functions.removeAll(EnumSet.range(FunctionKey.valueOf(bounds[0]), FunctionKey.valueOf(bounds[1])));
                }
            }
        }

        /**
         * The controller keeps its state; the driver forgets it once it is released.
         */
        @Override
        public void unbind() {
            LOGGER.debug("Decoder controller {} unbound", address.getAddressValue());
        }

        @Override
        public void emergencyStop() {
            speed = 0;
        }

        @Override
        public void setFunctionState(FunctionKey key, boolean state) {
            synchronized (functions) {
                if (state) {
                    functions.add(key);
                } else {
                    functions.remove(key);
                }
            }
        }

        @Override
        public void setDirectionAndSpeed(Direction direction, int speed) {
            this.direction = direction;
            this.speed = speed;
        }
    }
}

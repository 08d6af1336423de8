// Stand-in for the maker's DCC library (com.calvoza.dcc.calvoza): the simulated LED controller.
package com.calvoza.dcc.calvoza;

import java.util.EnumSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.calvoza.dcc.core.DeviceChannel;
import com.calvoza.dcc.core.DeviceType;
import com.calvoza.dcc.core.LedController;
import com.calvoza.dcc.core.LedControllerChannel;
import com.calvoza.dcc.core.LedControllerChannelType;
import com.calvoza.dcc.core.LedControllerListener;

/**
 * A simulated LED controller with four channels. A channel keeps its settings and whether it is
 * lit; switching it tells the controller's listeners, applying its settings tells the device
 * listeners.
 */
final class SimulatedLedController extends SimulatedDevice implements LedController {

    private static final Logger LOGGER = LoggerFactory.getLogger(SimulatedLedController.class);
    private static final int LEVEL_MAX = 255;

    private final Listeners<LedControllerListener> listeners = new Listeners<>();

    SimulatedLedController(SimulatedBus bus, int address) {
        super(bus, DeviceType.LED_CONTROLLER, address, "SIM-LED", "Simulated LED controller");
        for (int channel = 1; channel <= 4; channel++) {
            addChannel(new Channel(channel));
        }
    }

    @Override
    void takeOver(SimulatedDevice previous) {
        for (DeviceChannel item : previous.getChannels()) {
            Channel from = (Channel) item;
            Channel to = (Channel) getChannelByAddress(from.address);
            to.ledChannelType = from.ledChannelType;
            to.onLevel = from.onLevel;
            to.on = from.on;
        }
    }

    @Override
    public void addLedControllerListener(LedControllerListener listener) {
        listeners.add(listener);
    }

    /**
     * A LED channel.
     */
    private final class Channel implements LedControllerChannel {

        private final int address;
        private volatile LedControllerChannelType ledChannelType = LedControllerChannelType.LED;
        private volatile int onLevel = LEVEL_MAX;
        private volatile boolean on = false;

        Channel(int address) {
            this.address = address;
        }

        @Override
        public int getAddress() {
            return address;
        }

        @Override
        public EnumSet<LedControllerChannelType> getSupportedTypes() {
            return EnumSet.allOf(LedControllerChannelType.class);
        }

        @Override
        public LedControllerChannelType getLedChannelType() {
            return ledChannelType;
        }

        @Override
        public void setLedChannelType(LedControllerChannelType type) {
            this.ledChannelType = type;
        }

        @Override
        public int getOnLevel() {
            return onLevel;
        }

        /**
         * Keeps the level within 0 and the highest on level.
         */
        @Override
        public void setOnLevel(int level) {
            this.onLevel = Math.max(0, Math.min(LEVEL_MAX, level));
        }

        @Override
        public int getOnLevelMax() {
            return LEVEL_MAX;
        }

        @Override
        public boolean isSubLevelEnabled() {
            return false;
        }

        @Override
        public int getSubLevelMax() {
            return LEVEL_MAX;
        }

        @Override
        public int getSubLevel() {
            return 0;
        }

        @Override
        public boolean isRandomOnDelayEnabled() {
            return false;
        }

        @Override
        public int getOnDelayMin() {
            return 0;
        }

        @Override
        public int getOnDelayMax() {
            return 0;
        }

        @Override
        public boolean isRandomOffDelayEnabled() {
            return false;
        }

        @Override
        public int getOffDelayMin() {
            return 0;
        }

        @Override
        public int getOffDelayMax() {
            return 0;
        }

        @Override
        public void applySettings() {
            LOGGER.info("LED channel {}/{} set to {} at level {}", SimulatedLedController.this.getAddress(), address, ledChannelType, onLevel);
            fireSettingsChanged();
        }

        @Override
        public void switchOn() {
            setOn(true);
        }

        @Override
        public void switchOff() {
            setOn(false);
        }

        private void setOn(boolean value) {
            if (on != value) {
                on = value;
                LOGGER.info("LED channel {}/{} switched {}", SimulatedLedController.this.getAddress(), address, value ? "on" : "off");
                listeners.fire(listener -> listener.onLedControllerStateChanged(SimulatedLedController.this));
            }
        }
    }
}

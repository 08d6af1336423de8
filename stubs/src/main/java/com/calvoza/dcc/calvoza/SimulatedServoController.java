// Stand-in for the maker's DCC library (com.calvoza.dcc.calvoza): the simulated servo controller.
package com.calvoza.dcc.calvoza;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.calvoza.dcc.core.DeviceChannel;
import com.calvoza.dcc.core.DeviceType;
import com.calvoza.dcc.core.ServoController;
import com.calvoza.dcc.core.ServoControllerChannel;
import com.calvoza.dcc.core.ServoControllerChannelType;
import com.calvoza.dcc.core.ServoControllerListener;
import com.calvoza.dcc.core.ServoMotionType;
import com.calvoza.dcc.core.ServoPowerState;

/**
 * A simulated servo controller with four channels. A channel keeps its settings; moving it powers
 * the servo, keeps the angle within the channel's limits and tells the controller's listeners.
 */
final class SimulatedServoController extends SimulatedDevice implements ServoController {

    private static final Logger LOGGER = LoggerFactory.getLogger(SimulatedServoController.class);

    private final Listeners<ServoControllerListener> listeners = new Listeners<>();

    SimulatedServoController(SimulatedBus bus, int address) {
        super(bus, DeviceType.SERVO_CONTROLLER, address, "SIM-SRV", "Simulated servo controller");
        for (int channel = 1; channel <= 4; channel++) {
            addChannel(new Channel(channel));
        }
    }

    @Override
    void takeOver(SimulatedDevice previous) {
        for (DeviceChannel item : previous.getChannels()) {
            Channel from = (Channel) item;
            Channel to = (Channel) getChannelByAddress(from.address);
            to.servoChannelType = from.servoChannelType;
            to.angleRange = from.angleRange;
            to.minPulse = from.minPulse;
            to.maxPulse = from.maxPulse;
            to.servoPowerState = from.servoPowerState;
            to.expectedAngle = from.expectedAngle;
            to.minAngle = from.minAngle;
            to.maxAngle = from.maxAngle;
            to.forwardMotionType = from.forwardMotionType;
            to.forwardMotionSpeed = from.forwardMotionSpeed;
            to.backwardMotionType = from.backwardMotionType;
            to.backwardMotionSpeed = from.backwardMotionSpeed;
        }
    }

    @Override
    public void addServoControllerListener(ServoControllerListener listener) {
        listeners.add(listener);
    }

    /**
     * A servo channel.
     */
    private final class Channel implements ServoControllerChannel {

        private final int address;
        private volatile ServoControllerChannelType servoChannelType = ServoControllerChannelType.STANDARD;
        private volatile int angleRange = 180;
        private volatile int minPulse = 1000;
        private volatile int maxPulse = 2000;
        private volatile ServoPowerState servoPowerState = ServoPowerState.OFF;
        private volatile int expectedAngle = 90;
        private volatile int minAngle = 0;
        private volatile int maxAngle = 180;
        private volatile ServoMotionType forwardMotionType = ServoMotionType.LINEAR;
        private volatile int forwardMotionSpeed = 100;
        private volatile ServoMotionType backwardMotionType = ServoMotionType.LINEAR;
        private volatile int backwardMotionSpeed = 100;

        Channel(int address) {
            this.address = address;
        }

        @Override
        public int getAddress() {
            return address;
        }

        @Override
        public ServoControllerChannelType getServoChannelType() {
            return servoChannelType;
        }

        @Override
        public void setServoChannelType(ServoControllerChannelType type) {
            this.servoChannelType = type;
        }

        @Override
        public int getAngleRange() {
            return angleRange;
        }

        @Override
        public void setAngleRange(int v) {
            this.angleRange = v;
        }

        @Override
        public int getMinPulse() {
            return minPulse;
        }

        @Override
        public void setMinPulse(int v) {
            this.minPulse = v;
        }

        @Override
        public int getMaxPulse() {
            return maxPulse;
        }

        @Override
        public void setMaxPulse(int v) {
            this.maxPulse = v;
        }

        @Override
        public ServoPowerState getServoPowerState() {
            return servoPowerState;
        }

        @Override
        public int getExpectedAngle() {
            return expectedAngle;
        }

        @Override
        public int getMinAngle() {
            return minAngle;
        }

        @Override
        public void setMinAngle(int v) {
            this.minAngle = v;
        }

        @Override
        public int getMaxAngle() {
            return maxAngle;
        }

        @Override
        public void setMaxAngle(int v) {
            this.maxAngle = v;
        }

        @Override
        public ServoMotionType getForwardMotionType() {
            return forwardMotionType;
        }

        @Override
        public void setForwardMotionType(ServoMotionType t) {
            this.forwardMotionType = t;
        }

        @Override
        public int getForwardMotionSpeed() {
            return forwardMotionSpeed;
        }

        @Override
        public void setForwardMotionSpeed(int v) {
            this.forwardMotionSpeed = v;
        }

        @Override
        public ServoMotionType getBackwardMotionType() {
            return backwardMotionType;
        }

        @Override
        public void setBackwardMotionType(ServoMotionType t) {
            this.backwardMotionType = t;
        }

        @Override
        public int getBackwardMotionSpeed() {
            return backwardMotionSpeed;
        }

        @Override
        public void setBackwardMotionSpeed(int v) {
            this.backwardMotionSpeed = v;
        }

        @Override
        public void applySettings() {
            LOGGER.info("Servo channel {}/{} limited to {}..{} degrees", SimulatedServoController.this.getAddress(), address, minAngle, maxAngle);
            fireSettingsChanged();
        }

        @Override
        public void moveTo(int angle) {
            expectedAngle = Math.max(minAngle, Math.min(maxAngle, angle));
            servoPowerState = ServoPowerState.ON;
            LOGGER.info("Servo channel {}/{} moves to {} degrees", SimulatedServoController.this.getAddress(), address, expectedAngle);
            listeners.fire(listener -> listener.onServoControllerStateChanged(SimulatedServoController.this));
        }
    }
}

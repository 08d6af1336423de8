// Stand-in for the maker's DCC library (com.calvoza.dcc.calvoza): the simulated motor controller.
package com.calvoza.dcc.calvoza;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.calvoza.dcc.core.DeviceType;
import com.calvoza.dcc.core.MotorChannelType;
import com.calvoza.dcc.core.MotorController;
import com.calvoza.dcc.core.MotorControllerChannel;
import com.calvoza.dcc.core.MotorControllerListener;
import com.calvoza.dcc.core.MotorMotionType;

/**
 * A simulated motor controller with two end-to-end channels moving linearly at full speed. A
 * channel keeps the motion it was last sent and tells the controller's listeners when it changes.
 */
final class SimulatedMotorController extends SimulatedDevice implements MotorController {

    private static final Logger LOGGER = LoggerFactory.getLogger(SimulatedMotorController.class);

    private final Listeners<MotorControllerListener> listeners = new Listeners<>();

    SimulatedMotorController(SimulatedBus bus, int address) {
        super(bus, DeviceType.MOTOR_CONTROLLER, address, "SIM-MOT", "Simulated motor controller");
        for (int channel = 1; channel <= 2; channel++) {
            addChannel(new Channel(channel));
        }
    }

    @Override
    public void addMotorControllerListener(MotorControllerListener listener) {
        listeners.add(listener);
    }

    /**
     * A motor channel; motion is -1 backward, 0 idle, 1 forward.
     */
    private final class Channel implements MotorControllerChannel {

        private final int address;
        private volatile int motion = 0;

        Channel(int address) {
            this.address = address;
        }

        @Override
        public int getAddress() {
            return address;
        }

        @Override
        public MotorChannelType getMotorChannelType() {
            return MotorChannelType.END_TO_END;
        }

        @Override
        public MotorMotionType getForwardMotionType() {
            return MotorMotionType.LINEAR;
        }

        @Override
        public int getForwardMotionSpeed() {
            return 100;
        }

        @Override
        public MotorMotionType getBackwardMotionType() {
            return MotorMotionType.LINEAR;
        }

        @Override
        public int getBackwardMotionSpeed() {
            return 100;
        }

        @Override
        public void idle() {
            move(0);
        }

        @Override
        public void moveForward() {
            move(1);
        }

        @Override
        public void moveBackward() {
            move(-1);
        }

        private void move(int value) {
            if (motion != value) {
                motion = value;
                LOGGER.info("Motor channel {}/{} {}", SimulatedMotorController.this.getAddress(), address, value == 0 ? "idle" : value > 0 ? "forward" : "backward");
                listeners.fire(listener -> listener.onMotorControllerStateChanged(SimulatedMotorController.this));
            }
        }

        @Override
        public void applySettings() {
            fireSettingsChanged();
        }
    }
}

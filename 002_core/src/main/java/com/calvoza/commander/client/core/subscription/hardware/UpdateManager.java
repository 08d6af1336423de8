package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.dcc.core.FirmwareUpdateAdapter;
import com.calvoza.dcc.core.FirmwareUpdateAdapterListener;
import com.calvoza.dcc.core.FirmwareUpdateAdapterState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;

/**
 * Runs firmware updates on three threads: one checks adapters, one flashes them one at a time, one
 * publishes UpdateManagerUpdatedEvent. An adapter moves from checkAdapters to pendingAdapters, or
 * straight to updateAdapters when autoAcceptUpdate is set, then into currentAdapter while it is
 * flashed.
 */
public class UpdateManager implements FirmwareUpdateAdapterListener {

    /** Ref to logger */
    private Logger LOGGER = LoggerFactory.getLogger(UpdateManager.class);

    /** Event publisher */
    private ApplicationEventPublisher eventPublisher;

    /** State fields */
    private UpdateManagerState state = UpdateManagerState.IDLE;
    private boolean autoAcceptUpdate = false;
    private List<FirmwareUpdateAdapter> adapters = new ArrayList<>();
    private List<FirmwareUpdateAdapter> checkAdapters = new ArrayList<>();
    private List<FirmwareUpdateAdapter> pendingAdapters = new ArrayList<>();
    private List<FirmwareUpdateAdapter> updateAdapters = new ArrayList<>();
    private FirmwareUpdateAdapter currentAdapter = null;

    /** Threads and thread safety fields' */
    private Object synchronizationObject = new Object();
    /**
     * Separate monitor used only to wake the event thread, apart from the lock guarding the
     * adapter lists.
     */
    private Object eventFireingObject = new Object();
    private Thread checkThread;
    private Thread updateThread;
    private Thread eventFireingThread;

    /** Thread state */
    private boolean started = false;

    /**
     * Starts the update manager
     */
    public void start(ApplicationEventPublisher eventPublisher) {

        // Assign event publisher
        this.eventPublisher = eventPublisher;

        // Start only if not already done
        if (!started) {

            LOGGER.info("Starting update manager");

            // Change state
            started = true;

            // Create threads
            checkThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    UpdateManager.this.checkLoop();
                }
            });
            updateThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    UpdateManager.this.flashLoop();
                }
            });
            eventFireingThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    UpdateManager.this.eventFireingLoop();
                }
            });

            // Sart threads
            checkThread.start();
            updateThread.start();
            eventFireingThread.start();

            LOGGER.info("Update manager started");

        }
    }

    /**
     * Stops the update manager
     */
    public void stop() {

        // Stop only if not already done
        if (started) {

            LOGGER.info("Stopping update manager");

            // Change state
            started = false;

            // Stop update thread
            updateThread.interrupt();
            updateThread = null;

            // Stop check thread
            checkThread.interrupt();
            checkThread = null;

            // Stop event fireing thread
            eventFireingThread.interrupt();
            eventFireingThread = null;
            // Also wakes a loop blocked on the list lock, in case the interrupt arrived outside
            // its wait.
            synchronized (synchronizationObject) {
                synchronizationObject.notify();
            }

            LOGGER.info("Update manager stopped");

        }
    }

    /**
     * Returns the current state
     *
     * @return
     */
    public UpdateManagerState getState() {
        return state;
    }

    /**
     * Returns the list of available adapters
     *
     * @return
     */
    public Collection<FirmwareUpdateAdapter> getAdapters() {
        // The getters return copies taken under the lock, so callers can iterate while the loops
        // change the lists.
        List<FirmwareUpdateAdapter> results = new ArrayList<>();
        synchronized (synchronizationObject) {
            results.addAll(adapters);
        }
        return results;
    }

    /**
     * Returns the adapters being checked for update
     *
     * @return
     */
    public Collection<FirmwareUpdateAdapter> getCheckAdapters() {
        List<FirmwareUpdateAdapter> results = new ArrayList<>();
        synchronized (synchronizationObject) {
            results.addAll(checkAdapters);
        }
        return results;
    }

    /**
     * Returns the list of pending adapters
     *
     * @return
     */
    public Collection<FirmwareUpdateAdapter> getPendingAdapters() {
        List<FirmwareUpdateAdapter> results = new ArrayList<>();
        synchronized (synchronizationObject) {
            results.addAll(pendingAdapters);
        }
        return results;
    }

    /**
     * Returns the list of adapters being flashed
     *
     * @return
     */
    public Collection<FirmwareUpdateAdapter> getUpdateAdapters() {
        List<FirmwareUpdateAdapter> results = new ArrayList<>();
        synchronized (synchronizationObject) {
            results.addAll(updateAdapters);
        }
        return results;
    }

    /**
     * Returns value of autoAcceptUpdate flag
     *
     * @return
     */
    public boolean isAutoAcceptUpdate() {
        return autoAcceptUpdate;
    }

    /**
     * Updates the autoAccpetUpdate flag
     *
     * @param value
     */
    public void setAutoAcceptUpdate(boolean value) {
        autoAcceptUpdate = value;
    }

    /**
     * Force re-check of all devices
     */
    public void checkUpdates() {
        // Only adapters in NO_UPDATE_AVAILABLE are reset. The check loop is not notified here, so
        // it may take up to its 10 s wait to notice.
        synchronized (synchronizationObject) {
            for (FirmwareUpdateAdapter adapter : checkAdapters) {
                if (adapter.getState() == FirmwareUpdateAdapterState.NO_UPDATE_AVAILABLE) {
                    adapter.reset();
                }
            }
        }
    }

    /**
     * Apply updates for all pending adapters
     */
    public void applyUpdates() {
        synchronized (synchronizationObject) {
            // Called with nothing pending, this still starts a run, which the flash loop ends at
            // once on finding the list empty.
            updateAdapters.addAll(pendingAdapters);
            pendingAdapters.clear();
            startUpdates();
        }
    }

    /**
     * Apply update for given adapter
     *
     * @param uuid
     */
    public void applyUpdate(UUID uuid) {
        synchronized (synchronizationObject) {
            // Removing during the for-each works only because break follows at once. An unknown
            // uuid does nothing.
            for (FirmwareUpdateAdapter item : pendingAdapters) {
                if (item.getUuid().equals(uuid)) {
                    updateAdapters.add(item);
                    pendingAdapters.remove(item);
                    startUpdates();
                    break;
                }
            }
        }
    }

    /**
     * Register update adapter
     *
     * @param adapter
     */
    public void registerAdapter(FirmwareUpdateAdapter adapter) {
        synchronized (synchronizationObject) {

            // Cancel current update process in case of
            if (currentAdapter != null && currentAdapter.getKey().equals(adapter.getKey())) {
                currentAdapter.terminateUpdate();
                currentAdapter = null;
            }

            // Look for an already existing adapter
            FirmwareUpdateAdapter toRemove = null;
            for (FirmwareUpdateAdapter item : adapters) {
                if (item.getKey().equals(adapter.getKey())) {
                    toRemove = item;
                    break;
                }
            }

            // Removes exiting adapter
            if (toRemove != null) {
                LOGGER.debug("Removing old ADAPTER [{}] and replacing by new ADAPTER [{}]", toRemove.getUuid(), adapter.getUuid());

                // Copy internal data and references
                adapter.loadFrom(toRemove);

                // Ok, now remove old one
                adapters.remove(toRemove);
                // The replacement takes the old adapter's place in each list it was in, moved to
                // the end of that list.
                if (checkAdapters.contains(toRemove)) {
                	checkAdapters.remove(toRemove);
                	checkAdapters.add(adapter);
                }
                if (pendingAdapters.contains(toRemove)) {
                	pendingAdapters.remove(toRemove);
                	pendingAdapters.add(adapter);
                }
                if (updateAdapters.contains(toRemove)) {
                	updateAdapters.remove(toRemove);
                	updateAdapters.add(adapter);
                }

                // Reset reference to update manager
                toRemove.setFirmwareUpdateAdapterListener(null);
            }

            // And add this new one
            adapters.add(adapter);
            // Every registered adapter ends up in checkAdapters exactly once, even when the same
            // instance is registered twice.
            if (!checkAdapters.contains(adapter)) {
                checkAdapters.add(adapter);
            }

            // Attache adapter back to ourself
            adapter.setFirmwareUpdateAdapterListener(this);

            // Notify loop
            synchronizationObject.notify();
        }
        fireUpdateManagerUpdated();
    }

    /**
     * Unregister an update adapter
     *
     * @param adapter
     */
    public void unregisterAdapter(FirmwareUpdateAdapter adapter) {
        synchronized (synchronizationObject) {
            adapters.remove(adapter);
            checkAdapters.remove(adapter);
            pendingAdapters.remove(adapter);
            updateAdapters.remove(adapter);
            adapter.setFirmwareUpdateAdapterListener(null);
            synchronizationObject.notify();
        }
    }

    /**
     * Main loop
     */
    private void checkLoop() {

        // Just informs we're entering the check loop
        LOGGER.info("Entering update check loop");
        fireUpdateManagerUpdated();

        // The main loop ;-)
        while (started) {

            try {

                // Duplicate check adapters list
                List<FirmwareUpdateAdapter> lst;
                synchronized (synchronizationObject) {
                    // Copied under the lock so the slow checks below run without holding it;
                    // registration changes show up on the next pass.
                    lst = new ArrayList<>(checkAdapters);
                }

                // Check if we must do anything
                boolean doCheck = false;
                // A pass runs only if some adapter is UNCHECKED. It then visits all adapters, and
                // checkForUpdates skips those already checked.
                for (FirmwareUpdateAdapter item : lst) {
                    if (item.getState() == FirmwareUpdateAdapterState.UNCHECKED) {
                        doCheck = true;
                        break;
                    }
                }

                // Do check in case of
                if (doCheck) {

                    // Loop through adapters looking for updates if needed
                    for (FirmwareUpdateAdapter item : lst) {
                        checkForUpdates(item);
                    }
                }
                else {
                    synchronized (synchronizationObject) {
                        // Idle wait of up to 10 s, cut short by a notify on the lock.
                        synchronizationObject.wait(10000);
                    }
                    if (!started) {
                        break;
                    }
                }

            }
            catch (InterruptedException ex) {
                // DO NOTHING
            }

        }

        // Just informs we're leaving the check loop
        fireUpdateManagerUpdated();
        LOGGER.info("Leaving update check loop");
    }

    /**
     * Performs the effective check for update on an adapter
     *
     * @param adapter
     */
    private void checkForUpdates(FirmwareUpdateAdapter adapter) {

        // 2 s pause before each unchecked adapter; three unchecked adapters make a pass of at
        // least 6 s. An interrupt only shortens the pause.
        if (adapter.getState() == FirmwareUpdateAdapterState.UNCHECKED) {
            try {
                Thread.sleep(2000);
            }
            catch (InterruptedException ex) {
                // DO NOTHING, THIS IS JUST A BONUS
            }
        }

        // Avoid any crash of the thread
        try {

            // Checks for update if neede
            if (adapter.getState() == FirmwareUpdateAdapterState.UNCHECKED) {
                LOGGER.debug("Trying to check update for ADAPTER [{}]", adapter.getDesignation());
                // An adapter is queued only if checkForUpdate returns true and the adapter then
                // reports UPDATE_AVAILABLE.
                if (adapter.checkForUpdate()) {
                    if (adapter.getState() == FirmwareUpdateAdapterState.UPDATE_AVAILABLE) {

                        // Update available, add to update or pending list
                        synchronized (synchronizationObject) {
                            // With autoAcceptUpdate a run starts at once. Otherwise PENDING is
                            // entered only from IDLE, so a RUNNING state is kept.
                            if (autoAcceptUpdate) {
                                updateAdapters.add(adapter);
                                startUpdates();
                            }
                            else {
                                pendingAdapters.add(adapter);
                                if (state == UpdateManagerState.IDLE) {
                                    state = UpdateManagerState.PENDING;
                                }
                                fireUpdateManagerUpdated();
                            }
                        }

                    }
                }
            }

        }
        catch (Exception ex) {

            // Just log things
            LOGGER.error("Failed to check update for ADAPTER [{}]", adapter.getDesignation());

        }
    }

    /**
     * Update main loop
     */
    private void flashLoop() {

        // Just informs we're entering the flash loop
        LOGGER.info("Entering update flash loop");

        // The main loop ;-)
        while (started) {

            try {

                FirmwareUpdateAdapter adapter = null;

                synchronized (synchronizationObject) {

                    // Wait for either a new adapter or waiting for a while before processing
                    if (updateAdapters.isEmpty()) {
                        synchronizationObject.wait(5000);
                    }
                    else {
                        synchronizationObject.wait(1000);
                    }

                    // Decide next adapter to process, if any
                    if (currentAdapter == null) {
                        nextUpdate();
                        if (currentAdapter == null) {
                            // continue leaves the synchronized block, releasing the lock, and
                            // re-tests started.
                            continue;
                        }
                    }

                    // Take current value
                    adapter = currentAdapter;

                }

                // If exiting from wait, check for started
                if (!started) {
                    break;
                }

                // And process if apply
                if (adapter != null) {
                    processUpdate(adapter);
                    synchronized (synchronizationObject) {
                        if (currentAdapter == adapter) {
                            currentAdapter = null;
                        }
                    }
                }

            }
            catch (InterruptedException ex) {
                // DO NOTHING
            }

        }

        // Just informs we're leaving the flash loop
        LOGGER.info("Leaving update flash loop");
    }

    /**
     * Starts updating
     */
    private void startUpdates() {
        // No effect while already RUNNING; the begin event and notify go out only on entering
        // RUNNING. Callers already hold the lock, which is reentrant.
        if (state != UpdateManagerState.RUNNING) {
            state = UpdateManagerState.RUNNING;
            eventPublisher.publishEvent(new UpdateManagerFlashBeginEvent(this, this));
            fireUpdateManagerUpdated();
            synchronized (synchronizationObject) {
                synchronizationObject.notify();
            }
        }
    }
    /**
     * Goes to next update
     */
    private void nextUpdate() {

        // Don't run if not running
        if (state != UpdateManagerState.RUNNING) {
            return;
        }

        // Empty update list
        boolean pendingItems = false;
        synchronized (synchronizationObject) {

            // Quit immediately if the list is empty
            if (updateAdapters.isEmpty()) {
                LOGGER.error("No more adapter to process");
                state = UpdateManagerState.IDLE;
                eventPublisher.publishEvent(new UpdateManagerFlashEndEvent(this, this));
                fireUpdateManagerUpdated();
                return;
            }

            // Otherwise, iterate thru list and qualify items
            for (FirmwareUpdateAdapter item : updateAdapters) {
                if (item.getState() == FirmwareUpdateAdapterState.UPDATE_AVAILABLE) {
                    pendingItems = true;
                    if (item.isDeviceReady()) {
                        currentAdapter = item;
                        break;
                    }
                }
            }

        }

        // No items to process
        if (!pendingItems) {
            LOGGER.error("No more adapter to process");
            state = UpdateManagerState.IDLE;
            updateAdapters.clear();
            eventPublisher.publishEvent(new UpdateManagerFlashEndEvent(this, this));
            fireUpdateManagerUpdated();
            return;
        }

        // We have pending items, but maybe not yet updated
        if (currentAdapter == null) {
            LOGGER.error("Pending items not yet refreshed, waiting for a while");
            fireUpdateManagerUpdated();
            return;
        }

        // Someone to process, awake the loop
        synchronized (synchronizationObject) {
            synchronizationObject.notify();
            fireUpdateManagerUpdated();
        }
    }

    /**
     * Processes update stuff
     */
    private void processUpdate(FirmwareUpdateAdapter adapter) {

        // Wait for a while before processing
        try {
            // 2 s pause before every flash attempt.
            Thread.sleep(2000);
        }
        catch (InterruptedException ex) {
            // DO NOTHING
        }

        // Safely process
        try {
            if (adapter.getState() == FirmwareUpdateAdapterState.UPDATE_AVAILABLE) {

                // Fetch the new version
                if (adapter.fetchVersion()) {

                    // Then flash the new version
                    adapter.flashVersion();

                }
            }

        } catch (Exception ex) {
            LOGGER.error("Error while updating for ADAPTER [{}]", adapter.getDesignation());
        }
    }

    @Override
    public void onFirmareUpdateAdapterStateChanged(FirmwareUpdateAdapter source) {
        // Only signals the event thread; no work is done on the adapter's calling thread.
        fireUpdateManagerUpdated();
    }

    /**
     * Fires the UpdateManagerUpdatedEvent
     */
    private void fireUpdateManagerUpdated() {
        // notify does not queue. Signals that arrive while the event thread is publishing merge
        // into one event, and a signal with no waiter is lost.
        synchronized (eventFireingObject) {
            eventFireingObject.notify();
        }
    }

    /**
     * Event fireing loop
     */
    private void eventFireingLoop() {

        LOGGER.info("Entering event fireing loop");

        while (started) {

            synchronized (eventFireingObject) {

                try {
                    // Waits with no timeout, so only fireUpdateManagerUpdated or the interrupt
                    // from stop wakes it.
                    eventFireingObject.wait();
                }
                catch (InterruptedException ex) {
                    // DO NOTHING
                }

            }

            // Exiting from wait, check for termination
            if (!started) {
                break;
            }

            // Fire event (as now "this" is a full contructed object
            // each firing is processed in a safe manner)
            eventPublisher.publishEvent(new UpdateManagerUpdatedEvent(this, this));

        }

        LOGGER.info("Leaving update flash loop");
    }

}

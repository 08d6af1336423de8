/*
 * Drives decoder programming on one DigitalTrackDriver in two independent ways. A decoder scan is
 * run by a DecoderProbe, which reports back through the DecoderProbeListener callbacks. A
 * first-in, first-out queue of ProgrammerSequence jobs is run one at a time by a background
 * thread, which start creates and stop ends. Scan state changes are guarded by scanLock and the
 * queue by the monitor of the sequences list. Every probe and sequence callback ends by asking the
 * track driver to fire its device-updated event, so listeners learn of changes through Spring
 * events.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.inventory.VehicleUpdatedEvent;
import com.calvoza.dcc.core.DecoderIdentification;
import com.calvoza.dcc.core.DecoderProbe;
import com.calvoza.dcc.core.DecoderProbeAdapter;
import com.calvoza.dcc.core.DecoderProbeListener;
import com.calvoza.dcc.core.ProgrammerState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;

public class Programmer implements DecoderProbeListener, ProgrammerSequenceListener {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(Programmer.class);
    
    private ApplicationEventPublisher eventPublisher;
    
    private UUID uuid;
    private DigitalTrackDriver trackDriver = null;
    
    private DecoderProbe decoderProbe = null;
    private ScanState scanState = ScanState.UNKNOWN;
    private DecoderIdentification scanResult = null;
    private ProgrammerScanContext scanContext = null;
    /**
     * Monitor for starting and stopping a scan, so two callers cannot both create a DecoderProbe;
     * scanResult and scanContext are written outside it.
     */
    private final Object scanLock = new Object();
    
    /**
     * Pending sequences in arrival order; the list is also the monitor that the worker waits on
     * and that queueSequence and stop notify.
     */
    private List<ProgrammerSequence> sequences = new ArrayList<ProgrammerSequence>();
    /**
     * The sequence the worker is running now, already removed from the queue; null while the
     * worker is idle.
     */
    private ProgrammerSequence currentSequence = null;
    
    /**
     * Loop condition for the worker thread; stop clears it before waking the thread.
     */
    private boolean started = false;
    private Thread sequenceThread = null;
    
    public Programmer(DigitalTrackDriver trackDriver, ApplicationEventPublisher eventPublisher) {
        this.eventPublisher = eventPublisher;
        // Random for each instance, so a new Programmer never keeps an earlier one's UUID.
        this.uuid = UUID.randomUUID();
        this.trackDriver = trackDriver;
        this.scanState = ScanState.UNKNOWN;
        this.scanResult = null;
        this.scanContext = null;
        this.currentSequence = null;
    }
    
    public UUID getUuid() {
        return uuid;
    }

    public DigitalTrackDriver getTrackDriver() {
        return trackDriver;
    }
    
    /**
     * Checks the running sequence first, then the queue, under the queue lock; a finished sequence
     * is held in neither place, so it yields null.
     */
    public ProgrammerSequence getSequence(UUID sequenceUuid) {
        synchronized (sequences) {
            if (currentSequence != null) {
                if (currentSequence.getUuid().equals(sequenceUuid)) {
                    return currentSequence;
                }
            }
            for (ProgrammerSequence item : sequences) {
                if (item.getUuid().equals(sequenceUuid)) {
                    return item;
                }
            }
        }
        return null;
    }
        
    public ProgrammerSequence getCurrentSequence() {
        return currentSequence;
    }
    
    /**
     * A second call starts no second worker; started is set before the thread exists, so the loop
     * finds it true on entry.
     */
    public void start() {
        LOGGER.info("Starting programmer");
        if (!started) {
            started = true;
            sequenceThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    sequenceLoop();
                }
            });
            sequenceThread.start();
        }
        LOGGER.info("Programmer started");
    }
    
    /**
     * Clears the flag first, then notifies and interrupts the worker, so the loop exits at its
     * next check even while waiting; a sequence already inside execute is not cancelled here.
     */
    public void stop() {
        LOGGER.info("Stopping programmer");
        if (started) {
            started = false;
            synchronized (sequences) {
                sequences.notify();
            }
            sequenceThread.interrupt();
        }
        LOGGER.info("Programmer stopped");
    }

    /**
     * Reports OFF when the wrapper has no underlying driver, instead of failing on null.
     */
    public ProgrammerState getProgrammerState() {
        if (trackDriver.getTrackDriver() != null) {
            return trackDriver.getTrackDriver().getProgrammerState();
        }
        return ProgrammerState.OFF;
    }

    public ScanState getScanState() {
        return scanState;
    }
    
    public DecoderIdentification getScanResult() {
        return scanResult;
    }
    
    public ProgrammerScanContext getScanContext() {
        return scanContext;
    }
    
    /**
     * Clears the previous outcome but does not stop a probe; stopScan does that.
     */
    public void resetScan() {
        scanResult = null;
        scanState = ScanState.UNKNOWN;
        scanContext = null;
    }
    
    /**
     * Clears the old result, then creates and starts a new DecoderProbe only if no scan is
     * RUNNING, so a second call during a scan only clears the result fields. The device update
     * fires before the probe starts, so listeners see RUNNING first.
     */
    public void startScan(Collection<DecoderProbeAdapter> adapters) {
        scanResult = null;
        scanContext = null;
        synchronized (scanLock) {
            if (scanState != ScanState.RUNNING) {
                this.scanState = ScanState.RUNNING;
                trackDriver.fireDeviceUpdated();
                decoderProbe = new DecoderProbe(this, adapters, trackDriver.getTrackDriver());
                decoderProbe.start();
            }
        }
    }
    
    /**
     * Does nothing unless a scan is RUNNING, so the probe callbacks and cancelAll can both call it
     * without stopping the probe twice; the given state, such as SUCCESS, FAILED or CANCELED,
     * becomes the final scan state.
     */
    public void stopScan(ScanState state) {
        synchronized (scanLock) {
            if (scanState == ScanState.RUNNING) {
                decoderProbe.stop();
                decoderProbe = null;
                scanState = state;
                trackDriver.fireDeviceUpdated();
            }
        }
    }

    /**
     * Appends to the end and notifies, so the worker picks the job up at once instead of waiting
     * out its one-second timeout.
     */
    public void queueSequence(ProgrammerSequence sequence) {
        synchronized (sequences) {
            sequences.add(sequence);
            sequences.notify();
        }
    }
    
    /**
     * Only calls cancel on the sequence; it does not remove it from the queue.
     */
    public void cancelSequence(ProgrammerSequence sequence) {
        sequence.cancel();
    }
    
    /**
     * Drops every queued sequence, then cancels the running one. The scan is stopped as CANCELED
     * only when a sequence is running, so a scan started while no sequence is active keeps
     * running.
     */
    public void cancelAll() {
        synchronized (sequences) {
            sequences.clear();
        }
        if (currentSequence != null) {
            cancelSequence(currentSequence);
            if (scanState == ScanState.RUNNING) {
                stopScan(ScanState.CANCELED);
            }
        }
    }

    /**
     * Stores the identification and a snapshot of the probe's checked variables before stopScan,
     * so the update that stopScan fires already carries the result; the device update is then
     * fired once more.
     */
    @Override
    public void onProbeSuccess(DecoderProbe sender, DecoderIdentification identification) {
        LOGGER.info("New decoder probed");
        LOGGER.info("Manufacturer : {}", identification.getDecoderType().getManufacturer().getDesignation());
        LOGGER.info("Product ID   : {}", identification.getDecoderType().getManufacturerCode());
        LOGGER.info("Product      : {}", identification.getDecoderType().getDesignation());
        scanResult = identification;
        scanContext = new ProgrammerScanContext(sender);
        stopScan(ScanState.SUCCESS);
        trackDriver.fireDeviceUpdated();
    }

    /**
     * Builds a context even on failure, so the variables the probe checked before giving up can
     * still be inspected.
     */
    @Override
    public void onProbeFailed(DecoderProbe sender) {
        scanContext = new ProgrammerScanContext(sender);
        stopScan(ScanState.FAILED);
        trackDriver.fireDeviceUpdated();
    }

    /**
     * Success and failure also publish a VehicleUpdatedEvent for the sequence's vehicle, if it has
     * one; progress only updates the sequence.
     */
    @Override
    public void onSequenceSuccess(ProgrammerSequence sequence) {
        eventPublisher.publishEvent(new ProgrammerSequenceUpdatedEvent(this, sequence));
        if (sequence.getVehicle() != null) {
            eventPublisher.publishEvent(new VehicleUpdatedEvent(this, sequence.getVehicle()));
        }
        trackDriver.fireDeviceUpdated();
    }
    
    @Override
    public void onSequenceProgress(ProgrammerSequence sequence) {
        eventPublisher.publishEvent(new ProgrammerSequenceUpdatedEvent(this, sequence));
        trackDriver.fireDeviceUpdated();
    }
    
    @Override
    public void onSequenceFailed(ProgrammerSequence sequence) {
        eventPublisher.publishEvent(new ProgrammerSequenceUpdatedEvent(this, sequence));
        if (sequence.getVehicle() != null) {
            eventPublisher.publishEvent(new VehicleUpdatedEvent(this, sequence.getVehicle()));
        }
        trackDriver.fireDeviceUpdated();
    }
    
    /**
     * Runs on the worker thread: it waits up to one second for a notify, takes the oldest queued
     * sequence, and executes it outside the lock, so queueSequence and getSequence are not blocked
     * while a sequence runs.
     */
    private void sequenceLoop() {
        LOGGER.debug("Entering programmer sequence loop");
        while (started) {
            ProgrammerSequence sequence = null;
            synchronized (sequences) {
                try {
                    // The timeout makes the loop recheck started even if a notify is missed; an
                    // interrupt from stop is swallowed here and handled by the started check that
                    // follows.
                    sequences.wait(1000);
                } catch (InterruptedException e) {
                }
                if (!started) break;
                // A timeout with an empty queue goes straight back to waiting.
                if (sequences.isEmpty()) continue;
                sequence = sequences.get(0);
                sequences.remove(sequence);
            }
            if (sequence == null) continue;
            currentSequence = sequence;
            // Published before and after each sequence, with the programmer as source, so
            // listeners can show the driver as busy and then idle.
            eventPublisher.publishEvent(new DigitalTrackDriverUpdatedEvent(this, trackDriver));
            try {
                sequence.execute(this, trackDriver.getTrackDriver());
            } catch (Exception e) {
                LOGGER.error("Failed to process sequence", e);
            }
            currentSequence = null;
            eventPublisher.publishEvent(new DigitalTrackDriverUpdatedEvent(this, trackDriver));
        }
        LOGGER.debug("Leaving programmer sequence loop");
    }
    
}

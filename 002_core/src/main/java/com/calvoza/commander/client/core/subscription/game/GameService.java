package com.calvoza.commander.client.core.subscription.game;

import com.calvoza.commander.client.core.subscription.game.jpa.GameDAO;
import com.calvoza.commander.client.core.subscription.gui.GuiService;
import com.calvoza.commander.client.core.subscription.hardware.AddressDiagnostic;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoder;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;
import com.calvoza.commander.client.core.subscription.inventory.InventoryService;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.inventory.VehicleAddedEvent;
import com.calvoza.commander.client.core.subscription.schematic.Layout;
import com.calvoza.commander.client.core.subscription.schematic.SchematicService;
import com.calvoza.dcc.core.AddressType;

import jakarta.annotation.Resource;

import java.util.Collection;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Game service.</br>
 * 
 */
@Service
@Transactional(propagation = Propagation.SUPPORTS)
public class GameService
{
    /**
     * Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SchematicService.class) ;

    /**
     * Transaction manager.
     */
    @Resource
    private PlatformTransactionManager transactionManager ;

    /**
     * Application event publisher.
     */
    @Resource
    private ApplicationEventPublisher eventPublisher ;

    /**
     * Game settings data access.
     */
    @Resource
    private GameDAO gameDAO ;

    /**
     * Hardware service.
     */
    @Resource
    private HardwareService hardwareService ;

    /**
     * Inventory service.
     */
    @Resource
    private InventoryService inventoryService ;

    /**
     * Schematic service.
     */
    @Resource
    private SchematicService schematicService ;

    /**
     * GUI service.
     */
    @Resource
    private GuiService guiService ;

    /**
     * Current game settings.
     */
    private GameSettings gameSettings ;

    /**
     * Settings are loaded in initialize and used by the other methods, so initialize must run
     * before start or any update call.
     */
    public GameService()
    {
    }

    /**
     * Initializes the game service.</br>
     */
    public void initialize()
    {
        // Trace
        LOGGER.debug("Initializing game service") ;

        // Initialize transaction
        TransactionDefinition def = new DefaultTransactionDefinition() ;
        // The class-level SUPPORTS propagation does not open a transaction, so one is started here
        // explicitly for the DAO and schematic calls.
        TransactionStatus status = this.transactionManager.getTransaction(def) ;

        // Handle the transaction
        try
        {
            // Retrieve the game settings
            this.gameSettings = new GameSettings(this.gameDAO.retrieveGameSettings()) ;

            // Check for selected layout
            if (this.gameSettings.getCurrentLayoutUuid() == null)
            {
                // Retrieve all layouts
                Collection<Layout> layouts = this.schematicService.retrieveLayouts() ;
                // With no layouts the current layout stays null, and applyCurrentDecoderSettings
                // then finds no layout and writes nothing.
                if (!layouts.isEmpty())
                {
                    // Select the first of the layouts
                    Layout first = layouts.iterator().next() ;
                    // This setter marks the settings dirty, so the default selection is written by
                    // the next persistUpdates.
                    this.gameSettings.setCurrentLayoutUuid(first.getUuid()) ;
                }
            }
            
            // Set the update behavior
            this.hardwareService.getUpdateManager().setAutoAcceptUpdate(gameSettings.isAutomaticUpdate()) ;
        }
        catch (Exception e)
        {
            // Trace
            LOGGER.error("Failed to initialize game service",
                         e) ;
        }
        finally
        {
            // Commit the transaction
            this.transactionManager.commit(status) ;
        }

        // Trace
        LOGGER.debug("Game service initialized") ;
    }

    /**
     * Invoked to start game service operation.</br>
     */
    public void start()
    {
        // Fire an event to notify everybody
        this.eventPublisher.publishEvent(new GameSettingsUpdatedEvent(this,
                                                                      this.gameSettings)) ;
    }
    
    /**
     * Persists pending updates to the game components.</br>
     */
    public void persistUpdates()
    {
        // Check if persistence is needed
        boolean doPersist = false ;
        // Only the settings dirty flag is checked; when it is clear no transaction is opened.
        doPersist |= this.gameSettings.isDirty() ;

        // Check for a persist
        if (doPersist)
        {
            // Initialize the transaction
            TransactionDefinition def = new DefaultTransactionDefinition() ;
            TransactionStatus status = this.transactionManager.getTransaction(def) ;

            // Handle the transaction
            try
            {
                // A failure in the update or the commit skips clearing the dirty flag, so the next
                // call retries the write.
                try
                {
                    // Update the game settings if required
                    if (this.gameSettings.isDirty())
                    {
                        // The dirty flag is cleared only after the commit succeeds.
                        this.gameDAO.updateGameSettings(this.gameSettings) ;
                    }

                    // Commit the transaction
                    this.transactionManager.commit(status) ;

                    // Update the dirty flags
                    this.gameSettings.setDirty(false) ;
                }
                catch (Exception e)
                {
                    // Trace
                    LOGGER.error("Failed to persist game components",
                                 e) ;
                }
            }
            finally
            {
                // If the transaction failed to complete, rollback
                if (!status.isCompleted())
                {
                    // Use a try/catch for this rollback event
                    try
                    {
                        // This runs only when the commit was not reached or did not complete; a
                        // rollback failure is logged, not thrown.
                        this.transactionManager.rollback(status) ;
                    }
                    catch (Exception ee)
                    {
                        // Trace
                        LOGGER.error("Failed to rollback transaction while persisting game components",
                                     ee) ;
                    }
                }
            }
        }
    }

    /**
     * Persists pending deletions for the game components.</br>
     */
    public void persistDeletes()
    {
        // Nothing to do.
    }

    /**
     * This is the shared live instance; changing it directly marks it dirty but publishes no
     * GameSettingsUpdatedEvent.
     */
    public GameSettings retrieveGameSettings()
    {
        return this.gameSettings ;
    }

    public boolean isMultiLayoutEnabled()
    {
        return false ;
    }

    public boolean isCommunityEnabled()
    {
        return false ;
    }

    public boolean isAutomationEnabled()
    {
        return false ;
    }

    public boolean isThirdPartyHardwareEnabled()
    {
        return false ;
    }

    /**
     * Updates the last version.</br>
     * 
     * @param value Value.
     */
    public void updateLastVersion(int value)
    {
        // Update the property
        this.gameSettings.setLastVersion(value) ;

        // Fire an event to notify everybody
        this.eventPublisher.publishEvent(new GameSettingsUpdatedEvent(this,
                                                                      this.gameSettings)) ;
    }

    /**
     * Marks the setup as done.</br>
     */
    public void setupDone()
    {
        // Update the property
        this.gameSettings.setSetupDone(true) ;

        // Fire an event to notify everybody
        this.eventPublisher.publishEvent(new GameSettingsUpdatedEvent(this,
                                                                      this.gameSettings)) ;
    }

    /**
     * Marks the layout setup as done.</br>
     */
    public void setupLayoutDone()
    {
        // Update the property
        this.gameSettings.setSetupLayoutDone(true) ;

        // Fire an event to notify everybody
        this.eventPublisher.publishEvent(new GameSettingsUpdatedEvent(this,
                                                                      this.gameSettings)) ;
    }

    /**
     * Marks the interface setup as done.</br>
     */
    public void setupInterfaceDone()
    {
        // Update the property
        this.gameSettings.setSetupInterfaceDone(true) ;

        // Fire an event to notify everybody
        this.eventPublisher.publishEvent(new GameSettingsUpdatedEvent(this,
                                                                      this.gameSettings)) ;
    }

    /**
     * Marks the vehicle setup as done.</br>
     */
    public void setupVehicleDone()
    {
        // Update the property
        this.gameSettings.setSetupVehicleDone(true) ;

        // Fire an event to notify everybody
        this.eventPublisher.publishEvent(new GameSettingsUpdatedEvent(this,
                                                                      this.gameSettings)) ;
    }

    /**
     * Updates the game settings.</br>
     * 
     * @param lastVersion Last version.
     * @param update Automatic update.
     * @param address Automatic address.
     * @param optimization Automatic optimization.
     * @param contribution Automatic contribution.
     * @param connectionInstruction Show connection instruction.
     * @param usbScanEnabled USB scanning enabled.
     * @param networkScanEnabled Network scanning enabled.
     */
    public void updateGameSettings(int lastVersion,
                                   boolean update,
                                   boolean address,
                                   boolean optimization,
                                   boolean contribution,
                                   boolean connectionInstruction,
                                   boolean usbScanEnabled,
                                   boolean networkScanEnabled)
    {
        // Update the properties
        this.gameSettings.setLastVersion(lastVersion) ;
        // Every setter marks the settings dirty even when the value is unchanged, so this call
        // always causes a write on the next persistUpdates.
        this.gameSettings.setAutomaticUpdate(update) ;
        this.gameSettings.setAutomaticAddress(address) ;
        this.gameSettings.setAutomaticOptimization(optimization) ;
        this.gameSettings.setAutomaticContribution(contribution) ;
        this.gameSettings.setShowConnectionInstruction(connectionInstruction) ;
        this.gameSettings.setUsbScanEnabled(usbScanEnabled) ;
        this.gameSettings.setNetworkScanEnabled(networkScanEnabled) ;
        
        // Update the hardware service accordingly
        this.hardwareService.updateGatewayScanner(usbScanEnabled,
                                                  networkScanEnabled) ;

        // Update the hardware service update manager
        this.hardwareService.getUpdateManager().setAutoAcceptUpdate(gameSettings.isAutomaticUpdate()) ;

        // Fire an event to notify everybody
        this.eventPublisher.publishEvent(new GameSettingsUpdatedEvent(this,
                                                                      this.gameSettings)) ;
    }

    /**
     * Updates the USB scanning enabled flag.</br>
     * 
     * @param usbScanEnabled USB scanning enabled.
     */
    public void updateUsbScanEnabled(boolean usbScanEnabled)
    {
        // Update the properties
        this.gameSettings.setUsbScanEnabled(usbScanEnabled) ;

        // Update the hardware service accordingly
        this.hardwareService.updateGatewayScanner(usbScanEnabled,
                                                  this.gameSettings.isNetworkScanEnabled()) ;

        // Fire an event to notify everybody
        this.eventPublisher.publishEvent(new GameSettingsUpdatedEvent(this,
                                                                      this.gameSettings)) ;
    }

    /**
     * Updates the network scanning enabled flag.</br>
     * 
     * @param networkScanEnabled Network scanning enabled.
     */
    public void updateNetworkScanEnabled(boolean networkScanEnabled)
    {
        // Update the property
        this.gameSettings.setNetworkScanEnabled(networkScanEnabled) ;

        // Update the hardware service accordingly
        this.hardwareService.updateGatewayScanner(this.gameSettings.isUsbScanEnabled(),
                                                  networkScanEnabled) ;

        // Fire an event to notify everybody
        this.eventPublisher.publishEvent(new GameSettingsUpdatedEvent(this,
                                                                      this.gameSettings)) ;
    }

    /**
     * Updates the current selected layout.</br>
     * 
     * @param value Layout UUID.
     */
    public void setCurrentLayoutUuid(UUID value)
    {
        // Update the properties
        this.gameSettings.setCurrentLayoutUuid(value) ;

        // Fire an event to notify everybody
        this.eventPublisher.publishEvent(new GameSettingsUpdatedEvent(this,
                                                                      this.gameSettings)) ;
    }

    /**
     * Invoked when a vehicle was added to the inventory.
     * 
     * @param event Event.
     */
    @EventListener
    public void onVehicleAdded(VehicleAddedEvent event)
    {
        // Check for automatic operation
        if (!this.gameSettings.isAutomaticAddress())
        {
            // With automatic addressing off, an added vehicle keeps whatever address it has.
            return ;
        }

        // Retrieve the vehicle from the event
        Vehicle vehicle = event.getVehicle() ;
        if (vehicle == null)
        {
            return ;
        }

        // Retrieve the decoder from the vehicle
        DigitalEquipmentDecoder decoder = vehicle.getDecoder() ;
        // A vehicle without a decoder has no address to check.
        if (decoder == null)
        {
            return ;
        }

        // Check the current address
        AddressDiagnostic diagnostic = this.hardwareService.checkAddress(decoder,
                                                                         decoder.getPrimaryAddress()) ;
        // Any one of the three diagnostic problems is enough to select a new address.
        boolean doFix = false ;

        // Check if there is a problem
        if (!diagnostic.isValid())
        {
            // Problem with the address
            doFix = true ;
        }
        if (!diagnostic.isUniq())
        {
            // Problem with uniq. of the address
            doFix = true ;
        }
        if (diagnostic.isDoNotUse())
        {
            // Use of this address is not allowed
            doFix = true ;
        }

        // Check for fix
        if (!doFix)
        {
            // A valid, unique and allowed address is kept unchanged.
            return ;
        }

        // Select an address automatically and write it to the decoder
        this.hardwareService.updateDecoderPrimaryAddress(decoder,
                                                         this.hardwareService.selectAddress(AddressType.MULTIFUNCTION).getAddressValue()) ;
        this.applyCurrentDecoderSettings(vehicle, true, false) ;
    }

    /**
     * The vehicle must have a decoder. asService chooses the service track driver, otherwise the
     * traction driver; a missing layout or driver writes nothing.
     */
    private void applyCurrentDecoderSettings(Vehicle vehicle,
                                             boolean asService,
                                             boolean fullOperation)
    {
        // Retrieve the settings of the decoder
        DigitalEquipmentDecoderSettings settings = vehicle.getDecoder().getCurrentSettings() ;

        // Retrieve the current layout
        Layout layout = this.schematicService.retrieveLayout(this.gameSettings.getCurrentLayoutUuid()) ;
        // No current layout, for example on an empty layout list, means no settings are written.
        if (layout == null)
        {
            return ;
        }

        // Retrieve the corresponding track driver
        DigitalTrackDriver trackDriver = null ;
        if (asService)
        {
            trackDriver = layout.getServiceTrackDriver() ;
            if (trackDriver == null)
            {
                return ;
            }
        }
        else
        {
            trackDriver = layout.getTractionTrackDriver() ;
            if (trackDriver == null)
            {
                return ;
            }
        }

        // Write the settings to decoder
        this.inventoryService.writeDecoderSettings(vehicle,
                                                   settings,
                                                   trackDriver,
                                                   fullOperation) ;
    }
}

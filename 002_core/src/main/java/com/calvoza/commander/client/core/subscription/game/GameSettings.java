package com.calvoza.commander.client.core.subscription.game;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.game.jpa.PersistentGameSettings;

import java.util.UUID;

/**
 * Game settings.</br>
 * 
 */
public class GameSettings implements StoredObject
{
    /**
     * UUID.
     */
    private UUID uuid ;

    /**
     * Dirty flag.
     */
    private boolean dirty = false ;

    /**
     * Current selected layout.
     */
    private UUID currentLayoutUuid ;

    /**
     * USB scanning enabled.
     */
    private boolean usbScanEnabled ;

    /**
     * Network scanning enabled.
     */
    private boolean networkScanEnabled ;

    /**
     * Setup done.
     */
    private boolean setupDone ;

    /**
     * Setup layout done.
     */
    private boolean setupLayoutDone ;

    /**
     * Setup interface done.
     */
    private boolean setupInterfaceDone ;

    /**
     * Setup vehicle done.
     */
    private boolean setupVehicleDone ;

    /**
     * Last application version.
     */
    private int lastVersion ;

    /**
     * Automatically accept updates.
     */
    private boolean automaticUpdate ;

    /**
     * Automatically assign an address to newly added vehicle.
     */
    private boolean automaticAddress ;

    /**
     * Automatic optimization.
     */
    private boolean automaticOptimization ;

    /**
     * Automatic contribution.
     */
    private boolean automaticContribution ;

    /**
     * Show the connection instruction.
     */
    private boolean showConnectionInstruction ;

    /**
     * Constructor.
     * 
     * @param source Source.
     */
    public GameSettings(PersistentGameSettings source)
    {
        super() ;

        // Initialize the object
        this.uuid = source.getUuid() ;
        // The values are copied once, so the new object starts clean with the dirty flag false.
        this.currentLayoutUuid = source.getCurrentLayoutUuid() ;
        // The persistent names differ here: isUsbEnabled and isNetworkEnabled map to the scan
        // flags.
        this.usbScanEnabled = source.isUsbEnabled() ;
        this.networkScanEnabled = source.isNetworkEnabled() ;
        this.setupDone = source.isSetupDone() ;
        this.setupLayoutDone = source.isSetupLayoutDone() ;
        this.setupInterfaceDone = source.isSetupInterfaceDone() ;
        this.setupVehicleDone = source.isSetupVehicleDone() ;
        this.lastVersion = source.getLastVersion() ;
        this.automaticUpdate = source.isAutomaticUpdate() ;
        this.automaticAddress = source.isAutomaticAddress() ;
        this.automaticOptimization = source.isAutomaticOptimization() ;
        this.automaticContribution = source.isAutomaticContribution() ;
        this.showConnectionInstruction = source.isShowConnectionInstruction() ;
    }

    @Override
    public UUID getUuid()
    {
        return this.uuid ;
    }

    /**
     * @return the dirty
     */
    public boolean isDirty()
    {
        return this.dirty ;
    }

    /**
     * @param value the dirty to set
     */
    public void setDirty(boolean value)
    {
        // Cleared by GameService only after the changes are committed; setting it false elsewhere
        // would drop pending writes.
        this.dirty = value ;
    }

    /**
     * @return the currentLayoutUuid
     */
    public UUID getCurrentLayoutUuid()
    {
        return this.currentLayoutUuid ;
    }

    /**
     * @param value the currentLayoutUuid to set
     */
    public void setCurrentLayoutUuid(UUID value)
    {
        this.currentLayoutUuid = value ;
        // The flag is set even when the new value equals the old one.
        this.dirty = true ;
    }

    /**
     * @return the usbScanEnabled
     */
    public boolean isUsbScanEnabled()
    {
        return this.usbScanEnabled ;
    }

    /**
     * @param value the usbScanEnabled to set
     */
    public void setUsbScanEnabled(boolean value)
    {
        this.usbScanEnabled = value ;
        this.dirty = true ;
    }

    /**
     * @return the networkScanEnabled
     */
    public boolean isNetworkScanEnabled()
    {
        return this.networkScanEnabled ;
    }

    /**
     * @param value the networkScanEnabled to set
     */
    public void setNetworkScanEnabled(boolean value)
    {
        this.networkScanEnabled = value ;
        this.dirty = true ;
    }

    /**
     * @return the setupDone
     */
    public boolean isSetupDone()
    {
        return this.setupDone ;
    }

    /**
     * @param value the setupDone to set
     */
    public void setSetupDone(boolean value)
    {
        // Setting this to false leaves the layout, interface and vehicle flags as they are.
        this.setupDone = value ;
        this.dirty = true ;
    }

    /**
     * @return the setupLayoutDone
     */
    public boolean isSetupLayoutDone()
    {
        return this.setupLayoutDone ;
    }

    /**
     * @param value the setupLayoutDone to set
     */
    public void setSetupLayoutDone(boolean value)
    {
        this.setupLayoutDone = value ;
        this.dirty = true ;

        // Check for setup done
        if (this.setupLayoutDone && this.setupInterfaceDone && this.setupVehicleDone)
        {
            // setupDone turns true once all three steps are done, whatever their order; clearing a
            // step never resets setupDone.
            this.setSetupDone(true) ;
        }
    }

    /**
     * @return the setupInterfaceDone
     */
    public boolean isSetupInterfaceDone()
    {
        return this.setupInterfaceDone ;
    }

    /**
     * @param value the setupInterfaceDone to set
     */
    public void setSetupInterfaceDone(boolean value)
    {
        this.setupInterfaceDone = value ;
        this.dirty = true ;

        // Check for setup done
        if (this.setupLayoutDone && this.setupInterfaceDone && this.setupVehicleDone)
        {
            // Example: with layout and vehicle already done, marking the interface done here sets
            // setupDone.
            this.setSetupDone(true) ;
        }
    }

    /**
     * @return the setupVehicleDone
     */
    public boolean isSetupVehicleDone()
    {
        return this.setupVehicleDone ;
    }

    /**
     * @param value the setupVehicleDone to set
     */
    public void setSetupVehicleDone(boolean value)
    {
        this.setupVehicleDone = value ;
        this.dirty = true ;

        // Check for setup done
        if (this.setupLayoutDone && this.setupInterfaceDone && this.setupVehicleDone)
        {
            this.setSetupDone(true) ;
        }
    }

    /**
     * @return the lastVersion
     */
    public int getLastVersion()
    {
        return this.lastVersion ;
    }

    /**
     * @param value the lastVersion to set
     */
    public void setLastVersion(int value)
    {
        this.lastVersion = value ;
        this.dirty = true ;
    }

    /**
     * @return the automaticUpdate
     */
    public boolean isAutomaticUpdate()
    {
        return this.automaticUpdate ;
    }

    /**
     * @param value the automaticUpdate to set
     */
    public void setAutomaticUpdate(boolean value)
    {
        this.automaticUpdate = value ;
        this.dirty = true ;
    }

    /**
     * @return the automaticAddress
     */
    public boolean isAutomaticAddress()
    {
        return this.automaticAddress ;
    }

    /**
     * @param value the automaticAddress to set
     */
    public void setAutomaticAddress(boolean value)
    {
        this.automaticAddress = value ;
        this.dirty = true ;
    }

    /**
     * @return the automaticOptimization
     */
    public boolean isAutomaticOptimization()
    {
        return this.automaticOptimization ;
    }

    /**
     * @param value the automaticOptimization to set
     */
    public void setAutomaticOptimization(boolean value)
    {
        this.automaticOptimization = value ;
        this.dirty = true ;
    }

    /**
     * @return the automaticContribution
     */
    public boolean isAutomaticContribution()
    {
        return this.automaticContribution ;
    }

    /**
     * @param value the automaticContribution to set
     */
    public void setAutomaticContribution(boolean value)
    {
        this.automaticContribution = value ;
        this.dirty = true ;
    }

    /**
     * @return the showConnectionInstruction
     */
    public boolean isShowConnectionInstruction()
    {
        return this.showConnectionInstruction ;
    }

    /**
     * @param value the showConnectionInstruction to set
     */
    public void setShowConnectionInstruction(boolean value)
    {
        this.showConnectionInstruction = value ;
        this.dirty = true ;
    }
}

/*
 * Brings the application up and keeps it persisting. startup registers four DCC gateway factories,
 * initializes each subscription service, and then starts the hardware, cache and game services,
 * with hardware getting the stored game settings. It then starts a background thread that about
 * every 100 ms asks each service to persist pending updates, and after that pending deletes. The
 * static ready flag is set last; SystemStartupFilter reads it to reject requests until then.
 * shutdown interrupts the thread to end the loop.
 */
package com.calvoza.commander.client.api;

import com.lanrilia.framework.utils.spring.PostInitialize;
import com.calvoza.commander.client.core.subscription.account.UserAccountService;
import com.calvoza.commander.client.core.subscription.cache.CacheService;
import com.calvoza.commander.client.core.subscription.community.CommunityService;
import com.calvoza.commander.client.core.subscription.game.GameService;
import com.calvoza.commander.client.core.subscription.game.GameSettings;
import com.calvoza.commander.client.core.subscription.gui.GuiService;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;
import com.calvoza.commander.client.core.subscription.inventory.InventoryService;
import com.calvoza.commander.client.core.subscription.schematic.SchematicService;
import com.calvoza.commander.client.core.subscription.simulation.SimulationService;
import com.calvoza.commander.client.core.subscription.trainopedia.TrainopediaService;
import com.calvoza.commander.client.core.subscription.workshop.WorkshopService;
import com.calvoza.dcc.core.DccService;
import com.calvoza.dcc.digikeijs.DR5000GatewayFactory;
import com.calvoza.dcc.lenz.LenzGatewayFactory;
import com.calvoza.dcc.calvoza.CalvozaGatewayFactory;
import com.calvoza.dcc.z21.Z21GatewayFactory;

import jakarta.annotation.PreDestroy;
import jakarta.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SystemStartup
{
    private static final Logger LOGGER = LoggerFactory.getLogger(SystemStartup.class);
    /**
     * Static so the servlet filter can read it without a bean reference. It stays false until
     * startup() completes and is never reset, not even by shutdown.
     */
    private static boolean ready = false;

    @Resource
    private ApplicationConfiguration settings;

    @Resource
    private DccService dccService;

    @Resource
    private UserAccountService userAccountService;

    @Resource
    private TrainopediaService trainopediaService;

    @Resource
    private GuiService guiService;

    @Resource
    private HardwareService hardwareService;

    @Resource
    private InventoryService inventoryService;

    @Resource
    private SchematicService schematicService;

    @Resource
    private SimulationService simulationService;

    @Resource
    private CommunityService communityService;

    @Resource
    private WorkshopService workshopService;

    @Resource
    private CacheService cacheService;

    @Resource
    private GameService gameService;

    /**
     * Polled by SystemStartupFilter on every request.
     */
    public static boolean isReady()
    {
        return ready;
    }

    /**
     * Kept so shutdown can interrupt it; still null if startup never reached thread creation.
     */
    private Thread persistanceThread = null;

    @PostInitialize
    public void startup()
    {
        // The factories are registered with dccService before any service initializes or starts.
        LOGGER.info("Registering DCC providers");
        dccService.registerGatewayFactory(new CalvozaGatewayFactory());
        dccService.registerGatewayFactory(new DR5000GatewayFactory());
        dccService.registerGatewayFactory(new LenzGatewayFactory());
        dccService.registerGatewayFactory(new Z21GatewayFactory());

        LOGGER.info("Initializing system");

        // Every service initializes, in this fixed order, before any service is started.
        userAccountService.initialize();
        trainopediaService.initialize();
        cacheService.initialize();
        guiService.initialize();
        hardwareService.initialize();
        inventoryService.initialize();
        schematicService.initialize();
        simulationService.initialize();
        communityService.initialize();
        workshopService.initialize();
        gameService.initialize();

        LOGGER.info("Starting system");
        // This local settings (GameSettings) hides the ApplicationConfiguration field of the same
        // name for the rest of the method.
        GameSettings settings = gameService.retrieveGameSettings();
        hardwareService.start(settings);
        cacheService.start();
        gameService.start();

        LOGGER.info("Starting background persistance loop");
        persistanceThread = new Thread(
            new Runnable()
            {
                @Override
                public void run()
                {
                    persistanceLoop();
                }
            });
        persistanceThread.start();

        LOGGER.info("Ready to process requests");
        // Set only after every call above returns. If any of them throws, ready stays false and
        // the filter keeps rejecting requests.
        ready = true;
    }

    /**
     * Ends the persistence loop when the program stops, before the services it calls are closed.
     */
    @PreDestroy
    public void shutdown()
    {
        // The null check covers a shutdown that happens before startup created the thread.
        if (persistanceThread != null)
            persistanceThread.interrupt();
    }

    private void persistanceLoop()
    {
        LOGGER.debug("Entering persistance loop");
        // Thread.interrupted() clears the flag as it tests it, so the loop relies on the flag
        // being set again when an interrupt is caught below.
        while (!Thread.interrupted())
        {
            try
            {
                // Sleeping first means the first pass runs about 100 ms after the thread starts.
                // An interrupt during the sleep surfaces as InterruptedException.
                Thread.sleep(100);
                // Each pass persists updates for every service before any deletes.
                // userAccountService uses the singular method names.
                userAccountService.persistUpdate();
                guiService.persistUpdates();
                hardwareService.persistUpdates();
                inventoryService.persistUpdates();
                schematicService.persistUpdates();
                simulationService.persistUpdates();
                communityService.persistUpdates();
                workshopService.persistUpdates();
                cacheService.persistUpdates();
                gameService.persistUpdates();
                userAccountService.persistDelete();
                guiService.persistDeletes();
                hardwareService.persistDeletes();
                inventoryService.persistDeletes();
                schematicService.persistDeletes();
                simulationService.persistDeletes();
                communityService.persistDeletes();
                workshopService.persistDeletes();
                cacheService.persistDeletes();
                gameService.persistDeletes();
            } catch (InterruptedException e)
            {
                LOGGER.debug("Interrupted !");
                // Catching the exception cleared the interrupt flag. Setting it again lets the
                // while test see it and leave the loop; without this the loop would carry on after
                // shutdown.
                Thread.currentThread().interrupt();
            } catch (RuntimeException e)
            {
                // A runtime failure skips the remaining services for this pass only. It is logged,
                // and the next pass runs after the following sleep.
                LOGGER.error("Persistance pass failed", e);
            }
        }
        LOGGER.debug("Leaving persistance loop");
    }
}

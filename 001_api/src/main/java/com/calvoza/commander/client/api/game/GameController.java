/*
 * REST endpoints under /game for reading and changing the settings kept by GameService. Every
 * handler ends by re-reading the settings and wrapping them in a new GameSettingsDTO, so the
 * client gets back the stored state rather than an echo of its input. The full update is a POST
 * with a DTO body; the single-flag and single-value updates are GET requests. Selecting a layout
 * first checks through SchematicService that the layout exists.
 */
package com.calvoza.commander.client.api.game;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.game.dto.GameSettingsDTO;
import com.calvoza.commander.client.core.subscription.game.GameService;
import com.calvoza.commander.client.core.subscription.schematic.Layout;
import com.calvoza.commander.client.core.subscription.schematic.SchematicService;

import jakarta.annotation.Resource;

import java.util.UUID;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(path="/game")
@Transactional(propagation = Propagation.NEVER)
public class GameController {

    @Resource
    private GameService gameService;
 
    @Resource
    private SchematicService schematicService;

    /**
     * Retrieve the current Game settings.
     * @return GameSettingsDTO
     */
    @GetMapping(path="/settings")
    public GameSettingsDTO getGameSettings() {
        return new GameSettingsDTO(gameService.retrieveGameSettings());
    }

    /**
     * Update GameSettings.
     * @return GameSettingsDTO
     */
    @PostMapping(path="/settings")
    public GameSettingsDTO updateGameSettings(@RequestBody GameSettingsDTO gameSettingsDTO) {
    	// The eight values are passed by position, so their order must match the service method's
    	// parameter order exactly.
    	gameService.updateGameSettings(gameSettingsDTO.getLastVersion(), 
    			gameSettingsDTO.isAutomaticUpdate(), 
    			gameSettingsDTO.isAutomaticAddress(), 
    			gameSettingsDTO.isAutomaticOptimization(), 
    			gameSettingsDTO.isAutomaticContribution(), 
    			gameSettingsDTO.isShowConnectionInstruction(), 
    			gameSettingsDTO.isUsbScanEnabled(), 
    			gameSettingsDTO.isNetworkScanEnabled());
        // The settings are re-read after the write, so any values the service computes or leaves
        // unchanged show up in the response.
        return new GameSettingsDTO(gameService.retrieveGameSettings());
    }

    /**
     * Update the last version used in GameSettings.
     * @return GameSettingsDTO
     */
    @GetMapping(path="/settings/updateLastVersion")
    public GameSettingsDTO updateLastVersion(@RequestParam(name="value") int value) {
        // For example, /game/settings/updateLastVersion?value=3 passes 3 here before the settings
        // are returned.
        gameService.updateLastVersion(value);
        return new GameSettingsDTO(gameService.retrieveGameSettings());
    }

    /**
     * Update GameSettings, trigger the setupDone flag.
     * @return GameSettingsDTO
     */
    @GetMapping(path="/settings/setupDone")
    public GameSettingsDTO setupDone() {
        // Each setup endpoint only triggers its own flag in the service.
        gameService.setupDone();
        return new GameSettingsDTO(gameService.retrieveGameSettings());
    }

    /**
     * Update GameSettings, trigger the setupLayoutDone flag.
     * @return GameSettingsDTO
     */
    @GetMapping(path="/settings/setupLayoutDone")
    public GameSettingsDTO setupLayoutDone() {
        gameService.setupLayoutDone();
        return new GameSettingsDTO(gameService.retrieveGameSettings());
    }

    /**
     * Update GameSettings, trigger the setupInterfaceDone flag.
     * @return GameSettingsDTO
     */
    @GetMapping(path="/settings/setupInterfaceDone")
    public GameSettingsDTO setupInterfaceDone() {
        gameService.setupInterfaceDone();
        return new GameSettingsDTO(gameService.retrieveGameSettings());
    }

    /**
     * Update GameSettings, trigger the setupVehicleDone flag.
     * @return GameSettingsDTO
     */
    @GetMapping(path="/settings/setupVehicleDone")
    public GameSettingsDTO setupVehicleDone() {
        gameService.setupVehicleDone();
        return new GameSettingsDTO(gameService.retrieveGameSettings());
    }

    /**
     * Update GameSettings, set a new layoutUuid as current.
     * @return GameSettingsDTO
     * @throws InvalidParameterException if no layout exists for the given uuid
     */
    @GetMapping(path="/settings/currentLayout")
    public GameSettingsDTO selectLayout(@RequestParam(name="layoutUuid") UUID layoutUuid) throws InvalidParameterException {
        // The layout is looked up before anything is written, so an unknown uuid fails with a 400
        // and never becomes the current layout.
        Layout layout = schematicService.retrieveLayout(layoutUuid);

        if (layout == null) {
            throw new InvalidParameterException();
        }

        gameService.setCurrentLayoutUuid(layoutUuid);

        return new GameSettingsDTO(gameService.retrieveGameSettings());
    }

}

package com.calvoza.commander.client.api.workshop;

import com.calvoza.commander.client.api.hardware.configuration.dto.AnalogControlConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.BidirectionalConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.ConsistConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.DigitalControlConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.FunctionMappingConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.LightConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.MotorControlConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.OwnerIdentificationConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.PrimaryCommunicationConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.SoundConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.SpeedControlConfigurationDTO;
import com.calvoza.commander.client.api.workshop.dto.WorkshopDTO;
import com.calvoza.commander.client.core.subscription.workshop.WorkshopService;
import com.calvoza.dcc.configuration.DecoderConfigurationType;

import jakarta.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * All actions apply to the vehicle and decoder held by the workshop service; no request names a
 * vehicle. No transaction propagation is declared here, so the service's own settings apply.
 */
@RestController
@RequestMapping(value = "/workshop/decoder")
public class WorkshopDecoderController {

    @Resource
    private WorkshopService workshopService;

    /**
     * Stops the decoder wizard.
     *
     * @return the updated workshop
     */
    @GetMapping(value = "/done")
    public WorkshopDTO decoderDone() {
        // Each wizard action delegates to the service and answers with a fresh snapshot, so the
        // client sees the state the action produced.
        workshopService.decoderDone();
        return new WorkshopDTO(workshopService);
    }

    /**
     * Starts the decoder scan.
     *
     * @return the updated workshop
     */
    @GetMapping(value = "/startScan")
    public WorkshopDTO decoderStartScan() {
        workshopService.decoderStartScan();
        return new WorkshopDTO(workshopService);
    }

    /**
     * Stops the decoder scan.
     *
     * @return the updated workshop
     */
    @GetMapping(value = "/stopScan")
    public WorkshopDTO decoderStopScan() {
        workshopService.decoderStopScan();
        return new WorkshopDTO(workshopService);
    }

    /**
     * Performs actions resulting from scan ending.
     *
     * @return the updated workshop
     */
    @GetMapping(value = "/fromScan")
    public WorkshopDTO decoderFromScan() {
        // Meant to follow a scan. Nothing here checks that a scan has run or stopped; the service
        // decides what to do.
        workshopService.decoderFromScan();
        return new WorkshopDTO(workshopService);
    }

    /**
     * Resets the decoder.
     *
     * @return the updated workshop
     */
    @GetMapping(value = "/reset")
    public WorkshopDTO decoderReset() {
        workshopService.decoderReset();
        return new WorkshopDTO(workshopService);
    }

    /**
     * Fixes the detected decoder address.
     *
     * @return the updated workshop
     */
    @GetMapping(value = "/fixAddress")
    public WorkshopDTO decoderFixAddress() {
        workshopService.decoderFixAddress();
        return new WorkshopDTO(workshopService);
    }

    /**
     * Disables the address diagnostic.
     *
     * @return the updated workshop
     */
    @GetMapping(value = "/disableAddressDiagnostic")
    public WorkshopDTO disableAddressDiagnostic() {
        workshopService.decoderDisableAddressDiagnostic();
        return new WorkshopDTO(workshopService);
    }

    /**
     * Enables the address diagnostic.
     *
     * @return the updated workshop
     */
    @GetMapping(value = "/enableAddressDiagnostic")
    public WorkshopDTO enableAddressDiagnostic() {
        workshopService.decoderEnableAddressDiagnostic();
        return new WorkshopDTO(workshopService);
    }

    /**
     * Publish the full decoder configuration to the decoder.
     *
     * @return the updated workshop
     */
    @GetMapping(value = "/write/full")
    public WorkshopDTO decoderFullWrite() {
        // Writes every component. The /write endpoint below writes a single component type.
        workshopService.decoderFullWrite();
        return new WorkshopDTO(workshopService);
    }

    /**
     * Publish the component configuration to the decoder.
     *
     * @param configurationType the configuration type to write
     * @return the updated workshop
     */
    @GetMapping(value = "/write")
    public WorkshopDTO decoderConfigurationWrite(
        @RequestParam(value = "configurationType") DecoderConfigurationType configurationType
    ) {
        // configurationType is bound from the query string by enum constant name. An unknown name
        // fails conversion with a 400 before this method runs.
        workshopService.decoderWrite(configurationType);
        return new WorkshopDTO(workshopService);
    }

    /**
     * Read the full decoder configuration from the decoder.
     *
     * @return the updated workshop
     */
    @GetMapping(value = "/read/full")
    public WorkshopDTO decoderFullRead() {
        workshopService.decoderFullRead();
        return new WorkshopDTO(workshopService);
    }

    /**
     * Read the component configuration from the decoder.
     *
     * @param configurationType the configuration type to read
     * @return the updated workshop
     */
    @GetMapping(value = "/read")
    public WorkshopDTO decoderConfigurationRead(
        @RequestParam(value = "configurationType") DecoderConfigurationType configurationType
    ) {
        // Uses the same enum binding as /write and reads only one component type.
        workshopService.decoderRead(configurationType);
        return new WorkshopDTO(workshopService);
    }

    /**
     * Updates the decoder primary communication configuration.
     *
     * @param primaryCommunicationConfigurationDTO the parameters used
     */
    @PutMapping(value = "/primaryCommunication")
    public void primaryCommunication(
        @RequestBody PrimaryCommunicationConfigurationDTO primaryCommunicationConfigurationDTO
    ) {

        // Configuration updates return nothing, so the client must fetch the workshop again to see
        // the result. The body must carry an address; only its numeric value is forwarded, with
        // the two flags.
        workshopService.updateDecoderPrimaryCommunicationConfiguration(
            primaryCommunicationConfigurationDTO.getAddress().getAddressValue(),
            primaryCommunicationConfigurationDTO.isBidirectionalEnabled(),
            primaryCommunicationConfigurationDTO.isAlternatePowerEnabled()
        );
    }

    /**
     * Updates the decoder bidirectional configuration.
     *
     * @param bidirectionalConfigurationDTO the parameters used
     */
    @PutMapping(value = "/bidirectional")
    public void bidirectional(
        @RequestBody BidirectionalConfigurationDTO bidirectionalConfigurationDTO
    ) {

        // The enabled set is passed on as received; no filtering or validation happens in this
        // controller.
        workshopService.updateDecoderBidirectionalConfiguration(
            bidirectionalConfigurationDTO.getEnabledBidirectionalTypes()
        );
    }

    /**
     * Updates the decoder analog control configuration.
     *
     * @param analogControlConfigurationDTO the parameters used
     */
    @PutMapping(value = "/analogControl")
    public void analogControl(
        @RequestBody AnalogControlConfigurationDTO analogControlConfigurationDTO
    ) {

        workshopService.updateDecoderAnalogControlConfiguration(
            analogControlConfigurationDTO.getEnabledOptions()
        );
    }

    /**
     * Updates the decoder digital control configuration.
     *
     * @param digitalControlConfigurationDTO the parameters used
     */
    @PutMapping(value = "/digitalControl")
    public void digitalControl(
        @RequestBody DigitalControlConfigurationDTO digitalControlConfigurationDTO
    ) {

        workshopService.updateDecoderDigitalControlConfiguration(
            digitalControlConfigurationDTO.getEnabledOptions()
        );
    }

    /**
     * Updates the decoder consist configuration.
     *
     * @param consistConfigurationDTO the parameters used
     */
    @PutMapping(value = "/consist")
    public void consist(
        @RequestBody ConsistConfigurationDTO consistConfigurationDTO
    ) {

        // An address is required here as well. Its value and the enabled function keys go to the
        // service together.
        workshopService.updateDecoderConsistConfiguration(
            consistConfigurationDTO.getAddress().getAddressValue(),
            consistConfigurationDTO.getEnabledFunctionKeys()
        );
    }

    /**
     * Updates the decoder owner identification configuration.
     *
     * @param ownerIdentificationConfigurationDTO the parameters used
     */
    @PutMapping(value = "/owner")
    public void owner(
        @RequestBody OwnerIdentificationConfigurationDTO ownerIdentificationConfigurationDTO
    ) {

        workshopService.updateDecoderOwnerIdentificationConfiguration(
            ownerIdentificationConfigurationDTO.getOwnerId()
        );
    }

    /**
     * Updates the decoder function mapping configuration.
     *
     * @param functionMappingConfigurationDTO the parameters used
     */
    @PutMapping(value = "/functionMapping")
    public void functionMapping(
        @RequestBody FunctionMappingConfigurationDTO functionMappingConfigurationDTO
    ) {

        workshopService.updateDecoderFunctionMappingConfiguration();
    }

    /**
     * Updates the decoder speed control configuration.
     *
     * @param speedControlConfigurationDTO the parameters used
     */
    @PutMapping(value = "/speedControl")
    public void speedControl(
        @RequestBody SpeedControlConfigurationDTO speedControlConfigurationDTO
    ) {

        // Only the 28-step-mode current speed is read from the body.
        workshopService.updateDecoderSpeedControlConfiguration(
            speedControlConfigurationDTO.getCurrentSpeed28StepMode()
        );
    }

    /**
     * Updates the decoder motor control configuration.
     *
     * @param motorControlConfigurationDTO the parameters used
     */
    @PutMapping(value = "/motorControl")
    public void motorControl(
        @RequestBody MotorControlConfigurationDTO motorControlConfigurationDTO
    ) {

        // Arguments are positional: minimum, middle, maximum and kick-start voltage, then PWM
        // period. Keep this order in step with the service signature.
        workshopService.updateDecoderMotorControlConfiguration(
            motorControlConfigurationDTO.getVoltageMin(),
            motorControlConfigurationDTO.getVoltageMid(),
            motorControlConfigurationDTO.getVoltageMax(),
            motorControlConfigurationDTO.getVoltageKickStart(),
            motorControlConfigurationDTO.getPwmPeriod()
         );
    }

    /**
     * Updates the decoder sound configuration.
     *
     * @param soundConfigurationDTO the parameters used
     */
    @PutMapping(value = "/sound")
    public void sound(
        @RequestBody SoundConfigurationDTO soundConfigurationDTO
    ) {

        // Only the master volume is read from the body.
        workshopService.updateDecoderSoundConfiguration(
            soundConfigurationDTO.getMasterVolume()
        );
    }

    /**
     * Updates the decoder lighting configuration.
     *
     * @param lightConfigurationDTO the parameters used
     */
    @PutMapping(value = "/lighting")
    public void lighting(
        @RequestBody LightConfigurationDTO lightConfigurationDTO
    ) {

        workshopService.updateDecoderLightConfiguration();
    }
}

/*
 * Turns a core Workshop into a plain object that holds only API-level DTOs, so event payloads
 * expose no core hardware or inventory types beyond the state enum. The load and updated event
 * classes both build their data through the copying constructor. The no-argument constructor and
 * the setters let the object be filled field by field instead.
 */
package com.calvoza.commander.client.api.workshop.dto;

import com.calvoza.commander.client.api.hardware.dto.AddressDiagnosticDTO;
import com.calvoza.commander.client.api.hardware.dto.DecoderDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackDriverDTO;
import com.calvoza.commander.client.api.inventory.dto.VehicleDTO;
import com.calvoza.commander.client.core.subscription.workshop.Workshop;
import com.calvoza.commander.client.core.subscription.workshop.WorkshopState;

public class WorkshopDTO
{
    /**
     * Copied by reference from the workshop, not wrapped, since it is an enum-like value from the
     * core package.
     */
    private WorkshopState state;
    private DigitalTrackDriverDTO expectedTrackDriver;
    private DigitalTrackDriverDTO trackDriver;
    private VehicleDTO vehicle;
    private DecoderDTO decoder;
    private AddressDiagnosticDTO addressDiagnostic;

    /**
     * Leaves every field null until the setters fill it.
     */
    public WorkshopDTO()
    {
    }

    /**
     * Calls getState first, so a null workshop fails with a NullPointerException. Each nested part
     * is wrapped only when present, and a missing part stays null. For example, a workshop with a
     * vehicle but no decoder yields a non-null vehicle DTO and a null decoder.
     */
    public WorkshopDTO(Workshop workshop)
    {
        this.state = workshop.getState();
        this.expectedTrackDriver = workshop.getExpectedTrackDriver() != null ? new DigitalTrackDriverDTO(workshop.getExpectedTrackDriver()) : null;
        this.trackDriver = workshop.getTrackDriver() != null ? new DigitalTrackDriverDTO(workshop.getTrackDriver()) : null;
        this.vehicle = workshop.getVehicle() != null ? new VehicleDTO(workshop.getVehicle()) : null;
        this.decoder = workshop.getDecoder() != null ? new DecoderDTO(workshop.getDecoder()) : null;

        // Gives the same result as the ternaries above: the field keeps its default null when the
        // workshop has no address diagnostic.
        if (workshop.getAddressDiagnostic() != null)
        {
            this.addressDiagnostic = new AddressDiagnosticDTO(workshop.getAddressDiagnostic());
        }
    }

    public WorkshopState getState()
    {
        return this.state;
    }

    public void setState(WorkshopState state)
    {
        this.state = state;
    }

    public DigitalTrackDriverDTO getTrackDriver()
    {
        return this.trackDriver;
    }

    public void setTrackDriver(DigitalTrackDriverDTO trackDriver)
    {
        this.trackDriver = trackDriver;
    }

    public VehicleDTO getVehicle()
    {
        return this.vehicle;
    }

    public void setVehicle(VehicleDTO vehicle)
    {
        this.vehicle = vehicle;
    }

    public DecoderDTO getDecoder()
    {
        return this.decoder;
    }

    public void setDecoder(DecoderDTO decoder)
    {
        this.decoder = decoder;
    }

    public DigitalTrackDriverDTO getExpectedTrackDriver()
    {
        return this.expectedTrackDriver;
    }

    public void setExpectedTrackDriver(DigitalTrackDriverDTO expectedTrackDriver)
    {
        this.expectedTrackDriver = expectedTrackDriver;
    }

    public AddressDiagnosticDTO getAddressDiagnostic()
    {
        return this.addressDiagnostic;
    }

    public void setAddressDiagnostic(AddressDiagnosticDTO addressDiagnostic)
    {
        this.addressDiagnostic = addressDiagnostic;
    }
}

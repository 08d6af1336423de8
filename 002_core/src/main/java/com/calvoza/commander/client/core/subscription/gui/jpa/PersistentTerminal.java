/*
 * JPA entity for one row of GUI_TERMINAL, holding a terminal's designation, type and grant and the
 * collection of dashboard frames placed on it. Unlike a frame, a terminal takes its UUID from the
 * caller rather than generating one. The frame collection is the inverse, cascading side of the
 * link: persisting or removing a terminal carries over to its frames, while TERMINAL_ID is set
 * from each frame's own terminal field, so addFrame and removeFrame only keep memory in step.
 */
package com.calvoza.commander.client.core.subscription.gui.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.gui.TerminalGrant;
import com.calvoza.commander.client.core.subscription.gui.TerminalType;

import jakarta.persistence.Cacheable;
import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

/**
 * Persistent terminal with its dashboard frames
 */
@Entity
@Cacheable
@Table(name = "GUI_TERMINAL")
@NamedQueries({
// RETRIEVE_ALL lists terminals by ascending surrogate id; RETRIEVE_BY_UUID needs the "uuid"
// parameter set.
@NamedQuery(name = PersistentTerminal.QN.RETRIEVE_ALL,
    query = "SELECT item FROM PersistentTerminal item ORDER BY item.id ASC"),
@NamedQuery(name = PersistentTerminal.QN.RETRIEVE_BY_UUID,
    query = "SELECT item FROM PersistentTerminal item WHERE item.uuid=:uuid")
})
public class PersistentTerminal extends AbstractStoredObject implements StoredObject, Serializable
{
    // Changing this value makes previously serialized terminals fail to deserialize.
    private static final long serialVersionUID = -1711222854756279479L;

    // Surrogate key filled by the database on insert; 0 until persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private long id;

    // Unique and non-null in the table, but the constructor takes it as given, so a duplicate or
    // null is only rejected by the database at flush.
    @Column(name = "UUID", unique = true, nullable = false)
    private UUID uuid;

    /**
     * Named query names
     */
    public static class QN
    {
        /**
         * Retrieve All
         */
        public static final String RETRIEVE_ALL = "PersistentTerminal.retrieveAll";

        /**
         * Retrieve by UUID
         */
        public static final String RETRIEVE_BY_UUID = "PersistentTerminal.retrieveByUuid";
    }

    // Optimistic-lock counter kept by JPA; a flush from a stale copy fails with an
    // OptimisticLockException.
    @Version
    @Column(name = "VERSION")
    private long version = 0;

    // At most 40 characters, shorter than the 60 allowed for a frame's designation.
    @Column(name = "DESIGNATION", length = 40, nullable = false)
    private String designation;

    // Type and grant are stored as enum constant names of up to 20 characters, so renaming a
    // constant leaves existing rows unreadable.
    @Column(name = "TERMINAL_TYPE", length = 20, nullable = false)
    @Enumerated(EnumType.STRING)
    private TerminalType type;

    @Column(name = "TERMINAL_GRANT", length = 20, nullable = false)
    @Enumerated(EnumType.STRING)
    private TerminalGrant grant;

    // Loaded eagerly with the terminal and cascading every operation, so deleteTerminal's single
    // remove also deletes the terminal's frames.
    @OneToMany(mappedBy = "terminal", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    private Collection<PersistentDashboardFrame> frames = new ArrayList<>();

    /**
     * Construction
     */
    public PersistentTerminal() {}

    /**
     * Construction with all terminal attributes
     */
    public PersistentTerminal(UUID uuid, String designation, TerminalType type, TerminalGrant grant)
    {
        this.uuid = uuid;
        this.designation = designation;
        this.type = type;
        this.grant = grant;
    }

    @Override
    public UUID getUuid()
    {
        return uuid;
    }

    /**
     * Set UUID
     */
    public void setUuid(UUID value)
    {
        this.uuid = value;
    }

    /**
     * Get Designation
     */
    public String getDesignation()
    {
        return designation;
    }

    /**
     * Set Designation
     */
    protected void setDesignation(String value)
    {
        this.designation = value;
    }

    /**
     * Get Terminal Type
     */
    public TerminalType getType()
    {
        return type;
    }

    /**
     * Set Terminal Type
     */
    protected void setType(TerminalType value)
    {
        this.type = value;
    }

    /**
     * Get Grant
     */
    public TerminalGrant getGrant()
    {
        return grant;
    }

    /**
     * Set Grant
     */
    protected void setGrant(TerminalGrant value)
    {
        this.grant = value;
    }

    /**
     * Get Frames
     */
    public Collection<PersistentDashboardFrame> getFrames()
    {
        // Returns the live field itself; GuiDAO iterates it, so modifying it during such a loop
        // breaks that loop.
        return frames;
    }

    /**
     * Add Frame
     */
    protected void addFrame(PersistentDashboardFrame item)
    {
        // Only touches memory; the frame must already point at this terminal for the link to be
        // stored.
        frames.add(item);
    }

    /**
     * Remove Frame
     */
    protected void removeFrame(PersistentDashboardFrame item)
    {
        // Removes one element equal to item and does nothing if none is present.
        frames.remove(item);
    }

}

/*
 * JPA entity for one row of GUI_DASHBOARD_FRAME: a rectangle of content, given by a content type
 * and content UUID, placed on exactly one terminal. Rows are found by UUID or listed in id order
 * through the two named queries whose names QN holds and GuiDAO uses. Terminal, content type and
 * content UUID have only getters; designation, position and size have protected setters that only
 * this package and subclasses can call, while the UUID setter is public.
 */
package com.calvoza.commander.client.core.subscription.gui.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.gui.DashboardFrameType;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.UUID;

/**
 * Persistent dashboard frame belonging to a terminal
 */
@Entity
@Cacheable
@Table(name = "GUI_DASHBOARD_FRAME")
@NamedQueries({
// RETRIEVE_ALL sorts by the surrogate id; RETRIEVE_BY_UUID binds the named parameter "uuid", which
// callers must set before running it.
@NamedQuery(name = PersistentDashboardFrame.QN.RETRIEVE_ALL,
    query = "SELECT item FROM PersistentDashboardFrame item ORDER BY item.id ASC"),
@NamedQuery(name = PersistentDashboardFrame.QN.RETRIEVE_BY_UUID,
    query = "SELECT item FROM PersistentDashboardFrame item WHERE item.uuid=:uuid")
})
public class PersistentDashboardFrame extends AbstractStoredObject implements StoredObject, Serializable
{
    // Changing this value makes previously serialized frames fail to deserialize.
    private static final long serialVersionUID = 8055650240183595382L;

    // Surrogate key assigned by the database on insert; it stays 0 on a new instance until the
    // entity is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private long id;

    // Business key used for lookups in GuiDAO; the column is unique and non-null, so two frames
    // can never share a UUID in the table.
    @Column(name = "UUID", unique = true, nullable = false)
    private UUID uuid;

    /**
     * Named query names
     */
    public static class QN
    {
        public static final String RETRIEVE_ALL = "PersistentDashboardFrame.retrieveAll";
        public static final String RETRIEVE_BY_UUID = "PersistentDashboardFrame.retrieveByUuid";
    }

    // Optimistic-lock counter kept by JPA: it rises on each update, and flushing a stale copy
    // fails with an OptimisticLockException.
    @Version
    @Column(name = "VERSION")
    private long version = 0;

    // Owning side of the terminal link: this field, not the terminal's frame collection, decides
    // the TERMINAL_ID column; it is loaded together with the frame and must not be null.
    @ManyToOne(optional = false, fetch = FetchType.EAGER)
    @JoinColumn(name = "TERMINAL_ID", nullable = false)
    private PersistentTerminal terminal = null;

    // Stored as the enum constant's name in at most 20 characters, so renaming a constant leaves
    // existing rows unreadable.
    @Column(name = "CONTENT_TYPE", length = 20, nullable = false)
    @Enumerated(EnumType.STRING)
    private DashboardFrameType contentType;

    @Column(name = "CONTENT_UUID", nullable = false)
    private UUID contentUuid;

    // At most 60 characters and required, so a null designation fails at flush.
    @Column(name = "DESIGNATION", nullable = false, length = 60)
    private String designation;

    // Position and size are plain ints with no range check here; GuiDAO copies them from the
    // domain frame on each update.
    @Column(name = "POSITION_X", nullable = false)
    private int positionX = 0;

    @Column(name = "POSITION_Y", nullable = false)
    private int positionY = 0;

    @Column(name = "WIDTH", nullable = false)
    private int width = 0;

    @Column(name = "HEIGHT", nullable = false)
    private int height = 0;

    /**
     * Default Construction
     */
    public PersistentDashboardFrame() {}

    /**
     * Construction with a freshly generated UUID
     */
    public PersistentDashboardFrame(PersistentTerminal terminal, DashboardFrameType contentType, UUID contentUuid, String designation, int positionX, int positionY, int width, int height)
    {
        // Every frame built here gets a random UUID; GuiDAO.updateDashboardFrame overwrites it
        // with the domain frame's UUID right after creation.
        this.uuid = UUID.randomUUID();
        this.terminal = terminal;
        this.contentType = contentType;
        this.contentUuid = contentUuid;
        this.designation = designation;
        this.positionX = positionX;
        this.positionY = positionY;
        this.width = width;
        this.height = height;
    }

    @Override
    public UUID getUuid()
    {
        return uuid;
    }

    /**
     * Set Uuid
     */
    public void setUuid(UUID value)
    {
        this.uuid = value;
    }

    /**
     * Get Terminal
     */
    public PersistentTerminal getTerminal()
    {
        return terminal;
    }

    /**
     * Get Content Type
     */
    public DashboardFrameType getContentType()
    {
        return contentType;
    }

    /**
     * Get Content UUID
     */
    public UUID getContentUuid()
    {
        return contentUuid;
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
     * Get Position X
     */
    public int getPositionX()
    {
        return positionX;
    }

    /**
     * Set Position X
     */
    protected void setPositionX(int value)
    {
        this.positionX = value;
    }

    /**
     * Get Position Y
     */
    public int getPositionY()
    {
        return positionY;
    }

    /**
     * Set Position y
     */
    protected void setPositionY(int value)
    {
        this.positionY = value;
    }

    /**
     * Get Width
     * @return the width
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * Set Width
     * @param width the width to set
     */
    protected void setWidth(int width)
    {
        this.width = width;
    }

    /**
     * Get Height
     * @return the height
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * Set Height
     * @param height the height to set
     */
    protected void setHeight(int height)
    {
        this.height = height;
    }

}

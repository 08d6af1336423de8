/*
 * Spring application event announcing that a layout was deleted, carrying the layout alongside the
 * event source.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import org.springframework.context.ApplicationEvent;

public class LayoutDeletedEvent extends ApplicationEvent {
    private static final long serialVersionUID = -3691685683743523797L;

    private Layout layout;

    /**
     * Leaves layout null, so getLayout returns null for events created this way.
     */
    public LayoutDeletedEvent(Object source) {
        super(source);
    }

    public LayoutDeletedEvent(Object source, Layout layout) {
        super(source);
        this.layout = layout;
    }

    public Layout getLayout() { return this.layout; }
}

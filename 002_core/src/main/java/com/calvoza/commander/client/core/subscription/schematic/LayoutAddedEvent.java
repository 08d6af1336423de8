/*
 * Spring application event announcing that a layout was added, carrying the layout alongside the
 * event source.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import org.springframework.context.ApplicationEvent;

public class LayoutAddedEvent extends ApplicationEvent {

    private static final long serialVersionUID = 221347892270940132L;
    
    private Layout layout;

    /**
     * Leaves layout null, so getLayout returns null for events created this way.
     */
    public LayoutAddedEvent(Object source) {
        super(source);
    }

    public LayoutAddedEvent(Object source, Layout layout) {
        super(source);
        this.layout = layout;
    }
    
    public Layout getLayout() { return this.layout; }
}

/*
 * Spring event reporting a hardware condition about one stored object. The target says which
 * object, the HardwareNotificationType names the condition and, through its level, how serious it
 * is, and value carries a string detail.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;

import org.springframework.context.ApplicationEvent;

public class HardwareNotificationEvent extends ApplicationEvent {

    private static final long serialVersionUID = -2919742032906871348L;
    private StoredObject target;
    private HardwareNotificationType type;
    private String value;

    /**
     * Leaves target, type and value all null.
     */
    public HardwareNotificationEvent(Object source) {
        super(source);
    }
    
    public HardwareNotificationEvent(Object source, StoredObject target, HardwareNotificationType type, String value) {
        super(source);
        this.target = target;
        this.type = type;
        this.value = value;
    }
    
    public StoredObject getTarget() {
        return target;
    }
    
    public HardwareNotificationType getType() {
        return type;
    }
    
    public String getValue() {
        return value;
    }

}

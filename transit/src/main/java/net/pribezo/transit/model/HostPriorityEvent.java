package net.pribezo.transit.model;

import java.io.Serializable;

/**
 * Tells of a host's new priority.
 */
public final class HostPriorityEvent implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final int priority;

    /**
     * @param priority the host's priority
     */
    public HostPriorityEvent( int priority )
    {
        this.priority = priority;
    }

    public int getPriority()
    {
        return priority;
    }
}

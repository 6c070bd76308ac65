package net.pribezo.transit.model;

import java.io.Serializable;

/**
 * Tells of a host's new name.
 */
public final class HostNameEvent implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String name;

    /**
     * @param name the host's name
     */
    public HostNameEvent( String name )
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}

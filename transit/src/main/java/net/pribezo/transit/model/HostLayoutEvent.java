package net.pribezo.transit.model;

import java.io.Serializable;

/**
 * Tells of a host's new layout.
 */
public final class HostLayoutEvent implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final LayoutModel layout;

    /**
     * @param layout the host's layout model
     */
    public HostLayoutEvent( LayoutModel layout )
    {
        this.layout = layout;
    }

    public LayoutModel getLayoutModel()
    {
        return layout;
    }
}

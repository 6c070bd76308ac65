package net.pribezo.transit.model;

import java.io.Serializable;
import java.net.URL;

/**
 * Tells of a host's new settings.
 */
public final class HostChangeEvent implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final URL baseURL;
    private final URL indexURL;
    private final boolean enabled;
    private final boolean trusted;

    /**
     * @param baseURL the host's base URL
     * @param indexURL the host's index URL
     * @param enabled whether the host is enabled
     * @param trusted whether the host is trusted
     */
    public HostChangeEvent( URL baseURL, URL indexURL, boolean enabled, boolean trusted )
    {
        this.baseURL = baseURL;
        this.indexURL = indexURL;
        this.enabled = enabled;
        this.trusted = trusted;
    }

    public URL getBaseURL()
    {
        return baseURL;
    }

    public URL getIndexURL()
    {
        return indexURL;
    }

    public boolean getEnabled()
    {
        return enabled;
    }

    public boolean getTrusted()
    {
        return trusted;
    }
}

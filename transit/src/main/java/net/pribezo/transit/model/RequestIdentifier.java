package net.pribezo.transit.model;

import java.io.Serializable;

/**
 * How transit names itself in the requests it sends.
 */
public final class RequestIdentifier implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String value;

    /**
     * @param value the identifier's text
     */
    public RequestIdentifier( String value )
    {
        this.value = value;
    }

    /**
     * @return the identifier's text
     */
    public String getValue()
    {
        return value;
    }

    public String toString()
    {
        return value;
    }
}

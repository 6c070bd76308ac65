package net.pribezo.lang;

import java.io.Serializable;

/**
 * A parameter value, as its text in the settings.
 */
public final class Value implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String value;

    /**
     * @param value the value's text
     */
    public Value( String value )
    {
        this.value = value;
    }

    /**
     * @return the value's text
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

package net.pribezo.lang;

import java.io.Serializable;

/**
 * The id of a process, made in the process it names.
 */
public final class PID implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final long value;

    /**
     * Holds the id of the process that makes it.
     */
    public PID()
    {
        value = ProcessHandle.current().pid();
    }

    /**
     * @return the process id
     */
    public long getValue()
    {
        return value;
    }

    public String toString()
    {
        return Long.toString( value );
    }
}

package net.pribezo.lang;

/**
 * Thrown when a key names no entry.
 */
public class UnknownKeyException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * @param key the key that names no entry
     */
    public UnknownKeyException( String key )
    {
        super( key );
    }
}

package net.pribezo.lang;

/**
 * Thrown when a key is already in use.
 */
public class DuplicateKeyException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * @param key the key that is already in use
     */
    public DuplicateKeyException( String key )
    {
        super( key );
    }
}

/*
 * Holds the application descriptors under their keys in one insertion-ordered map and saves them
 * as a single Java-serialized map. The constructor fills the map from the storage file when the
 * file exists, and flush() writes the map to that file again. Every read and write of the map
 * locks the map itself, because RMI calls can arrive on several threads at once. After an add,
 * update or remove succeeds, registryChanged tells each listener the key, outside the lock.
 */
package net.pribezo.station.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.pribezo.lang.DuplicateKeyException;
import net.pribezo.lang.UnknownKeyException;
import net.pribezo.station.ApplicationRegistry;
import net.pribezo.station.RegistryListener;
import net.pribezo.station.info.ApplicationDescriptor;

/**
 * The application descriptors by key, kept in a storage file that flush() writes and that a
 * registry made on the same file loads.
 */
public class RemoteApplicationRegistry extends UnicastRemoteObject implements ApplicationRegistry
{
    private static final long serialVersionUID = 1L;

    private static final Logger LOGGER = Logger.getLogger( RemoteApplicationRegistry.class.getName() );

    private final File storage;
    /**
     * Insertion order makes getKeys() and getApplicationDescriptors() list keys in the order they
     * were added. An update replaces a value in place, so the key keeps its position.
     */
    private final Map<String, ApplicationDescriptor> descriptors = new LinkedHashMap<>();
    /**
     * Copy-on-write lets registryChanged loop over the listeners while other calls add or remove
     * listeners, without any lock.
     */
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Creates and exports the registry, with what the storage file holds when it exists.
     * @param storage the storage file
     * @exception IOException if the file can't be read or the registry can't be exported
     */
    @SuppressWarnings( "unchecked" )
    public RemoteApplicationRegistry( File storage ) throws IOException
    {
        this.storage = storage;
        // When the file is missing, the registry starts empty and no file exists until the first
        // flush().
        if( storage.exists() )
        {
            try( ObjectInputStream input = new ObjectInputStream( new FileInputStream( storage ) ) )
            {
                // The cast is unchecked, so the entries' types are not verified here. The stored
                // map is copied into the empty map, which keeps its order.
                descriptors.putAll( (Map<String, ApplicationDescriptor>) input.readObject() );
            }
            catch( ClassNotFoundException e )
            {
                // The constructor reports every load failure as an IOException, including a
                // missing class in the stream.
                throw new IOException( "Unreadable registry storage: " + storage, e );
            }
        }
    }

    /**
     * @return the storage file
     */
    public File getStorageFile()
    {
        return storage;
    }

    public void addApplicationDescriptor( String key, ApplicationDescriptor descriptor )
      throws DuplicateKeyException
    {
        synchronized( descriptors )
        {
            // The check and the put share one lock, so when two callers add the same key at once,
            // exactly one gets DuplicateKeyException.
            if( descriptors.containsKey( key ) )
            {
                throw new DuplicateKeyException( key );
            }
            descriptors.put( key, descriptor );
        }
        // The lock is already released here, so a slow remote listener does not block other
        // registry calls.
        registryChanged( key );
    }

    public void updateApplicationDescriptor( String key, ApplicationDescriptor descriptor )
      throws UnknownKeyException
    {
        synchronized( descriptors )
        {
            if( !descriptors.containsKey( key ) )
            {
                throw new UnknownKeyException( key );
            }
            descriptors.put( key, descriptor );
        }
        registryChanged( key );
    }

    public void removeApplicationDescriptor( String key ) throws UnknownKeyException
    {
        synchronized( descriptors )
        {
            if( null == descriptors.remove( key ) )
            {
                throw new UnknownKeyException( key );
            }
        }
        registryChanged( key );
    }

    public ApplicationDescriptor getApplicationDescriptor( String key ) throws UnknownKeyException
    {
        synchronized( descriptors )
        {
            ApplicationDescriptor descriptor = descriptors.get( key );
            if( null == descriptor )
            {
                // RemoteApplication turns this exception into a null descriptor, or into a
                // RemoteException in start().
                throw new UnknownKeyException( key );
            }
            return descriptor;
        }
    }

    public int getApplicationDescriptorCount()
    {
        synchronized( descriptors )
        {
            return descriptors.size();
        }
    }

    public ApplicationDescriptor[] getApplicationDescriptors()
    {
        synchronized( descriptors )
        {
            // The array is a snapshot taken under the lock, so later changes to the map do not
            // alter it.
            return descriptors.values().toArray( new ApplicationDescriptor[0] );
        }
    }

    public String[] getKeys()
    {
        synchronized( descriptors )
        {
            return descriptors.keySet().toArray( new String[0] );
        }
    }

    public void flush() throws IOException
    {
        synchronized( descriptors )
        {
            // FileOutputStream replaces the old contents. Holding the lock for the whole write
            // means no change can slip in partway.
            try( ObjectOutputStream output = new ObjectOutputStream( new FileOutputStream( storage ) ) )
            {
                output.writeObject( new LinkedHashMap<>( descriptors ) );
            }
        }
    }

    public void addRegistryListener( RegistryListener listener )
    {
        listeners.add( listener );
    }

    public void removeRegistryListener( RegistryListener listener )
    {
        listeners.remove( listener );
    }

    private void registryChanged( String key )
    {
        // A listener whose call fails is logged and skipped, and the listeners after it are still
        // told.
        for( RegistryListener listener : listeners )
        {
            try
            {
                listener.registryChanged( key );
            }
            catch( RemoteException e )
            {
                LOGGER.log( Level.WARNING, "A registry listener could not be told.", e );
            }
        }
    }
}

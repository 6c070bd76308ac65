package net.pribezo.station;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;

import net.pribezo.lang.DuplicateKeyException;
import net.pribezo.lang.UnknownKeyException;
import net.pribezo.station.info.ApplicationDescriptor;

/**
 * The application descriptors, by key.
 */
public interface ApplicationRegistry extends Remote
{
    /**
     * @param key the key
     * @param descriptor the descriptor
     * @exception RemoteException if a remote exception occurs
     * @exception DuplicateKeyException if the key is in use
     */
    void addApplicationDescriptor( String key, ApplicationDescriptor descriptor )
      throws RemoteException, DuplicateKeyException;

    void addRegistryListener( RegistryListener listener ) throws RemoteException;

    /**
     * Writes the registry to its storage file.
     * @exception IOException if the file can't be written
     */
    void flush() throws IOException, RemoteException;

    /**
     * @param key the key
     * @return the descriptor of that key
     * @exception RemoteException if a remote exception occurs
     * @exception UnknownKeyException if the key is not in the registry
     */
    ApplicationDescriptor getApplicationDescriptor( String key )
      throws RemoteException, UnknownKeyException;

    int getApplicationDescriptorCount() throws RemoteException;

    ApplicationDescriptor[] getApplicationDescriptors() throws RemoteException;

    String[] getKeys() throws RemoteException;

    /**
     * @param key the key
     * @exception RemoteException if a remote exception occurs
     * @exception UnknownKeyException if the key is not in the registry
     */
    void removeApplicationDescriptor( String key ) throws RemoteException, UnknownKeyException;

    void removeRegistryListener( RegistryListener listener ) throws RemoteException;

    /**
     * @param key the key
     * @param descriptor the new descriptor
     * @exception RemoteException if a remote exception occurs
     * @exception UnknownKeyException if the key is not in the registry
     */
    void updateApplicationDescriptor( String key, ApplicationDescriptor descriptor )
      throws RemoteException, UnknownKeyException;
}

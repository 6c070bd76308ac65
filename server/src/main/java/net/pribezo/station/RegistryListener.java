package net.pribezo.station;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.EventListener;

/**
 * Listens to the application registry.
 */
public interface RegistryListener extends EventListener, Remote
{
    /**
     * Tells the listener that a descriptor was added, updated or removed.
     * @param key the descriptor's key
     * @exception RemoteException if a remote exception occurs
     */
    void registryChanged( String key ) throws RemoteException;
}

package net.pribezo.station;

import java.rmi.Remote;
import java.rmi.RemoteException;

import net.pribezo.lang.UnknownKeyException;

/**
 * How remote callers manage the station.
 */
public interface Manager extends Remote
{
    /**
     * @param key a registry key
     * @return the application of that key
     * @exception RemoteException if a remote exception occurs
     * @exception UnknownKeyException if the key is not in the registry
     */
    Application getApplication( String key ) throws RemoteException, UnknownKeyException;

    ApplicationRegistry getApplicationRegistry() throws RemoteException;

    /**
     * @return the station's address and storage file, and a line per registry key with the
     *   application's state and pid
     * @exception RemoteException if a remote exception occurs
     */
    String[] getInfo() throws RemoteException;

    /**
     * Stops the running applications and ends the station.
     * @exception RemoteException if a remote exception occurs
     */
    void shutdown() throws RemoteException;
}

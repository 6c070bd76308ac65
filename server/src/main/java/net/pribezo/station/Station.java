package net.pribezo.station;

import java.rmi.Remote;
import java.rmi.RemoteException;

import net.pribezo.lang.UnknownKeyException;

/**
 * What a process that the station launched sees of the station.
 */
public interface Station extends Remote
{
    /**
     * @param key the application's registry key
     * @return the callback through which the process reports to the station
     * @exception RemoteException if a remote exception occurs
     * @exception UnknownKeyException if the key is not in the registry
     */
    Callback getCallback( String key ) throws RemoteException, UnknownKeyException;
}

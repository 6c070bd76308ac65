package net.pribezo.component;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A component that the station runs in a process of its own.
 */
public interface Component extends Remote
{
    /**
     * @return the provider of the component's services
     * @exception RemoteException if a remote exception occurs
     */
    Provider getProvider() throws RemoteException;
}

package net.pribezo.station;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.EventListener;

/**
 * Listens to an application.
 */
public interface ApplicationListener extends EventListener, Remote
{
    /**
     * Tells the listener of the application's new process state.
     * @param state the new state
     * @exception RemoteException if a remote exception occurs
     */
    void stateChanged( ProcessState state ) throws RemoteException;
}

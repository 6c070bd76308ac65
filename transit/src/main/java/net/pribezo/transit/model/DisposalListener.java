package net.pribezo.transit.model;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.EventListener;

/**
 * Listens for the disposal of the transit model.
 */
public interface DisposalListener extends EventListener, Remote
{
    /**
     * Tells the listener that the model has been disposed.
     * @exception RemoteException if a remote exception occurs
     */
    void disposed() throws RemoteException;
}

package net.pribezo.transit.model;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.EventListener;

/**
 * Listens to the changes of a host model.
 */
public interface HostListener extends EventListener, Remote
{
    /**
     * @param event the host's new settings
     * @exception RemoteException if a remote exception occurs
     */
    void hostChanged( HostChangeEvent event ) throws RemoteException;

    /**
     * @param event the host's new layout
     * @exception RemoteException if a remote exception occurs
     */
    void layoutChanged( HostLayoutEvent event ) throws RemoteException;

    /**
     * @param event the host's new name
     * @exception RemoteException if a remote exception occurs
     */
    void nameChanged( HostNameEvent event ) throws RemoteException;

    /**
     * @param event the host's new priority
     * @exception RemoteException if a remote exception occurs
     */
    void priorityChanged( HostPriorityEvent event ) throws RemoteException;
}

package net.pribezo.transit.model;

import java.rmi.Remote;
import java.rmi.RemoteException;

import net.pribezo.lang.UnknownKeyException;

/**
 * The remote model of the known layouts.
 */
public interface LayoutRegistryModel extends Remote
{
    void addLayoutRegistryListener( LayoutRegistryListener listener ) throws RemoteException;

    void removeLayoutRegistryListener( LayoutRegistryListener listener ) throws RemoteException;

    /**
     * @param id the layout id
     * @return the layout model
     * @exception RemoteException if a remote exception occurs
     * @exception UnknownKeyException if no layout has that id
     */
    LayoutModel getLayoutModel( String id ) throws RemoteException, UnknownKeyException;

    LayoutModel[] getLayoutModels() throws RemoteException;
}

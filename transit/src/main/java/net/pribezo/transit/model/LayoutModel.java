package net.pribezo.transit.model;

import java.rmi.RemoteException;

/**
 * The remote model of a cache layout.
 */
public interface LayoutModel extends CodeBaseModel
{
    void addLayoutListener( LayoutListener listener ) throws RemoteException;

    void removeLayoutListener( LayoutListener listener ) throws RemoteException;

    /**
     * @return the name of the class that implements the layout
     * @exception RemoteException if a remote exception occurs
     */
    String getClassname() throws RemoteException;

    String getID() throws RemoteException;

    String getTitle() throws RemoteException;
}

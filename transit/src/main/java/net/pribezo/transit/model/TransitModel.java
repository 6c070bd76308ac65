package net.pribezo.transit.model;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The remote model of the transit settings.
 */
public interface TransitModel extends Remote
{
    void addDisposalListener( DisposalListener listener ) throws RemoteException;

    void removeDisposalListener( DisposalListener listener ) throws RemoteException;

    /**
     * @return the cache model
     * @exception RemoteException if a remote exception occurs
     */
    CacheModel getCacheModel() throws RemoteException;

    /**
     * @return the proxy model
     * @exception RemoteException if a remote exception occurs
     */
    ProxyModel getProxyModel() throws RemoteException;
}

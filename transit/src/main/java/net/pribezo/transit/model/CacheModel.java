package net.pribezo.transit.model;

import java.io.File;
import java.rmi.Remote;
import java.rmi.RemoteException;

import net.pribezo.lang.UnknownKeyException;

/**
 * The remote model of the resource cache.
 */
public interface CacheModel extends Remote
{
    void addCacheListener( CacheListener listener ) throws RemoteException;

    void removeCacheListener( CacheListener listener ) throws RemoteException;

    /**
     * @return the cache directory, resolved
     * @exception RemoteException if a remote exception occurs
     */
    File getCacheDirectory() throws RemoteException;

    /**
     * @return the cache directory as the settings give it
     * @exception RemoteException if a remote exception occurs
     */
    String getCacheDirectoryPath() throws RemoteException;

    /**
     * @param id the host id
     * @return the host model
     * @exception RemoteException if a remote exception occurs
     * @exception UnknownKeyException if no host has that id
     */
    HostModel getHostModel( String id ) throws RemoteException, UnknownKeyException;

    /**
     * @return the host models, in the order of the settings
     * @exception RemoteException if a remote exception occurs
     */
    HostModel[] getHostModels() throws RemoteException;

    /**
     * @return the cache's layout
     * @exception RemoteException if a remote exception occurs
     */
    LayoutModel getLayoutModel() throws RemoteException;

    /**
     * @return the layout registry
     * @exception RemoteException if a remote exception occurs
     */
    LayoutRegistryModel getLayoutRegistryModel() throws RemoteException;
}

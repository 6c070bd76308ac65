package net.pribezo.transit.model;

import java.net.PasswordAuthentication;
import java.net.URL;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The remote model of the proxy settings.
 */
public interface ProxyModel extends Remote
{
    void addProxyListener( ProxyListener listener ) throws RemoteException;

    void removeProxyListener( ProxyListener listener ) throws RemoteException;

    /**
     * @return the proxy's credentials, or null when the settings hold none
     * @exception RemoteException if a remote exception occurs
     */
    PasswordAuthentication getAuthentication() throws RemoteException;

    /**
     * @return the hosts reached without the proxy
     * @exception RemoteException if a remote exception occurs
     */
    String[] getExcludes() throws RemoteException;

    /**
     * @return the proxy host, or null when there is none
     * @exception RemoteException if a remote exception occurs
     */
    URL getHost() throws RemoteException;

    RequestIdentifier getRequestIdentifier() throws RemoteException;
}

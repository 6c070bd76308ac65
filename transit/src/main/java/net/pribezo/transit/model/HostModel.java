package net.pribezo.transit.model;

import java.net.PasswordAuthentication;
import java.net.URL;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The remote model of a resource host.
 */
public interface HostModel extends Remote
{
    void addHostListener( HostListener listener ) throws RemoteException;

    void removeHostListener( HostListener listener ) throws RemoteException;

    /**
     * @return the host's credentials, or null when the settings hold none
     * @exception RemoteException if a remote exception occurs
     */
    PasswordAuthentication getAuthentication() throws RemoteException;

    /**
     * @return the base URL as the settings give it
     * @exception RemoteException if a remote exception occurs
     */
    String getBasePath() throws RemoteException;

    URL getBaseURL() throws RemoteException;

    boolean getEnabled() throws RemoteException;

    String getID() throws RemoteException;

    /**
     * @return the index as the settings give it
     * @exception RemoteException if a remote exception occurs
     */
    String getIndexPath() throws RemoteException;

    /**
     * @return the index URL, resolved against the base URL
     * @exception RemoteException if a remote exception occurs
     */
    URL getIndexURL() throws RemoteException;

    LayoutModel getLayoutModel() throws RemoteException;

    int getPriority() throws RemoteException;

    RequestIdentifier getRequestIdentifier() throws RemoteException;

    boolean getTrusted() throws RemoteException;
}

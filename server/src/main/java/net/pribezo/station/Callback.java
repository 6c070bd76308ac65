package net.pribezo.station;

import java.rmi.Remote;
import java.rmi.RemoteException;

import net.pribezo.component.Component;
import net.pribezo.lang.PID;

/**
 * How a launched process reports to the station.
 */
public interface Callback extends Remote
{
    /**
     * @param pid the process id
     * @param component the started component
     * @exception RemoteException if a remote exception occurs
     */
    void started( PID pid, Component component ) throws RemoteException;

    void info( String message ) throws RemoteException;

    /**
     * @param throwable the error
     * @param fatal true when the process ends because of it
     * @exception RemoteException if a remote exception occurs
     */
    void error( Throwable throwable, boolean fatal ) throws RemoteException;

    void stopped() throws RemoteException;
}

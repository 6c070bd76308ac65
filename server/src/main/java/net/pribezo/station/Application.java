package net.pribezo.station;

import java.rmi.Remote;
import java.rmi.RemoteException;

import net.pribezo.component.Provider;
import net.pribezo.lang.PID;
import net.pribezo.station.info.ApplicationDescriptor;

/**
 * An application that the station runs as a JVM process of its own.
 */
public interface Application extends Remote
{
    void addApplicationListener( ApplicationListener listener ) throws RemoteException;

    void removeApplicationListener( ApplicationListener listener ) throws RemoteException;

    /**
     * @return the registry's descriptor for the application's key
     * @exception RemoteException if a remote exception occurs
     */
    ApplicationDescriptor getApplicationDescriptor() throws RemoteException;

    /**
     * @return the application's registry key
     * @exception RemoteException if a remote exception occurs
     */
    String getID() throws RemoteException;

    /**
     * @return the id of the running process, or null when none runs
     * @exception RemoteException if a remote exception occurs
     */
    PID getPID() throws RemoteException;

    ProcessState getProcessState() throws RemoteException;

    /**
     * @return the started component's provider, or null when it is not started
     * @exception RemoteException if a remote exception occurs
     */
    Provider getProvider() throws RemoteException;

    /**
     * Launches the process and returns once it has reported that it started, or has ended.
     * @exception RemoteException if a remote exception occurs
     */
    void start() throws RemoteException;

    /**
     * Ends the process and returns once it has ended.
     * @exception RemoteException if a remote exception occurs
     */
    void stop() throws RemoteException;

    /**
     * Stops, then starts the application.
     * @exception RemoteException if a remote exception occurs
     */
    void restart() throws RemoteException;
}

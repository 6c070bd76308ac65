package net.pribezo.station.server;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import net.pribezo.lang.PID;
import net.pribezo.lang.UnknownKeyException;
import net.pribezo.station.ApplicationRegistry;
import net.pribezo.station.Manager;
import net.pribezo.station.ProcessState;
import net.pribezo.station.Station;
import net.pribezo.transit.DefaultTransitModel;

/**
 * The station: the application registry, one application per registry key, and the transit
 * model, until a caller shuts it down.
 */
public class RemoteStation extends UnicastRemoteObject implements Station, Manager
{
    private static final long serialVersionUID = 1L;

    private final String address;
    private final RemoteApplicationRegistry registry;
    private final DefaultTransitModel transit;
    private final Map<String, RemoteApplication> applications = new HashMap<>();
    private final CountDownLatch shutdown = new CountDownLatch( 1 );

    /**
     * Creates and exports the station.
     * @param address the address that the station is bound at, handed to the processes
     * @param registry the application registry
     * @param transit the transit model, disposed at the shutdown
     * @exception RemoteException if the station can't be exported
     */
    public RemoteStation( String address, RemoteApplicationRegistry registry, DefaultTransitModel transit )
      throws RemoteException
    {
        this.address = address;
        this.registry = registry;
        this.transit = transit;
    }

    public synchronized RemoteApplication getApplication( String key )
      throws RemoteException, UnknownKeyException
    {
        registry.getApplicationDescriptor( key );
        RemoteApplication application = applications.get( key );
        if( null == application )
        {
            application = new RemoteApplication( key, address, registry );
            applications.put( key, application );
        }
        return application;
    }

    public ApplicationRegistry getApplicationRegistry()
    {
        return registry;
    }

    public RemoteApplication getCallback( String key ) throws RemoteException, UnknownKeyException
    {
        return getApplication( key );
    }

    public String[] getInfo()
    {
        List<String> info = new ArrayList<>();
        info.add( "address: " + address );
        info.add( "storage: " + registry.getStorageFile() );
        for( String key : registry.getKeys() )
        {
            RemoteApplication application;
            synchronized( this )
            {
                application = applications.get( key );
            }
            ProcessState state = null == application ? ProcessState.IDLE : application.getProcessState();
            PID pid = null == application ? null : application.getPID();
            info.add( key + ": " + state + ", pid " + ( null == pid ? "none" : pid ) );
        }
        return info.toArray( new String[0] );
    }

    /**
     * Stops the running applications, disposes the transit model, unexports the applications and
     * the registry, and lets {@link #awaitShutdown()} return.
     * @exception RemoteException if an application can't be stopped
     */
    public void shutdown() throws RemoteException
    {
        List<RemoteApplication> stopping;
        synchronized( this )
        {
            stopping = new ArrayList<>( applications.values() );
        }
        for( RemoteApplication application : stopping )
        {
            application.stop();
            UnicastRemoteObject.unexportObject( application, true );
        }
        transit.dispose();
        UnicastRemoteObject.unexportObject( registry, true );
        shutdown.countDown();
    }

    /**
     * Waits for a caller's shutdown(), then unexports the station once that call has returned.
     * @exception InterruptedException if the wait is interrupted
     * @exception NoSuchObjectException if the station is no longer exported
     */
    public void awaitShutdown() throws InterruptedException, NoSuchObjectException
    {
        shutdown.await();
        while( !UnicastRemoteObject.unexportObject( this, false ) )
        {
            Thread.sleep( 50 );
        }
    }
}

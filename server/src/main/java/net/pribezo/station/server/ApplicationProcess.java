package net.pribezo.station.server;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import net.pribezo.component.Component;
import net.pribezo.lang.PID;
import net.pribezo.station.Callback;
import net.pribezo.station.Station;

/**
 * The main class of a process that the station launches. It looks the station up at the address
 * in the system property <code>net.pribezo.station.address</code>, gets the callback of the key
 * in <code>net.pribezo.station.key</code>, creates and exports the component class named by its
 * argument, and reports that it started; on its way out it reports that it stopped.
 */
public final class ApplicationProcess
{
    /**
     * Keeps the exported component reachable for as long as the process runs.
     */
    private static Component component;

    private ApplicationProcess()
    {
    }

    /**
     * @param args the name of the component class
     * @exception Exception if the station can't be reached
     */
    public static void main( String[] args ) throws Exception
    {
        Station station = (Station) Naming.lookup( System.getProperty( RemoteApplication.ADDRESS_KEY ) );
        Callback callback = station.getCallback( System.getProperty( RemoteApplication.KEY_KEY ) );
        try
        {
            component = (Component) Class.forName( args[0] ).getDeclaredConstructor().newInstance();
        }
        catch( Exception | LinkageError e )
        {
            callback.error( e, true );
            System.exit( 1 );
        }
        UnicastRemoteObject.exportObject( component, 0 );
        Runtime.getRuntime().addShutdownHook( new Thread( () -> stopped( callback ) ) );
        callback.started( new PID(), component );
    }

    private static void stopped( Callback callback )
    {
        try
        {
            callback.stopped();
        }
        catch( RemoteException e )
        {
            // the station is gone and needs no report
        }
    }
}

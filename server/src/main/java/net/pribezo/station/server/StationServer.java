package net.pribezo.station.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

import net.pribezo.transit.DefaultTransitModel;

/**
 * Starts the station: an RMI registry on this machine with the station bound as
 * <code>station</code> and the transit model as <code>transit</code>, until a caller shuts the
 * station down. Its settings are the system properties <code>net.pribezo.station.port</code>
 * (default 1099), <code>net.pribezo.station.storage</code>, the registry's storage file (default
 * <code>station-registry.ser</code>), and <code>net.pribezo.transit.settings</code>, the transit
 * settings file (default the one shipped with the transit model).
 */
public final class StationServer
{
    private StationServer()
    {
    }

    /**
     * @param args none
     * @exception Exception if the settings can't be read or the RMI registry can't be created;
     *   when the models or the station can't be made, the process ends with exit code 1
     */
    public static void main( String[] args ) throws Exception
    {
        int port = Integer.getInteger( "net.pribezo.station.port", 1099 );
        File storage = new File( System.getProperty( "net.pribezo.station.storage", "station-registry.ser" ) );
        String path = System.getProperty( "net.pribezo.transit.settings" );
        Properties settings = new Properties();
        try( InputStream input = null == path
          ? DefaultTransitModel.class.getResourceAsStream( "transit.properties" )
          : new FileInputStream( path ) )
        {
            settings.load( input );
        }

        Registry registry = LocateRegistry.createRegistry( port );
        String address = "rmi://localhost:" + port + "/station";
        DefaultTransitModel transit;
        RemoteStation station;
        try
        {
            transit = new DefaultTransitModel( settings );
            station = new RemoteStation( address, new RemoteApplicationRegistry( storage ), transit );
        }
        catch( Exception e )
        {
            // the models that were exported before the failure would keep the process running
            e.printStackTrace();
            System.exit( 1 );
            return;
        }
        registry.bind( "station", station );
        registry.bind( "transit", transit );
        System.out.println( "Station listening at " + address + " and rmi://localhost:" + port + "/transit" );

        station.awaitShutdown();
        registry.unbind( "station" );
        registry.unbind( "transit" );
        UnicastRemoteObject.unexportObject( registry, true );
        System.out.println( "Station shut down." );
    }
}

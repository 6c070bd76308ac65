/*
 * Starts StationServer as a separate JVM, passing it the test's class path plus a free port and a
 * storage file as system properties. The test then talks to it over RMI or waits for it to exit.
 * One test checks that it serves the station and the transit model and exits with 0 after
 * shutdown(); the other checks that unreadable storage makes it exit with 1.
 */
package net.pribezo.station.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.Naming;
import java.util.concurrent.TimeUnit;

import net.pribezo.station.Manager;
import net.pribezo.station.info.ApplicationDescriptor;
import net.pribezo.transit.model.HostModel;
import net.pribezo.transit.model.TransitModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The start: the server runs as its own process, serves the station and the transit model, and
 * ends after a caller's shutdown().
 */
public class StationServerTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by start() and read by the test to build the lookup addresses.
     */
    private int port;

    private Process start( File storage ) throws Exception
    {
        // Port 0 picks a free port, and the socket is closed so that the server can bind to it.
        try( ServerSocket socket = new ServerSocket( 0 ) )
        {
            port = socket.getLocalPort();
        }
        // The child runs the same java binary and class path as this test, so HelloComponent and
        // StationServer load there too; stderr is merged into stdout, leaving a single stream to
        // read.
        return new ProcessBuilder(
          Paths.get( System.getProperty( "java.home" ), "bin", "java" ).toString(),
          "-cp", System.getProperty( "java.class.path" ),
          "-Dnet.pribezo.station.port=" + port,
          "-Dnet.pribezo.station.storage=" + storage,
          StationServer.class.getName() ).redirectErrorStream( true ).start();
    }

    @Test
    public void serverRunsUntilShutdown() throws Exception
    {
        Process server = start( new File( folder.getRoot(), "registry.ser" ) );
        try
        {
            BufferedReader output = new BufferedReader( new InputStreamReader( server.getInputStream() ) );
            // Reading the first line waits for the server to announce its address, so the lookups
            // below come after it is listening.
            assertTrue( output.readLine().startsWith( "Station listening at rmi://localhost:" + port ) );

            Manager station = (Manager) Naming.lookup( "rmi://localhost:" + port + "/station" );
            station.getApplicationRegistry().addApplicationDescriptor(
              "hello", new ApplicationDescriptor( HelloComponent.class.getName(), "", 60 ) );
            assertEquals( "hello: IDLE, pid none", station.getInfo()[2] );
            TransitModel transit = (TransitModel) Naming.lookup( "rmi://localhost:" + port + "/transit" );
            HostModel[] hosts = transit.getCacheModel().getHostModels();
            // The hosts are expected as "local" then "central", in the order the transit settings
            // list them.
            assertArrayEquals( new String[]{ "local", "central" }, new String[]{ hosts[0].getID(), hosts[1].getID() } );

            station.shutdown();
            // Gives the process up to 30 seconds to end after shutdown.
            assertTrue( server.waitFor( 30, TimeUnit.SECONDS ) );
            assertEquals( 0, server.exitValue() );
        }
        finally
        {
            // Kills the child if it is still running, so a failed test leaves no server behind.
            server.destroyForcibly();
        }
    }

    @Test
    public void serverThatCannotLoadItsStorageEnds() throws Exception
    {
        File storage = folder.newFile( "registry.ser" );
        // Text that cannot be loaded as a stored registry.
        Files.write( storage.toPath(), "not a registry".getBytes() );
        Process server = start( storage );
        try
        {
            assertTrue( server.waitFor( 30, TimeUnit.SECONDS ) );
            // Exit code 1 marks storage that could not be loaded.
            assertEquals( 1, server.exitValue() );
        }
        finally
        {
            server.destroyForcibly();
        }
    }
}

/*
 * Runs a RemoteStation bound in an RMI registry made in this JVM and drives it only through the
 * stubs that Naming.lookup and its results return. Each test builds a new registry file, transit
 * model and station, rebinds it under "station" and adds a "hello" descriptor for HelloComponent.
 * Applications then start as child processes of this JVM. The tests check the states an
 * application passes through, restart, a process that ends by itself, the callback side, refused
 * keys, the info lines and shutdown. tearDown shuts the station down and unexports it unless the
 * test already did so.
 */
package net.pribezo.station.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.rmi.Naming;
import java.rmi.NoSuchObjectException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import net.pribezo.component.Provider;
import net.pribezo.lang.PID;
import net.pribezo.lang.UnknownKeyException;
import net.pribezo.station.Application;
import net.pribezo.station.ApplicationListener;
import net.pribezo.station.Callback;
import net.pribezo.station.Manager;
import net.pribezo.station.ProcessState;
import net.pribezo.station.Station;
import net.pribezo.station.info.ApplicationDescriptor;
import net.pribezo.transit.DefaultTransitModel;
import net.pribezo.transit.model.DisposalListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The station, looked up in an RMI registry on this machine and called through its stubs, with
 * applications launched as real processes.
 */
public class RemoteStationTest
{
    /**
     * Created once for the class and reused by every test, each of which rebinds "station" in it.
     */
    private static Registry rmi;
    private static String address;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DefaultTransitModel transit;
    private RemoteStation station;
    private Manager manager;
    /**
     * Set by a test that shuts the station down itself, so that tearDown does not shut it down a
     * second time.
     */
    private boolean shutdown;

    @BeforeClass
    public static void createRegistry() throws Exception
    {
        // Binding a ServerSocket to port 0 makes the system pick a free port; the socket is closed
        // at once so that the registry can take that port.
        int port;
        try( ServerSocket socket = new ServerSocket( 0 ) )
        {
            port = socket.getLocalPort();
        }
        rmi = LocateRegistry.createRegistry( port );
        // The station is given the same address that is used for lookups, and
        // infoNamesTheStationAndEachKey expects it as the first info line.
        address = "rmi://localhost:" + port + "/station";
    }

    @Before
    public void setUp() throws Exception
    {
        Properties settings = new Properties();
        // The transit settings are loaded as a resource that sits beside DefaultTransitModel's
        // class.
        try( InputStream input = DefaultTransitModel.class.getResourceAsStream( "transit.properties" ) )
        {
            settings.load( input );
        }
        RemoteApplicationRegistry registry =
          new RemoteApplicationRegistry( new File( folder.getRoot(), "registry.ser" ) );
        transit = new DefaultTransitModel( settings );
        station = new RemoteStation( address, registry, transit );
        // rebind replaces the previous test's station under the same name, which bind would
        // refuse.
        rmi.rebind( "station", station );
        // The manager is the stub from the registry, not the local station, so each call below
        // goes through RMI.
        manager = (Manager) Naming.lookup( address );
        // The classpath is empty, and 60 is the descriptor's startup timeout.
        manager.getApplicationRegistry().addApplicationDescriptor(
          "hello", new ApplicationDescriptor( HelloComponent.class.getName(), "", 60 ) );
    }

    @After
    public void tearDown() throws Exception
    {
        if( !shutdown )
        {
            station.shutdown();
            // With force set to true the station is unexported even while calls are still in
            // progress, and its old stubs fail after this.
            UnicastRemoteObject.unexportObject( station, true );
        }
    }

    @Test
    public void applicationStartsAndStopsItsProcess() throws Exception
    {
        // Both the manager and the application it hands out arrive as generated stubs.
        assertTrue( manager instanceof RemoteStation_Stub );
        Application application = manager.getApplication( "hello" );
        assertTrue( application instanceof RemoteApplication_Stub );
        States states = new States();
        application.addApplicationListener( states );
        // A new application starts out IDLE, before any process exists.
        assertEquals( ProcessState.IDLE, application.getProcessState() );

        application.start();
        // The state is STARTED as soon as start() returns, so the test needs no waiting here.
        assertEquals( ProcessState.STARTED, application.getProcessState() );
        PID pid = application.getPID();
        ProcessHandle process = ProcessHandle.of( pid.getValue() ).get();
        // The application's process is a direct child of this JVM, where the station runs.
        assertEquals( ProcessHandle.current(), process.parent().get() );
        assertTrue( application.getProvider() instanceof Provider );
        assertEquals( "hello", application.getID() );
        assertEquals( HelloComponent.class.getName(), application.getApplicationDescriptor().getClassname() );
        // Index 2 is the first application line, after the address and storage lines, and the pid
        // prints through PID.toString().
        assertEquals( "hello: STARTED, pid " + pid, manager.getInfo()[2] );

        application.stop();
        // The process has already ended by the time stop() returns.
        assertFalse( process.isAlive() );
        assertEquals( ProcessState.STOPPED, application.getProcessState() );
        assertNull( application.getPID() );
        assertNull( application.getProvider() );
        // The second start and stop run without the listener, so told keeps only the four states
        // of the first cycle.
        application.removeApplicationListener( states );
        application.start();
        application.stop();
        assertEquals(
          List.of( ProcessState.STARTING, ProcessState.STARTED, ProcessState.STOPPING, ProcessState.STOPPED ),
          states.told );
    }

    @Test
    public void restartRunsANewProcess() throws Exception
    {
        Application application = manager.getApplication( "hello" );
        application.start();
        ProcessHandle first = ProcessHandle.of( application.getPID().getValue() ).get();
        // restart ends the first process and runs another one with a different pid.
        application.restart();
        assertFalse( first.isAlive() );
        assertEquals( ProcessState.STARTED, application.getProcessState() );
        assertNotEquals( first.pid(), application.getPID().getValue() );
    }

    @Test
    public void applicationThatEndedItselfStartsAgain() throws Exception
    {
        manager.getApplicationRegistry().addApplicationDescriptor(
          "quits", new ApplicationDescriptor( QuittingComponent.class.getName(), "", 60 ) );
        Application application = manager.getApplication( "quits" );
        application.start();
        long first = application.getPID().getValue();
        // QuittingComponent exits about a second after it is made, and the station then moves the
        // state to STOPPED, which this loop checks every 5 ms.
        while( application.getProcessState() != ProcessState.STOPPED )
        {
            Thread.sleep( 5 );
        }
        // An application whose process ended by itself can be started again, in a new process.
        application.start();
        assertEquals( ProcessState.STARTED, application.getProcessState() );
        assertNotEquals( first, application.getPID().getValue() );
    }

    @Test
    public void callbackIsTheApplicationOfItsKey() throws Exception
    {
        // The manager stub also implements Station, the side on which applications call back.
        Station side = (Station) manager;
        Callback callback = side.getCallback( "hello" );
        // Stubs are equal when they refer to the same remote object, so the callback for "hello"
        // is that application itself.
        assertEquals( manager.getApplication( "hello" ), callback );
        callback.info( "a message" );
        callback.error( new IllegalStateException( "not fatal" ), false );
        // A message and a non-fatal error leave the state as it was, here IDLE because nothing was
        // started.
        assertEquals( ProcessState.IDLE, manager.getApplication( "hello" ).getProcessState() );
        callback.error( new IllegalStateException( "fatal" ), true );
        // A fatal error moves the application to STOPPING, and stopped() then takes it to STOPPED.
        assertEquals( ProcessState.STOPPING, manager.getApplication( "hello" ).getProcessState() );
        callback.stopped();
        assertEquals( ProcessState.STOPPED, manager.getApplication( "hello" ).getProcessState() );
    }

    @Test
    public void unknownKeysAreRefused() throws Exception
    {
        try
        {
            manager.getApplication( "nowhere" );
            fail( "an unknown key gave an application" );
        }
        catch( UnknownKeyException e )
        {
            // Both lookups report the unknown key as the message.
            assertEquals( "nowhere", e.getMessage() );
        }
        try
        {
            ( (Station) manager ).getCallback( "nowhere" );
            fail( "an unknown key gave a callback" );
        }
        catch( UnknownKeyException e )
        {
            assertEquals( "nowhere", e.getMessage() );
        }
    }

    @Test
    public void aClassThatCannotBeCreatedEndsStopped() throws Exception
    {
        manager.getApplicationRegistry().addApplicationDescriptor(
          "broken", new ApplicationDescriptor( "net.pribezo.NoSuchComponent", "", 60 ) );
        Application application = manager.getApplication( "broken" );
        // The named class does not exist; start() still returns without throwing, but the
        // application ends STOPPED with no pid.
        application.start();
        assertEquals( ProcessState.STOPPED, application.getProcessState() );
        assertNull( application.getPID() );
    }

    @Test
    public void infoNamesTheStationAndEachKey() throws Exception
    {
        manager.getApplicationRegistry().addApplicationDescriptor(
          "other", new ApplicationDescriptor( HelloComponent.class.getName(), "", 60 ) );
        // The lines are the address, then the storage file, then one line per key in the order
        // added, as "key: STATE, pid X" with "none" while no process runs.
        assertArrayEquals(
          new String[]{
            "address: " + address,
            "storage: " + new File( folder.getRoot(), "registry.ser" ),
            "hello: IDLE, pid none",
            "other: IDLE, pid none" },
          manager.getInfo() );
    }

    @Test
    public void shutdownStopsTheApplicationsAndDisposesTheTransitModel() throws Exception
    {
        Application application = manager.getApplication( "hello" );
        application.start();
        ProcessHandle process = ProcessHandle.of( application.getPID().getValue() ).get();
        Disposals disposals = new Disposals();
        transit.addDisposalListener( disposals );
        // Shutdown is asked for through the stub, as a client would ask.
        manager.shutdown();
        shutdown = true;
        // awaitShutdown is called on the local station and blocks until the shutdown has finished,
        // so the checks below see its end state.
        station.awaitShutdown();
        assertFalse( process.isAlive() );
        // The transit model told its listener of disposal exactly once.
        assertEquals( 1, disposals.told );
        try
        {
            // A call on an old stub throws NoSuchObjectException once its object is unexported.
            application.getProcessState();
            fail( "the application is still exported" );
        }
        catch( NoSuchObjectException e )
        {
            // unexported
        }
        try
        {
            manager.getInfo();
            fail( "the station is still exported" );
        }
        catch( NoSuchObjectException e )
        {
            // unexported
        }
    }

    /**
     * A caller's application listener, exported so that the application receives its stub.
     */
    public static class States implements ApplicationListener
    {
        /**
         * Synchronized because stateChanged runs on RMI threads while the test thread reads the
         * list.
         */
        final List<ProcessState> told = Collections.synchronizedList( new ArrayList<>() );

        States() throws Exception
        {
            UnicastRemoteObject.exportObject( this, 0 );
        }

        public void stateChanged( ProcessState state )
        {
            told.add( state );
        }
    }

    /**
     * A caller's disposal listener.
     */
    public static class Disposals implements DisposalListener
    {
        /**
         * Volatile so that the test thread sees the count written by the thread that called
         * disposed.
         */
        volatile int told;

        Disposals() throws Exception
        {
            // Exported on a port of RMI's choice, like the other listeners.
            UnicastRemoteObject.exportObject( this, 0 );
        }

        public void disposed()
        {
            told++;
        }
    }
}

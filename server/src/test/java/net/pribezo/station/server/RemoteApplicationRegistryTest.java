/*
 * Exercises RemoteApplicationRegistry only through the stub that RemoteObject.toStub gives for it,
 * so every argument and result crosses RMI marshalling as a remote caller's would. Each test gets
 * a fresh registry over a file in its own temporary folder. The tests cover keeping, replacing and
 * removing descriptors, notices to listeners, refusal of used and unknown keys, and loading what
 * flush() wrote.
 */
package net.pribezo.station.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pribezo.lang.DuplicateKeyException;
import net.pribezo.lang.UnknownKeyException;
import net.pribezo.station.ApplicationRegistry;
import net.pribezo.station.RegistryListener;
import net.pribezo.station.info.ApplicationDescriptor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The application registry, called through the stub that the JDK hands out for it.
 */
public class RemoteApplicationRegistryTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The file the registry is stored in, kept so that a second registry can be opened over the
     * same file.
     */
    private File storage;
    private ApplicationRegistry registry;

    @Before
    public void setUp() throws Exception
    {
        storage = new File( folder.getRoot(), "registry.ser" );
        // toStub throws NoSuchObjectException for an object that isn't exported, so this line
        // needs the new registry to be exported already; the cast holds because the stub carries
        // the remote interfaces.
        registry = (ApplicationRegistry) RemoteObject.toStub( new RemoteApplicationRegistry( storage ) );
    }

    @Test
    public void registryKeepsDescriptorsAndTellsItsListeners() throws Exception
    {
        // Pins the stub to the RemoteApplicationRegistry_Stub class rather than a dynamic proxy.
        assertEquals( RemoteApplicationRegistry_Stub.class, registry.getClass() );
        Keys keys = new Keys();
        registry.addRegistryListener( keys );
        registry.addApplicationDescriptor( "a", new ApplicationDescriptor( "A", "a.jar", 5 ) );
        registry.addApplicationDescriptor( "b", new ApplicationDescriptor( "B", "b.jar", 5 ) );
        registry.updateApplicationDescriptor( "a", new ApplicationDescriptor( "A2", "a.jar", 5 ) );
        assertEquals( "A2", registry.getApplicationDescriptor( "a" ).getClassname() );
        // Keys come back in the order they were added, and updating "a" keeps its place.
        assertArrayEquals( new String[]{ "a", "b" }, registry.getKeys() );
        assertEquals( 2, registry.getApplicationDescriptorCount() );
        // Index 1 is "b", so the descriptors follow the same order as the keys.
        assertEquals( "B", registry.getApplicationDescriptors()[1].getClassname() );
        registry.removeApplicationDescriptor( "b" );
        assertArrayEquals( new String[]{ "a" }, registry.getKeys() );
        registry.removeRegistryListener( keys );
        registry.removeApplicationDescriptor( "a" );
        // There is one notice per change made while the listener was registered: add a, add b,
        // update a, remove b. The last removal of "a" comes after removeRegistryListener, so it is
        // not told.
        assertEquals( List.of( "a", "b", "a", "b" ), keys.told );
    }

    @Test
    public void usedAndUnknownKeysAreRefused() throws Exception
    {
        registry.addApplicationDescriptor( "a", new ApplicationDescriptor( "A", "", 5 ) );
        try
        {
            registry.addApplicationDescriptor( "a", new ApplicationDescriptor( "B", "", 5 ) );
            fail( "a used key was taken" );
        }
        catch( DuplicateKeyException e )
        {
            // The refused add leaves the first descriptor in place.
            assertEquals( "A", registry.getApplicationDescriptor( "a" ).getClassname() );
        }
        try
        {
            registry.getApplicationDescriptor( "x" );
            fail( "an unknown key gave a descriptor" );
        }
        catch( UnknownKeyException e )
        {
            // The exception's message is the key that was asked for.
            assertEquals( "x", e.getMessage() );
        }
        try
        {
            registry.updateApplicationDescriptor( "x", new ApplicationDescriptor( "X", "", 5 ) );
            fail( "an unknown key was updated" );
        }
        catch( UnknownKeyException e )
        {
            // A refused update leaves the count at one.
            assertEquals( 1, registry.getApplicationDescriptorCount() );
        }
        try
        {
            registry.removeApplicationDescriptor( "x" );
            fail( "an unknown key was removed" );
        }
        catch( UnknownKeyException e )
        {
            // A refused removal leaves the count at one as well.
            assertEquals( 1, registry.getApplicationDescriptorCount() );
        }
    }

    @Test
    public void aRegistryOnTheSameFileLoadsWhatFlushWrote() throws Exception
    {
        registry.addApplicationDescriptor( "a", new ApplicationDescriptor( "A", "a.jar", 7 ) );
        registry.addApplicationDescriptor( "b", new ApplicationDescriptor( "B", "b.jar", 9 ) );
        registry.flush();
        // "c" is added only after flush(), so only the live registry holds it.
        registry.addApplicationDescriptor( "c", new ApplicationDescriptor( "C", "c.jar", 9 ) );
        ApplicationRegistry loaded =
          (ApplicationRegistry) RemoteObject.toStub( new RemoteApplicationRegistry( storage ) );
        // The second registry holds only the flushed keys, so the add of "c" did not reach the
        // file.
        assertArrayEquals( new String[]{ "a", "b" }, loaded.getKeys() );
        ApplicationDescriptor a = loaded.getApplicationDescriptor( "a" );
        assertEquals( "A", a.getClassname() );
        assertEquals( "a.jar", a.getClasspath() );
        // The timeout of 7 survives the round trip through the file together with the classname
        // and classpath.
        assertEquals( 7, a.getStartupTimeout() );
    }

    /**
     * A caller's registry listener, exported so that the registry receives its stub.
     */
    public static class Keys implements RegistryListener
    {
        /**
         * Synchronized because registryChanged runs on RMI threads while the test thread reads the
         * list.
         */
        final List<String> told = Collections.synchronizedList( new ArrayList<>() );

        Keys() throws Exception
        {
            // Port 0 lets RMI pick any free port for this listener.
            UnicastRemoteObject.exportObject( this, 0 );
        }

        public void registryChanged( String key )
        {
            told.add( key );
        }
    }
}

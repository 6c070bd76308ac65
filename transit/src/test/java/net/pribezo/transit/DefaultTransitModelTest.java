/*
 * Loads transit.properties from this package before each test, builds a DefaultTransitModel from
 * it, and calls it through the stub that RemoteObject.toStub returns, so each call crosses RMI and
 * exported models come back as stubs. tearDown disposes the model after every test. The tests
 * check the values that each model reads from the settings, listener add and remove, disposal
 * notices and unexporting, refusal of unknown ids, and how a resource host applies the events sent
 * to its stub. Listener exports itself, so the models receive its stub and call back into it over
 * RMI.
 */
package net.pribezo.transit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.rmi.NoSuchObjectException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

import net.pribezo.lang.UnknownKeyException;
import net.pribezo.lang.Value;
import net.pribezo.transit.model.CacheListener;
import net.pribezo.transit.model.CacheModel;
import net.pribezo.transit.model.CodeBaseListener;
import net.pribezo.transit.model.DisposalListener;
import net.pribezo.transit.model.HostChangeEvent;
import net.pribezo.transit.model.HostLayoutEvent;
import net.pribezo.transit.model.HostListener;
import net.pribezo.transit.model.HostModel;
import net.pribezo.transit.model.HostNameEvent;
import net.pribezo.transit.model.HostPriorityEvent;
import net.pribezo.transit.model.LayoutListener;
import net.pribezo.transit.model.LayoutModel;
import net.pribezo.transit.model.LayoutRegistryListener;
import net.pribezo.transit.model.LayoutRegistryModel;
import net.pribezo.transit.model.ProxyListener;
import net.pribezo.transit.model.ProxyModel;
import net.pribezo.transit.model.TransitModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The transit models, read from the shipped settings and called through the stubs that the JDK
 * hands out for them.
 */
public class DefaultTransitModelTest
{
    /**
     * The implementation is kept so that tests can call dispose and reach package-visible state;
     * transit is its stub.
     */
    private DefaultTransitModel model;
    private TransitModel transit;

    @Before
    public void setUp() throws Exception
    {
        Properties settings = new Properties();
        // The name is relative to the package net/pribezo/transit; if the file is absent, input is
        // null and load throws NullPointerException.
        try( InputStream input = DefaultTransitModel.class.getResourceAsStream( "transit.properties" ) )
        {
            settings.load( input );
        }
        model = new DefaultTransitModel( settings );
        // toStub works only because the constructor has already exported the model.
        transit = (TransitModel) RemoteObject.toStub( model );
    }

    @After
    public void tearDown()
    {
        // This also runs after the disposal test; unexport catches NoSuchObjectException, so a
        // second dispose does no harm.
        model.dispose();
    }

    @Test
    public void transitModelGivesItsCacheAndProxyModels() throws Exception
    {
        // Each getter's result crosses RMI, so each model arrives as its stub rather than as the
        // object itself.
        assertTrue( transit instanceof DefaultTransitModel_Stub );
        assertTrue( transit.getCacheModel() instanceof DefaultCacheModel_Stub );
        assertTrue( transit.getProxyModel() instanceof DefaultProxyModel_Stub );
    }

    @Test
    public void disposalTellsTheListenersLeftAndUnexportsTheModels() throws Exception
    {
        Listener kept = new Listener();
        Listener removed = new Listener();
        transit.addDisposalListener( kept );
        transit.addDisposalListener( removed );
        // Only kept stays registered, so only kept is told: 1 notice against 0.
        transit.removeDisposalListener( removed );
        CacheModel cache = transit.getCacheModel();
        model.dispose();
        assertEquals( 1, kept.disposals );
        assertEquals( 0, removed.disposals );
        try
        {
            // Once the model is unexported, any call through its old stub fails with
            // NoSuchObjectException.
            cache.getHostModels();
            fail( "the cache model is still exported" );
        }
        catch( NoSuchObjectException e )
        {
            // unexported
        }
    }

    @Test
    public void cacheModelReadsTheSettings() throws Exception
    {
        CacheModel cache = transit.getCacheModel();
        // The path is returned as written; getCacheDirectory resolves ${user.home} against the
        // user.home system property.
        assertEquals( "${user.home}/.pribezo/cache", cache.getCacheDirectoryPath() );
        assertEquals(
          new File( System.getProperty( "user.home" ), ".pribezo/cache" ), cache.getCacheDirectory() );
        HostModel[] hosts = cache.getHostModels();
        // Hosts come in settings order: local first, central second.
        assertEquals( 2, hosts.length );
        assertEquals( "local", hosts[0].getID() );
        assertTrue( hosts[1] instanceof DefaultHostModel_Stub );
        assertEquals( "central", cache.getHostModel( "central" ).getID() );
        assertTrue( cache.getLayoutModel() instanceof DefaultLayoutModel_Stub );
        assertEquals( "classic", cache.getLayoutModel().getID() );
        assertEquals( 2, cache.getLayoutRegistryModel().getLayoutModels().length );
    }

    @Test
    public void hostModelReadsTheSettings() throws Exception
    {
        HostModel host = transit.getCacheModel().getHostModel( "central" );
        assertEquals( "http://localhost:8080/repository/", host.getBasePath() );
        assertEquals( new URL( "http://localhost:8080/repository/" ), host.getBaseURL() );
        assertEquals( "index.xml", host.getIndexPath() );
        // The index path is resolved against the base URL: "index.xml" with .../repository/ gives
        // .../repository/index.xml.
        assertEquals( new URL( "http://localhost:8080/repository/index.xml" ), host.getIndexURL() );
        assertTrue( host.getEnabled() );
        assertFalse( host.getTrusted() );
        assertEquals( 100, host.getPriority() );
        assertEquals( "flat", host.getLayoutModel().getID() );
        // The hosts and the proxy share the single identifier read from
        // transit.request.identifier.
        assertEquals( "transit/1.0", host.getRequestIdentifier().getValue() );
        assertNull( host.getAuthentication() );
    }

    @Test
    public void layoutsReadTheSettings() throws Exception
    {
        LayoutRegistryModel registry = transit.getCacheModel().getLayoutRegistryModel();
        LayoutModel[] layouts = registry.getLayoutModels();
        // Registry order follows transit.layouts.
        assertEquals( "classic", layouts[0].getID() );
        assertEquals( "flat", layouts[1].getID() );
        LayoutModel flat = registry.getLayoutModel( "flat" );
        assertTrue( flat instanceof DefaultLayoutModel_Stub );
        assertEquals( "Flat layout", flat.getTitle() );
        assertEquals( "net.pribezo.transit.layout.FlatLayout", flat.getClassname() );
        assertEquals( URI.create( "file:/usr/share/pribezo/layout/flat.jar" ), flat.getCodeBaseURI() );
        // The array arrives as a serialized copy of the layout's parameters.
        Value[] parameters = flat.getParameters();
        assertEquals( 1, parameters.length );
        assertEquals( "[name]-[version].[type]", parameters[0].getValue() );
    }

    @Test
    public void proxyModelReadsTheSettings() throws Exception
    {
        ProxyModel proxy = transit.getProxyModel();
        // An empty or missing transit.proxy.host gives a null host.
        assertNull( proxy.getHost() );
        assertArrayEquals( new String[]{ "localhost" }, proxy.getExcludes() );
        assertEquals( "transit/1.0", proxy.getRequestIdentifier().getValue() );
        // No transit.proxy.username is set, so authentication returns null.
        assertNull( proxy.getAuthentication() );
    }

    @Test
    public void resourceHostsListenToTheirHostsAndApplyTheEvents() throws Exception
    {
        // The cast works because model is called directly here, not through its stub, so it
        // returns the implementation.
        DefaultCacheModel cache = (DefaultCacheModel) model.getCacheModel();
        DefaultResourceHost resource = cache.getResourceHosts()[1];
        assertEquals( "central", resource.getName() );
        assertEquals( 100, resource.getPriority() );
        DefaultHostModel host = (DefaultHostModel) cache.getHostModel( "central" );
        // The one listener is the stub that the resource host registered in its constructor.
        assertEquals( 1, host.listeners.size() );
        HostListener listener = host.listeners.get( 0 );
        assertTrue( listener instanceof DefaultResourceHost_Stub );
        assertEquals( RemoteObject.toStub( resource ), listener );

        URL base = new URL( "http://localhost:8081/mirror/" );
        // These calls go through the stub, so each event is serialized; new URL(base, "index.xml")
        // resolves to .../mirror/index.xml.
        listener.hostChanged( new HostChangeEvent( base, new URL( base, "index.xml" ), false, true ) );
        // The cache's layout, classic, replaces the host's flat layout.
        listener.layoutChanged( new HostLayoutEvent( transit.getCacheModel().getLayoutModel() ) );
        listener.nameChanged( new HostNameEvent( "mirror" ) );
        listener.priorityChanged( new HostPriorityEvent( 5 ) );
        assertEquals( base, resource.getBaseURL() );
        assertEquals( new URL( "http://localhost:8081/mirror/index.xml" ), resource.getIndexURL() );
        assertFalse( resource.getEnabled() );
        assertTrue( resource.getTrusted() );
        assertEquals( "classic", resource.getLayoutModel().getID() );
        assertEquals( "mirror", resource.getName() );
        assertEquals( 5, resource.getPriority() );
    }

    @Test
    public void everyModelAddsAndRemovesListeners() throws Exception
    {
        Listener listener = new Listener();
        CacheModel cache = transit.getCacheModel();
        cache.addCacheListener( listener );
        cache.removeCacheListener( listener );
        HostModel host = cache.getHostModel( "local" );
        host.addHostListener( listener );
        // The implementation is reached to count its listeners: 2 means the resource host's stub
        // plus this listener.
        DefaultHostModel impl = (DefaultHostModel) ( (DefaultCacheModel) model.getCacheModel() ).getHostModel( "local" );
        assertEquals( 2, impl.listeners.size() );
        host.removeHostListener( listener );
        assertEquals( 1, impl.listeners.size() );
        LayoutModel layout = cache.getLayoutModel();
        layout.addLayoutListener( listener );
        layout.removeLayoutListener( listener );
        layout.addCodeBaseListener( listener );
        layout.removeCodeBaseListener( listener );
        cache.getLayoutRegistryModel().addLayoutRegistryListener( listener );
        cache.getLayoutRegistryModel().removeLayoutRegistryListener( listener );
        transit.getProxyModel().addProxyListener( listener );
        transit.getProxyModel().removeProxyListener( listener );
    }

    @Test
    public void unknownHostAndLayoutIdsAreRefused() throws Exception
    {
        CacheModel cache = transit.getCacheModel();
        try
        {
            cache.getHostModel( "nowhere" );
            fail( "an unknown host id gave a host" );
        }
        catch( UnknownKeyException e )
        {
            // The exception's message is the id that was asked for.
            assertEquals( "nowhere", e.getMessage() );
        }
        try
        {
            cache.getLayoutRegistryModel().getLayoutModel( "nowhere" );
            fail( "an unknown layout id gave a layout" );
        }
        catch( UnknownKeyException e )
        {
            assertEquals( "nowhere", e.getMessage() );
        }
    }

    /**
     * A caller's listener, exported so that the models receive its stub when it is passed.
     */
    public static class Listener implements CacheListener, CodeBaseListener, DisposalListener,
      HostListener, LayoutListener, LayoutRegistryListener, ProxyListener
    {
        /**
         * volatile so that the test thread sees the count written on the thread that runs the RMI
         * call.
         */
        volatile int disposals;

        Listener() throws Exception
        {
            // Port 0 lets RMI choose a port. Because the listener is exported, passing it to a
            // model sends its stub, and callbacks reach this object.
            UnicastRemoteObject.exportObject( this, 0 );
        }

        public void disposed()
        {
            // The disposal test expects exactly one call.
            disposals++;
        }

        /**
         * These do nothing; they exist only so the same object can be added as a HostListener.
         */
        public void hostChanged( HostChangeEvent event )
        {
        }

        public void layoutChanged( HostLayoutEvent event )
        {
        }

        public void nameChanged( HostNameEvent event )
        {
        }

        public void priorityChanged( HostPriorityEvent event )
        {
        }
    }
}

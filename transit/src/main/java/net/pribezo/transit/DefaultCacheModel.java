package net.pribezo.transit;

import java.io.File;
import java.io.IOException;
import java.rmi.server.UnicastRemoteObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pribezo.lang.UnknownKeyException;
import net.pribezo.transit.model.CacheListener;
import net.pribezo.transit.model.CacheModel;
import net.pribezo.transit.model.HostModel;
import net.pribezo.transit.model.LayoutModel;
import net.pribezo.transit.model.LayoutRegistryModel;
import net.pribezo.transit.model.RequestIdentifier;

/**
 * The resource cache read from the transit settings: its directory and layout, the layout
 * registry, and the hosts listed under <code>transit.hosts</code>, each with the resource host
 * that listens to it.
 */
public class DefaultCacheModel extends UnicastRemoteObject implements CacheModel
{
    private static final long serialVersionUID = 1L;

    private static final Pattern SYMBOL = Pattern.compile( "\\$\\{([^}]*)\\}" );

    private final String path;
    private final File directory;
    private final DefaultLayoutRegistryModel registry;
    private final DefaultLayoutModel layout;
    private final Map<String, DefaultHostModel> hosts = new LinkedHashMap<>();
    private final DefaultResourceHost[] resourceHosts;
    private final List<CacheListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Creates and exports the cache model and the models it holds, from the settings
     * <code>transit.cache.directory</code>, <code>transit.cache.layout</code>,
     * <code>transit.layouts</code> and <code>transit.hosts</code>.
     * @param settings the transit settings
     * @param identifier the request identifier
     * @exception IOException if a URL is malformed or a model can't be exported
     * @exception UnknownKeyException if the cache or a host names an unknown layout
     */
    public DefaultCacheModel( Properties settings, RequestIdentifier identifier )
      throws IOException, UnknownKeyException
    {
        path = settings.getProperty( "transit.cache.directory" );
        directory = new File( resolve( path ) ).getAbsoluteFile();
        registry = new DefaultLayoutRegistryModel( settings );
        layout = registry.getLayoutModel( settings.getProperty( "transit.cache.layout" ) );
        for( String id : DefaultTransitModel.list( settings, "transit.hosts" ) )
        {
            hosts.put( id, new DefaultHostModel( id, settings, registry, identifier ) );
        }
        resourceHosts = new DefaultResourceHost[hosts.size()];
        int i = 0;
        for( DefaultHostModel host : hosts.values() )
        {
            resourceHosts[i++] = new DefaultResourceHost( host );
        }
    }

    /**
     * Replaces each ${name} in a path with the system property of that name.
     */
    private static String resolve( String path )
    {
        Matcher matcher = SYMBOL.matcher( path );
        StringBuffer buffer = new StringBuffer();
        while( matcher.find() )
        {
            String value = System.getProperty( matcher.group( 1 ), "" );
            matcher.appendReplacement( buffer, Matcher.quoteReplacement( value ) );
        }
        matcher.appendTail( buffer );
        return buffer.toString();
    }

    public void addCacheListener( CacheListener listener )
    {
        listeners.add( listener );
    }

    public void removeCacheListener( CacheListener listener )
    {
        listeners.remove( listener );
    }

    public File getCacheDirectory()
    {
        return directory;
    }

    public String getCacheDirectoryPath()
    {
        return path;
    }

    public HostModel getHostModel( String id ) throws UnknownKeyException
    {
        HostModel host = hosts.get( id );
        if( null == host )
        {
            throw new UnknownKeyException( id );
        }
        return host;
    }

    public HostModel[] getHostModels()
    {
        return hosts.values().toArray( new HostModel[0] );
    }

    public LayoutModel getLayoutModel()
    {
        return layout;
    }

    public LayoutRegistryModel getLayoutRegistryModel()
    {
        return registry;
    }

    /**
     * @return the resource hosts, one per host model, in the order of the settings
     */
    public DefaultResourceHost[] getResourceHosts()
    {
        return resourceHosts.clone();
    }

    /**
     * Unexports the cache model and the models it holds.
     */
    void dispose()
    {
        for( DefaultResourceHost host : resourceHosts )
        {
            DefaultTransitModel.unexport( host );
        }
        for( DefaultHostModel host : hosts.values() )
        {
            DefaultTransitModel.unexport( host );
        }
        registry.dispose();
        DefaultTransitModel.unexport( this );
    }
}

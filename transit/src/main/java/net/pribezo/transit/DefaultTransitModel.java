package net.pribezo.transit;

import java.io.IOException;
import java.net.PasswordAuthentication;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.pribezo.lang.UnknownKeyException;
import net.pribezo.transit.model.CacheModel;
import net.pribezo.transit.model.DisposalListener;
import net.pribezo.transit.model.ProxyModel;
import net.pribezo.transit.model.RequestIdentifier;
import net.pribezo.transit.model.TransitModel;

/**
 * The transit model read from a transit settings file (java.util.Properties): the cache model and
 * the proxy model, with the request identifier <code>transit.request.identifier</code>.
 */
public class DefaultTransitModel extends UnicastRemoteObject implements TransitModel
{
    private static final long serialVersionUID = 1L;

    private static final Logger LOGGER = Logger.getLogger( DefaultTransitModel.class.getName() );

    private final DefaultCacheModel cache;
    private final DefaultProxyModel proxy;
    private final List<DisposalListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Creates and exports the transit model and the models it holds.
     * @param settings the transit settings
     * @exception IOException if a URL is malformed or a model can't be exported
     * @exception UnknownKeyException if the cache or a host names an unknown layout
     */
    public DefaultTransitModel( Properties settings ) throws IOException, UnknownKeyException
    {
        RequestIdentifier identifier =
          new RequestIdentifier( settings.getProperty( "transit.request.identifier" ) );
        cache = new DefaultCacheModel( settings, identifier );
        proxy = new DefaultProxyModel( settings, identifier );
    }

    public void addDisposalListener( DisposalListener listener )
    {
        listeners.add( listener );
    }

    public void removeDisposalListener( DisposalListener listener )
    {
        listeners.remove( listener );
    }

    public CacheModel getCacheModel()
    {
        return cache;
    }

    public ProxyModel getProxyModel()
    {
        return proxy;
    }

    /**
     * Tells the disposal listeners that the model is disposed, then unexports it and the models
     * it holds.
     */
    public void dispose()
    {
        for( DisposalListener listener : listeners )
        {
            try
            {
                listener.disposed();
            }
            catch( RemoteException e )
            {
                LOGGER.log( Level.WARNING, "A disposal listener could not be told.", e );
            }
        }
        cache.dispose();
        unexport( proxy );
        unexport( this );
    }

    /**
     * Unexports a model at once, whether or not calls to it are in progress.
     */
    static void unexport( Remote model )
    {
        try
        {
            UnicastRemoteObject.unexportObject( model, true );
        }
        catch( NoSuchObjectException e )
        {
            // already unexported
        }
    }

    /**
     * @return the comma separated items of a setting, none when it is missing or empty
     */
    static String[] list( Properties settings, String key )
    {
        String text = settings.getProperty( key, "" ).trim();
        return text.isEmpty() ? new String[0] : text.split( "\\s*,\\s*" );
    }

    /**
     * @return the credentials in <code>&lt;prefix&gt;.username</code> and
     *   <code>&lt;prefix&gt;.password</code>, or null when there is no user name
     */
    static PasswordAuthentication authentication( Properties settings, String prefix )
    {
        String username = settings.getProperty( prefix + ".username" );
        if( null == username )
        {
            return null;
        }
        return new PasswordAuthentication(
          username, settings.getProperty( prefix + ".password", "" ).toCharArray() );
    }
}

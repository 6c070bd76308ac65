package net.pribezo.transit;

import java.io.IOException;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import net.pribezo.transit.model.ProxyListener;
import net.pribezo.transit.model.ProxyModel;
import net.pribezo.transit.model.RequestIdentifier;

/**
 * The proxy settings: <code>transit.proxy.host</code> (none when empty),
 * <code>transit.proxy.excludes</code>, <code>transit.proxy.username</code> and
 * <code>transit.proxy.password</code>.
 */
public class DefaultProxyModel extends UnicastRemoteObject implements ProxyModel
{
    private static final long serialVersionUID = 1L;

    private final URL host;
    private final String[] excludes;
    private final RequestIdentifier identifier;
    private final PasswordAuthentication authentication;
    private final List<ProxyListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Creates and exports the proxy model.
     * @param settings the transit settings
     * @param identifier the request identifier
     * @exception IOException if the host URL is malformed or the model can't be exported
     */
    public DefaultProxyModel( Properties settings, RequestIdentifier identifier ) throws IOException
    {
        String text = settings.getProperty( "transit.proxy.host", "" ).trim();
        host = text.isEmpty() ? null : new URL( text );
        excludes = DefaultTransitModel.list( settings, "transit.proxy.excludes" );
        this.identifier = identifier;
        authentication = DefaultTransitModel.authentication( settings, "transit.proxy" );
    }

    public void addProxyListener( ProxyListener listener )
    {
        listeners.add( listener );
    }

    public void removeProxyListener( ProxyListener listener )
    {
        listeners.remove( listener );
    }

    public PasswordAuthentication getAuthentication()
    {
        return authentication;
    }

    public String[] getExcludes()
    {
        return excludes.clone();
    }

    public URL getHost()
    {
        return host;
    }

    public RequestIdentifier getRequestIdentifier()
    {
        return identifier;
    }
}

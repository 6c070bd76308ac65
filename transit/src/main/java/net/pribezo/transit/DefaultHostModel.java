package net.pribezo.transit;

import java.io.IOException;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import net.pribezo.lang.UnknownKeyException;
import net.pribezo.transit.model.HostListener;
import net.pribezo.transit.model.HostModel;
import net.pribezo.transit.model.LayoutModel;
import net.pribezo.transit.model.RequestIdentifier;

/**
 * A resource host read from the transit settings. Nothing changes it after it is made, so it only
 * keeps its listeners.
 */
public class DefaultHostModel extends UnicastRemoteObject implements HostModel
{
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String base;
    private final String index;
    private final URL baseURL;
    private final URL indexURL;
    private final boolean enabled;
    private final boolean trusted;
    private final int priority;
    private final LayoutModel layout;
    private final RequestIdentifier identifier;
    private final PasswordAuthentication authentication;
    final List<HostListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Creates and exports the host of the given id from the settings
     * <code>transit.host.&lt;id&gt;.base</code>, <code>.index</code>, <code>.priority</code>,
     * <code>.enabled</code>, <code>.trusted</code>, <code>.layout</code>, <code>.username</code>
     * and <code>.password</code>.
     * @param id the host id
     * @param settings the transit settings
     * @param layouts the layouts that the host's layout is taken from
     * @param identifier the request identifier
     * @exception IOException if a URL is malformed or the model can't be exported
     * @exception UnknownKeyException if the host names an unknown layout
     */
    public DefaultHostModel(
      String id, Properties settings, DefaultLayoutRegistryModel layouts, RequestIdentifier identifier )
      throws IOException, UnknownKeyException
    {
        String prefix = "transit.host." + id;
        this.id = id;
        base = settings.getProperty( prefix + ".base" );
        index = settings.getProperty( prefix + ".index" );
        baseURL = new URL( base );
        indexURL = new URL( baseURL, index );
        enabled = Boolean.parseBoolean( settings.getProperty( prefix + ".enabled" ) );
        trusted = Boolean.parseBoolean( settings.getProperty( prefix + ".trusted" ) );
        priority = Integer.parseInt( settings.getProperty( prefix + ".priority" ) );
        layout = layouts.getLayoutModel( settings.getProperty( prefix + ".layout" ) );
        this.identifier = identifier;
        authentication = DefaultTransitModel.authentication( settings, prefix );
    }

    public void addHostListener( HostListener listener )
    {
        listeners.add( listener );
    }

    public void removeHostListener( HostListener listener )
    {
        listeners.remove( listener );
    }

    public PasswordAuthentication getAuthentication()
    {
        return authentication;
    }

    public String getBasePath()
    {
        return base;
    }

    public URL getBaseURL()
    {
        return baseURL;
    }

    public boolean getEnabled()
    {
        return enabled;
    }

    public String getID()
    {
        return id;
    }

    public String getIndexPath()
    {
        return index;
    }

    public URL getIndexURL()
    {
        return indexURL;
    }

    public LayoutModel getLayoutModel()
    {
        return layout;
    }

    public int getPriority()
    {
        return priority;
    }

    public RequestIdentifier getRequestIdentifier()
    {
        return identifier;
    }

    public boolean getTrusted()
    {
        return trusted;
    }
}

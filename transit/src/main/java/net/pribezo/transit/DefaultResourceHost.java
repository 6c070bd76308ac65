package net.pribezo.transit;

import java.net.URL;
import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;

import net.pribezo.transit.model.HostChangeEvent;
import net.pribezo.transit.model.HostLayoutEvent;
import net.pribezo.transit.model.HostListener;
import net.pribezo.transit.model.HostModel;
import net.pribezo.transit.model.HostNameEvent;
import net.pribezo.transit.model.HostPriorityEvent;
import net.pribezo.transit.model.LayoutModel;

/**
 * The cache's view of one resource host. It takes the host's settings from its host model,
 * listens to the model, and applies each change it is told of.
 */
public class DefaultResourceHost extends UnicastRemoteObject implements HostListener
{
    private static final long serialVersionUID = 1L;

    private volatile String name;
    private volatile URL baseURL;
    private volatile URL indexURL;
    private volatile boolean enabled;
    private volatile boolean trusted;
    private volatile int priority;
    private volatile LayoutModel layout;

    /**
     * Creates and exports the resource host and registers its stub on the host model.
     * @param model the host model
     * @exception RemoteException if a remote exception occurs
     */
    public DefaultResourceHost( HostModel model ) throws RemoteException
    {
        name = model.getID();
        baseURL = model.getBaseURL();
        indexURL = model.getIndexURL();
        enabled = model.getEnabled();
        trusted = model.getTrusted();
        priority = model.getPriority();
        layout = model.getLayoutModel();
        model.addHostListener( (HostListener) RemoteObject.toStub( this ) );
    }

    public void hostChanged( HostChangeEvent event )
    {
        baseURL = event.getBaseURL();
        indexURL = event.getIndexURL();
        enabled = event.getEnabled();
        trusted = event.getTrusted();
    }

    public void layoutChanged( HostLayoutEvent event )
    {
        layout = event.getLayoutModel();
    }

    public void nameChanged( HostNameEvent event )
    {
        name = event.getName();
    }

    public void priorityChanged( HostPriorityEvent event )
    {
        priority = event.getPriority();
    }

    public String getName()
    {
        return name;
    }

    public URL getBaseURL()
    {
        return baseURL;
    }

    public URL getIndexURL()
    {
        return indexURL;
    }

    public boolean getEnabled()
    {
        return enabled;
    }

    public boolean getTrusted()
    {
        return trusted;
    }

    public int getPriority()
    {
        return priority;
    }

    public LayoutModel getLayoutModel()
    {
        return layout;
    }
}

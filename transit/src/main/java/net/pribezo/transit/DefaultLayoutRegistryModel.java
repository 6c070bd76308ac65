/*
 * Builds one DefaultLayoutModel for each id listed in transit.layouts and keeps them keyed by id,
 * in the order the setting lists them. Lookup by id returns the model or throws
 * UnknownKeyException, and getLayoutModels returns all of them in list order. dispose unexports
 * every layout before it unexports the registry. Listeners are only stored here and are never told
 * anything.
 */
package net.pribezo.transit;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import net.pribezo.lang.UnknownKeyException;
import net.pribezo.transit.model.LayoutModel;
import net.pribezo.transit.model.LayoutRegistryListener;
import net.pribezo.transit.model.LayoutRegistryModel;

/**
 * The layouts that the settings list under <code>transit.layouts</code>, by id.
 */
public class DefaultLayoutRegistryModel extends UnicastRemoteObject implements LayoutRegistryModel
{
    private static final long serialVersionUID = 1L;

    /**
     * LinkedHashMap keeps insertion order, so "classic, flat" gives classic first. A repeated id
     * keeps its first position but holds the later model.
     */
    private final Map<String, DefaultLayoutModel> layouts = new LinkedHashMap<>();
    private final List<LayoutRegistryListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Creates and exports the registry and one layout model per listed layout.
     * @param settings the transit settings
     * @exception RemoteException if a model can't be exported
     */
    public DefaultLayoutRegistryModel( Properties settings ) throws RemoteException
    {
        // list trims the setting and splits on commas with the spaces around them, so "classic ,
        // flat" gives {"classic", "flat"}; a missing or blank setting gives an empty registry.
        for( String id : DefaultTransitModel.list( settings, "transit.layouts" ) )
        {
            layouts.put( id, new DefaultLayoutModel( id, settings ) );
        }
    }

    public void addLayoutRegistryListener( LayoutRegistryListener listener )
    {
        listeners.add( listener );
    }

    public void removeLayoutRegistryListener( LayoutRegistryListener listener )
    {
        listeners.remove( listener );
    }

    public DefaultLayoutModel getLayoutModel( String id ) throws UnknownKeyException
    {
        DefaultLayoutModel layout = layouts.get( id );
        if( null == layout )
        {
            throw new UnknownKeyException( id );
        }
        return layout;
    }

    public LayoutModel[] getLayoutModels()
    {
        // The zero-length array makes toArray allocate one of the exact size.
        return layouts.values().toArray( new LayoutModel[0] );
    }

    /**
     * Unexports the registry and its layouts.
     */
    void dispose()
    {
        // Layouts go first; the registry is unexported last.
        for( DefaultLayoutModel layout : layouts.values() )
        {
            DefaultTransitModel.unexport( layout );
        }
        DefaultTransitModel.unexport( this );
    }
}

package net.pribezo.transit;

import java.net.URI;
import java.rmi.RemoteException;
import java.util.Properties;

import net.pribezo.lang.Value;
import net.pribezo.transit.model.CodeBaseModel;
import net.pribezo.transit.model.LayoutModel;

/**
 * A layout read from the transit settings. It names its remote interfaces itself, so that callers
 * get a DefaultLayoutModel_Stub for it.
 */
public class DefaultLayoutModel extends StandardLayoutModel implements LayoutModel, CodeBaseModel
{
    private static final long serialVersionUID = 1L;

    /**
     * Creates and exports the layout of the given id from the settings
     * <code>transit.layout.&lt;id&gt;.title</code>, <code>.classname</code>,
     * <code>.codebase</code> and <code>.parameters</code>.
     * @param id the layout id
     * @param settings the transit settings
     * @exception RemoteException if the model can't be exported
     */
    public DefaultLayoutModel( String id, Properties settings ) throws RemoteException
    {
        super(
          id,
          settings.getProperty( "transit.layout." + id + ".title" ),
          settings.getProperty( "transit.layout." + id + ".classname" ),
          URI.create( settings.getProperty( "transit.layout." + id + ".codebase" ) ),
          values( DefaultTransitModel.list( settings, "transit.layout." + id + ".parameters" ) ) );
    }

    private static Value[] values( String[] texts )
    {
        Value[] values = new Value[texts.length];
        for( int i = 0; i < texts.length; i++ )
        {
            values[i] = new Value( texts[i] );
        }
        return values;
    }
}

package net.pribezo.transit;

import java.net.URI;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.pribezo.lang.Value;
import net.pribezo.transit.model.CodeBaseListener;
import net.pribezo.transit.model.LayoutListener;
import net.pribezo.transit.model.LayoutModel;

/**
 * A layout: its id, title, implementing class, codebase and parameters. Nothing changes it after
 * it is made, so it only keeps its listeners.
 */
public class StandardLayoutModel extends UnicastRemoteObject implements LayoutModel
{
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String title;
    private final String classname;
    private final URI codebase;
    private final Value[] parameters;
    private final List<CodeBaseListener> codeBaseListeners = new CopyOnWriteArrayList<>();
    private final List<LayoutListener> layoutListeners = new CopyOnWriteArrayList<>();

    /**
     * Creates and exports a layout model.
     * @param id the layout id
     * @param title the layout title
     * @param classname the name of the class that implements the layout
     * @param codebase the codebase that holds the class
     * @param parameters the parameters given to the class
     * @exception RemoteException if the model can't be exported
     */
    public StandardLayoutModel( String id, String title, String classname, URI codebase, Value[] parameters )
      throws RemoteException
    {
        this.id = id;
        this.title = title;
        this.classname = classname;
        this.codebase = codebase;
        this.parameters = parameters;
    }

    public void addCodeBaseListener( CodeBaseListener listener )
    {
        codeBaseListeners.add( listener );
    }

    public void removeCodeBaseListener( CodeBaseListener listener )
    {
        codeBaseListeners.remove( listener );
    }

    public void addLayoutListener( LayoutListener listener )
    {
        layoutListeners.add( listener );
    }

    public void removeLayoutListener( LayoutListener listener )
    {
        layoutListeners.remove( listener );
    }

    public String getClassname()
    {
        return classname;
    }

    public URI getCodeBaseURI()
    {
        return codebase;
    }

    public String getID()
    {
        return id;
    }

    public Value[] getParameters()
    {
        return parameters.clone();
    }

    public String getTitle()
    {
        return title;
    }
}

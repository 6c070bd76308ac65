package net.pribezo.transit.model;

import java.net.URI;
import java.rmi.Remote;
import java.rmi.RemoteException;

import net.pribezo.lang.Value;

/**
 * The remote model of a codebase and the parameters given to what it holds.
 */
public interface CodeBaseModel extends Remote
{
    void addCodeBaseListener( CodeBaseListener listener ) throws RemoteException;

    void removeCodeBaseListener( CodeBaseListener listener ) throws RemoteException;

    URI getCodeBaseURI() throws RemoteException;

    Value[] getParameters() throws RemoteException;
}

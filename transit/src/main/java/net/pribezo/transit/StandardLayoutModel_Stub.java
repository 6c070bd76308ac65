/*
 * Client-side proxy for a remote layout model: each LayoutModel call is forwarded through the
 * RemoteRef inherited from RemoteStub to the server object, and any result is returned. A static
 * initializer chooses once, for the whole class, between two call protocols. One is the reflective
 * RemoteRef.invoke, which takes a Method and a per-method hash. The other is the older
 * newCall/invoke/done sequence, which addresses a method by its index in the operations table plus
 * an interface hash. Every method has the same shape: send arguments, invoke, read any return
 * value, then release the call, turning stream failures into MarshalException or
 * UnmarshalException and undeclared checked exceptions into UnexpectedException.
 */
package net.pribezo.transit;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.pribezo.lang.Value;
import net.pribezo.transit.model.CodeBaseListener;
import net.pribezo.transit.model.CodeBaseModel;
import net.pribezo.transit.model.LayoutListener;
import net.pribezo.transit.model.LayoutModel;

/**
 * Stub for StandardLayoutModel.
 */
public final class StandardLayoutModel_Stub extends RemoteStub
  implements LayoutModel, Remote
{

    /**
     * Operation signatures for the older protocol, where each method passes its position in this
     * array to newCall as the operation number; the order must stay fixed, since getTitle, for
     * example, passes 6 and relies on it being the seventh entry.
     */
    private static final Operation[] operations =
    {
        new Operation("void addCodeBaseListener(net.pribezo.transit.model.CodeBaseListener)"),
        new Operation("void addLayoutListener(net.pribezo.transit.model.LayoutListener)"),
        new Operation("java.lang.String getClassname()"),
        new Operation("java.net.URI getCodeBaseURI()"),
        new Operation("java.lang.String getID()"),
        new Operation("net.pribezo.lang.Value getParameters()[]"),
        new Operation("java.lang.String getTitle()"),
        new Operation("void removeCodeBaseListener(net.pribezo.transit.model.CodeBaseListener)"),
        new Operation("void removeLayoutListener(net.pribezo.transit.model.LayoutListener)")
    };

    
    /**
     * Passed with every older-protocol newCall alongside the operation index, so both ends must
     * share this value for the index to select the same method.
     */
    private static final long interfaceHash = 3799807821211462887L;

    /**
     * Fixed serial version, because the stub itself is serialized when it is handed to clients,
     * and both sides must agree on it.
     */
    private static final long serialVersionUID = 2;

    /**
     * True only when the running RemoteRef offers the four-argument reflective invoke and every
     * Method lookup below succeeded; every remote method reads it to pick its path.
     */
    private static boolean useNewInvoke;
    /**
     * Method handles read only on the reflective path; when useNewInvoke is false they are not
     * consulted.
     */
    private static Method addCodeBaseListenerMethod;
    private static Method addLayoutListenerMethod;
    private static Method getClassnameMethod;
    private static Method getCodeBaseURIMethod;
    private static Method getIDMethod;
    private static Method getParametersMethod;
    private static Method getTitleMethod;
    private static Method removeCodeBaseListenerMethod;
    private static Method removeLayoutListenerMethod;
    
    static
    {
        try
        {
            // Probes for RemoteRef.invoke(Remote, Method, Object[], long); if it is absent,
            // getMethod throws NoSuchMethodException and control jumps to the catch before any
            // handle is assigned.
            RemoteRef.class.getMethod( "invoke", 
                                Remote.class, 
                                Method.class, 
                                Object[].class,
                                long.class );
            useNewInvoke = true;

            // Some handles are looked up on CodeBaseModel and others on LayoutModel; any lookup
            // that fails here also lands in the catch and switches the whole stub to the older
            // protocol.
            addCodeBaseListenerMethod = CodeBaseModel.class.getMethod(
                                    "addCodeBaseListener", CodeBaseListener.class );

            addLayoutListenerMethod = LayoutModel.class.getMethod(
                                    "addLayoutListener", LayoutListener.class );

            getClassnameMethod = LayoutModel.class.getMethod(
                                    "getClassname", new java.lang.Class[]{});

            getCodeBaseURIMethod = CodeBaseModel.class.getMethod(
                                    "getCodeBaseURI", new java.lang.Class[]{});

            getIDMethod = LayoutModel.class.getMethod(
                                    "getID", new java.lang.Class[]{});

            getParametersMethod = CodeBaseModel.class.getMethod(
                                    "getParameters",      new java.lang.Class[] {  });

            getTitleMethod = LayoutModel.class.getMethod(
                                    "getTitle", new java.lang.Class[]{});

            removeCodeBaseListenerMethod = CodeBaseModel.class.getMethod(
                                    "removeCodeBaseListener", CodeBaseListener.class );

            removeLayoutListenerMethod = LayoutModel.class.getMethod(
                                    "removeLayoutListener", LayoutListener.class );

        }
        catch( NoSuchMethodException e )
        {
            // Falls back for all nine methods at once; handles assigned before the failure are
            // left set but are never read once this flag is false.
            useNewInvoke = false;
        }
    }

    
    //--------------------------------------------------------------------
    // constructors
    //--------------------------------------------------------------------
    
    /**
     * Stub construction.
     */
    public StandardLayoutModel_Stub()
    {
        // Leaves the inherited ref unset, so a reference has to be supplied, for instance when
        // RemoteObject deserialization restores it, before any remote method is called.
        super();
    }

    /**
     * Stub construction supplying client reference.
     * @param ref the client reference
     */
    public StandardLayoutModel_Stub( final RemoteRef ref )
    {
        // The given reference becomes the channel that every method below sends through.
        super( ref );
    }

    //--------------------------------------------------------------------
    // implementation
    //--------------------------------------------------------------------

   /**
    * Invoke addCodeBaseListener on the CodeBaseModel.
    * @param listener the CodeBaseListener instance
    * @exception RemoteException if a remote exception occurs
    */
    public void addCodeBaseListener( CodeBaseListener listener )
      throws RemoteException
    {
        try
        {
            // Reflective path: the reference does the marshalling itself, given only the argument
            // array, the Method and its hash.
            if( useNewInvoke )
            {
                Object parameters[] = { listener };
                // The long literal is this method's hash as RemoteRef.invoke expects it; it must
                // agree with what the receiving side computes for the same method.
                ref.invoke( this, addCodeBaseListenerMethod, parameters, 
                            2492496837729903772L );
            }
            else
            {
                // Older path: operation 0 selects the addCodeBaseListener entry of operations.
                RemoteCall call = ref.newCall( this, operations, 0, 
                                               interfaceHash );
                try
                {
                    java.io.ObjectOutput out = call.getOutputStream();
                    // Writes the listener as the single argument; if the listener is an exported
                    // remote object, RMI marshalling sends its stub rather than the object.
                    out.writeObject( listener );
                }
                catch( IOException e )
                {
                    // Only failures while writing arguments become MarshalException, since at this
                    // point nothing has been sent yet.
                    throw new MarshalException(
                        "error marshalling arguments", e );
                }

                // invoke sends the call and waits for the reply; done releases the call and is
                // reached only if invoke returns normally.
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch( RuntimeException e )
        {
            // Runtime exceptions pass through unchanged, and the next handler does the same for
            // RemoteException.
            throw e;
        }
        catch( java.rmi.RemoteException e )
        {
            throw e;
        }
        catch( java.lang.Exception e )
        {
            // ref.invoke declares Exception, so any other checked exception, which this method
            // cannot declare, is wrapped in UnexpectedException.
            throw new java.rmi.UnexpectedException("undeclared checked exception",e);
        }
    }

   /**
    * Invoke addLayoutListener on the LayoutModel.
    * @param listener the LayoutListener instance
    * @exception RemoteException if a remote exception occurs
    */
    public void addLayoutListener( LayoutListener listener )
      throws RemoteException
    {
        try
        {
            if( useNewInvoke )
            {
                Object parameters[] = { listener };
                ref.invoke( this, addLayoutListenerMethod, parameters, 
                            5704413084555600332L );
            }
            else
            {
                // Same sequence as addCodeBaseListener, with operation index 1 for the
                // addLayoutListener entry.
                RemoteCall call = ref.newCall( this, operations, 1, 
                                               interfaceHash );
                try
                {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject( listener );
                }
                catch( IOException e )
                {
                    throw new MarshalException(
                        "error marshalling arguments", e );
                }

                ref.invoke(call);
                ref.done(call);
            }
        }
        catch( RuntimeException e )
        {
            throw e;
        }
        catch( java.rmi.RemoteException e )
        {
            throw e;
        }
        catch( java.lang.Exception e )
        {
            throw new java.rmi.UnexpectedException("undeclared checked exception",e);
        }
    }

   /**
    * Invoke getClassname on the LayoutModel.
    * @return the classname
    * @exception RemoteException if a remote exception occurs
    */
    public String getClassname()
      throws RemoteException
    {
        try
        {
            if( useNewInvoke )
            {
                // With no arguments, null is passed as the parameter array; the reply arrives as
                // Object and is cast to String.
                return (String) ref.invoke(
                    this, getClassnameMethod, null, 730798122667328532L);
            }
            else
            {
                // Operation 2; nothing is written before invoke because the method takes no
                // arguments.
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                ref.invoke(call);
                try
                {
                    // The return value is read from the call's input stream only after invoke has
                    // completed.
                    java.io.ObjectInput in = call.getInputStream();
                    return (String)in.readObject();
                }
                catch( IOException e )
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                catch( java.lang.ClassNotFoundException e )
                {
                    // ClassNotFoundException arises when the returned object's class cannot be
                    // loaded here; like a stream error, it is reported as UnmarshalException.
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally
                {
                    // done runs in finally so the call is released whether reading the result
                    // succeeds or throws.
                    ref.done(call);
                }
            }
        }
        catch( RuntimeException e )
        {
            throw e;
        }
        catch( RemoteException e )
        {
            throw e;
        }
        catch( java.lang.Exception e )
        {
            throw new java.rmi.UnexpectedException("undeclared checked exception",e);
        }
    }

   /**
    * Invoke getCodeBaseURI on the CodeBaseModel.
    * @return the codebase URI
    * @exception RemoteException if a remote exception occurs
    */
    public URI getCodeBaseURI()
      throws RemoteException
    {
        try
        {
            if( useNewInvoke )
            {
                // Same pattern as getClassname, with the reply cast to java.net.URI.
                return (URI) ref.invoke(
                    this, getCodeBaseURIMethod, null, 5472462564696981978L);
            }
            else
            {
                // Operation 3, the getCodeBaseURI entry.
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
                ref.invoke(call);
                try
                {
                    java.io.ObjectInput in = call.getInputStream();
                    return (URI)in.readObject();
                }
                catch( IOException e )
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                catch( java.lang.ClassNotFoundException e )
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally
                {
                    ref.done(call);
                }
            }
        }
        catch( RuntimeException e )
        {
            throw e;
        }
        catch( RemoteException e )
        {
            throw e;
        }
        catch( java.lang.Exception e )
        {
            throw new java.rmi.UnexpectedException("undeclared checked exception",e);
        }
    }

   /**
    * Invoke getID on the LayoutModel.
    * @return the model identifier
    * @exception RemoteException if a remote exception occurs
    */
    public String getID()
      throws RemoteException
    {
        try
        {
            if( useNewInvoke )
            {
                // Same pattern again, with the getID hash; the reply is cast to String.
                return (String) ref.invoke(
                    this, getIDMethod, null, -3973066801809333383L);
            }
            else
            {
                // Operation 4, the getID entry.
                RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
                ref.invoke(call);
                try
                {
                    java.io.ObjectInput in = call.getInputStream();
                    return (String)in.readObject();
                }
                catch( IOException e )
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                catch( java.lang.ClassNotFoundException e )
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally
                {
                    ref.done(call);
                }
            }
        }
        catch( RuntimeException e )
        {
            throw e;
        }
        catch( RemoteException e )
        {
            throw e;
        }
        catch( java.lang.Exception e )
        {
            throw new java.rmi.UnexpectedException("undeclared checked exception",e);
        }
    }

   /**
    * Invoke getParameters on the CodeBaseModel.
    * @return the table of parameters
    * @exception RemoteException if a remote exception occurs
    */
    public Value[] getParameters()
      throws RemoteException
    {
        try
        {
            if( useNewInvoke )
            {
                // The reply is cast to Value[]; the Value class must be loadable on this side, or
                // the older path below reports UnmarshalException through its
                // ClassNotFoundException branch.
                return (Value[]) ref.invoke(
                    this, getParametersMethod, null, -2047803649749212407L);
            }
            else
            {
                // Operation 5, matching the getParameters entry, whose signature is written with a
                // trailing [] for the array return type.
                RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
                ref.invoke(call);
                try
                {
                    java.io.ObjectInput in = call.getInputStream();
                    return (Value[])in.readObject();
                }
                catch( IOException e )
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                catch( java.lang.ClassNotFoundException e )
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally
                {
                    ref.done(call);
                }
            }
        }
        catch( RuntimeException e )
        {
            throw e;
        }
        catch( RemoteException e )
        {
            throw e;
        }
        catch( java.lang.Exception e )
        {
            throw new java.rmi.UnexpectedException("undeclared checked exception",e);
        }
    }

   /**
    * Invoke getTitle on the LayoutModel.
    * @return the title
    * @exception RemoteException if a remote exception occurs
    */
    public String getTitle()
      throws RemoteException
    {
        try
        {
            if( useNewInvoke )
            {
                // Same no-argument pattern, with the getTitle hash.
                return (String) ref.invoke(
                    this, getTitleMethod, null, -177104979743084081L);
            }
            else
            {
                // Operation 6, the getTitle entry.
                RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
                ref.invoke(call);
                try
                {
                    java.io.ObjectInput in = call.getInputStream();
                    return (String)in.readObject();
                }
                catch( IOException e )
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                catch( java.lang.ClassNotFoundException e )
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally
                {
                    ref.done(call);
                }
            }
        }
        catch( RuntimeException e )
        {
            throw e;
        }
        catch( RemoteException e )
        {
            throw e;
        }
        catch( java.lang.Exception e )
        {
            throw new java.rmi.UnexpectedException("undeclared checked exception",e);
        }
    }

   /**
    * Invoke removeCodeBaseListener on the CodeBaseModel.
    * @param listener the CodeBaseListener instance
    * @exception RemoteException if a remote exception occurs
    */
    public void removeCodeBaseListener( CodeBaseListener listener )
      throws RemoteException
    {
        try
        {
            if( useNewInvoke )
            {
                Object parameters[] = { listener };
                // Reflective removal sends the same single-argument array shape as
                // addCodeBaseListener, but with its own hash.
                ref.invoke( this, removeCodeBaseListenerMethod, parameters, 
                            -2482000301369471298L );
            }
            else
            {
                // Operation 7, the removeCodeBaseListener entry; the rest mirrors the add methods.
                RemoteCall call = ref.newCall( this, operations, 7, 
                                               interfaceHash );
                try
                {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject( listener );
                }
                catch( IOException e )
                {
                    throw new MarshalException(
                        "error marshalling arguments", e );
                }

                ref.invoke(call);
                ref.done(call);
            }
        }
        catch( RuntimeException e )
        {
            throw e;
        }
        catch( java.rmi.RemoteException e )
        {
            throw e;
        }
        catch( java.lang.Exception e )
        {
            throw new java.rmi.UnexpectedException("undeclared checked exception",e);
        }
    }

   /**
    * Invoke removeLayoutListener on the LayoutModel.
    * @param listener the LayoutListener instance
    * @exception RemoteException if a remote exception occurs
    */
    public void removeLayoutListener( LayoutListener listener )
      throws RemoteException
    {
        try
        {
            if( useNewInvoke )
            {
                Object parameters[] = { listener };
                // Reflective removal of a layout listener, with the removeLayoutListener hash.
                ref.invoke( this, removeLayoutListenerMethod, parameters, 
                            4116349056381758159L );
            }
            else
            {
                // Operation 8, the last entry of operations.
                RemoteCall call = ref.newCall( this, operations, 8, 
                                               interfaceHash );
                try
                {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject( listener );
                }
                catch( IOException e )
                {
                    throw new MarshalException(
                        "error marshalling arguments", e );
                }

                ref.invoke(call);
                // As in the other void methods, done follows invoke without a finally block, so it
                // is skipped if invoke throws.
                ref.done(call);
            }
        }
        catch( RuntimeException e )
        {
            throw e;
        }
        catch( java.rmi.RemoteException e )
        {
            throw e;
        }
        catch( java.lang.Exception e )
        {
            // The same wrapping closes every method, so callers only ever see RuntimeException or
            // RemoteException subtypes.
            throw new java.rmi.UnexpectedException("undeclared checked exception",e);
        }
    }
}

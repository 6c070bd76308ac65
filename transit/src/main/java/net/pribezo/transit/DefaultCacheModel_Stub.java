/*
 * Forwards each CacheModel call to a remote object through the RemoteRef held in the inherited ref
 * field. The static block runs once per class load and picks one of two invocation paths for every
 * method. The first path calls RemoteRef.invoke with a reflected Method and a per-method hash. The
 * second opens a RemoteCall with newCall, then writes any argument, calls invoke, reads any result
 * and finally calls done. Operation numbers and hashes match those that
 * DefaultCacheModel_Skel.dispatch switches on. Every method lets runtime and remote exceptions
 * through unchanged and wraps any other checked exception in UnexpectedException.
 */
package net.pribezo.transit;

/**
 * Extending RemoteStub supplies the ref field that every method reads; ref is set only by the
 * constructor that takes a RemoteRef.
 */
public final class DefaultCacheModel_Stub extends java.rmi.server.RemoteStub
  implements net.pribezo.transit.model.CacheModel, java.rmi.Remote
{

  /**
   * Order fixes the operation numbers passed to newCall and must match the skeleton's table.
   */
  private static final java.rmi.server.Operation[] operations =
  {

    new java.rmi.server.Operation( "void addCacheListener(net.pribezo.transit.model.CacheListener)" ),
    new java.rmi.server.Operation( "java.io.File getCacheDirectory()" ),
    new java.rmi.server.Operation( "java.lang.String getCacheDirectoryPath()" ),
    new java.rmi.server.Operation( "net.pribezo.transit.model.HostModel getHostModel(java.lang.String)" ),
    new java.rmi.server.Operation( "net.pribezo.transit.model.HostModel getHostModels()[]" ),
    new java.rmi.server.Operation( "net.pribezo.transit.model.LayoutModel getLayoutModel()" ),
    new java.rmi.server.Operation( "net.pribezo.transit.model.LayoutRegistryModel getLayoutRegistryModel()" ),
    new java.rmi.server.Operation( "void removeCacheListener(net.pribezo.transit.model.CacheListener)" )

  };

  /**
   * Sent with every numbered call made through newCall; the skeleton throws
   * SkeletonMismatchException for any other value before it runs an operation.
   */
  private static final long interfaceHash = 414409843560454918L;
  /**
   * Stubs are serialized to callers, so an instance written with a different value fails to
   * deserialize.
   */
  private static final long serialVersionUID = 2L;
  /**
   * Fixed once by the static block and read on every call to choose between the two invocation
   * paths.
   */
  private static boolean useNewInvoke;
  /**
   * These eight fields are assigned only inside the static block and are read only on the
   * useNewInvoke path, so they stay null whenever that path is off.
   */
  private static java.lang.reflect.Method addCacheListenerMethod;
  private static java.lang.reflect.Method getCacheDirectoryMethod;
  private static java.lang.reflect.Method getCacheDirectoryPathMethod;
  private static java.lang.reflect.Method getHostModelMethod;
  private static java.lang.reflect.Method getHostModelsMethod;
  private static java.lang.reflect.Method getLayoutModelMethod;
  private static java.lang.reflect.Method getLayoutRegistryModelMethod;
  private static java.lang.reflect.Method removeCacheListenerMethod;

  // use reflective invocation when RemoteRef supports it, otherwise fall back to RemoteCall
  static
  {
    try
    {
      // Probes for RemoteRef.invoke(Remote, Method, Object[], long). useNewInvoke is set true
      // before the lookups below, and any NoSuchMethodException drops it back to false. So the
      // Method fields are read only when every lookup succeeded.
      java.rmi.server.RemoteRef.class.getMethod( "invoke", new java.lang.Class[]
        {
          java.rmi.Remote.class, java.lang.reflect.Method.class, java.lang.Object[].class,
          Long.TYPE
        } );
      useNewInvoke = true;
      // The parameter types must match the CacheModel declaration exactly; one failed lookup
      // throws NoSuchMethodException and turns off the reflective path for all eight methods, not
      // just this one.
      addCacheListenerMethod = net.pribezo.transit.model.CacheModel.class.getMethod( "addCacheListener", new java.lang.Class[]
        {
          net.pribezo.transit.model.CacheListener.class
        } );
      // An empty Class array selects the overload that takes no parameters.
      getCacheDirectoryMethod = net.pribezo.transit.model.CacheModel.class.getMethod( "getCacheDirectory", new java.lang.Class[0] );
      getCacheDirectoryPathMethod = net.pribezo.transit.model.CacheModel.class.getMethod( "getCacheDirectoryPath", new java.lang.Class[0] );
      getHostModelMethod = net.pribezo.transit.model.CacheModel.class.getMethod( "getHostModel", new java.lang.Class[]
        {
          java.lang.String.class
        } );
      getHostModelsMethod = net.pribezo.transit.model.CacheModel.class.getMethod( "getHostModels", new java.lang.Class[0] );
      getLayoutModelMethod = net.pribezo.transit.model.CacheModel.class.getMethod( "getLayoutModel", new java.lang.Class[0] );
      getLayoutRegistryModelMethod = net.pribezo.transit.model.CacheModel.class.getMethod( "getLayoutRegistryModel", new java.lang.Class[0] );
      removeCacheListenerMethod = net.pribezo.transit.model.CacheModel.class.getMethod( "removeCacheListener", new java.lang.Class[]
        {
          net.pribezo.transit.model.CacheListener.class
        } );
    }
    catch( java.lang.NoSuchMethodException nosuchmethodexception )
    {
      // From here on, every method builds its calls with newCall and an operation number.
      useNewInvoke = false;
    }
  }

  /**
   * Leaves ref null. Every method below dereferences ref, so calls fail with NullPointerException
   * until a reference is set.
   */
  public DefaultCacheModel_Stub()
  {
  }

  /**
   * The given RemoteRef is handed to RemoteStub and becomes ref, which every remote method below
   * uses.
   */
  public DefaultCacheModel_Stub( java.rmi.server.RemoteRef remoteref )
  {
    super( remoteref );
  }

  /**
   * Example: with useNewInvoke true this is one invoke carrying the Method and its hash; with it
   * false it is newCall with operation 0, one writeObject of the listener, then invoke and done.
   */
  public void addCacheListener( net.pribezo.transit.model.CacheListener cachelistener )
    throws java.rmi.RemoteException
  {
    try
    {
      if( useNewInvoke )
      {
        // The long is this method's hash. It must equal the value the skeleton maps to operation
        // 0, or the server rejects the call.
        ref.invoke( this, addCacheListenerMethod, new java.lang.Object[]
          {
            cachelistener
          }, -4859860944826513829L );
      }
      else
      {
        // On this path, operation number 0 indexes operations, and the skeleton compares
        // interfaceHash for numbered calls.
        java.rmi.server.RemoteCall remotecall = ref.newCall( this, operations, 0, interfaceHash );
        try
        {
          // The output stream belongs to the call opened by newCall, so the argument has to be
          // written before ref.invoke sends it.
          java.io.ObjectOutput objectoutput = remotecall.getOutputStream();
          objectoutput.writeObject( cachelistener );

        }
        catch( java.io.IOException ioexception )
        {
          // MarshalException is itself a RemoteException, so the RemoteException clause below
          // rethrows it unchanged.
          throw new java.rmi.MarshalException( "error marshalling arguments", ioexception );
        }
        // For a void call, invoke sends the argument and waits for the reply. done then releases
        // the call, since there is no result to read.
        ref.invoke( remotecall );
        ref.done( remotecall );
      }
    }
    catch( java.lang.RuntimeException runtimeexception )
    {
      // Java requires this clause and the RemoteException clause to come before the Exception
      // clause, which would otherwise also catch them.
      throw runtimeexception;
    }
    catch( java.rmi.RemoteException remoteexception )
    {
      throw remoteexception;
    }
    catch( java.lang.Exception exception )
    {
      // The interface declares only RemoteException, so any other checked exception from the
      // transport is wrapped here. Runtime and remote exceptions pass through unchanged.
      throw new java.rmi.UnexpectedException( "undeclared checked exception", exception );
    }
  }

  /**
   * The File comes back as a deserialized object, so it holds the path the server returned and is
   * not checked against the local file system.
   */
  public java.io.File getCacheDirectory()
    throws java.rmi.RemoteException
  {
    try
    {
      if( useNewInvoke )
      {
        // null stands for an empty argument list.
        return (java.io.File)ref.invoke( this, getCacheDirectoryMethod, null, -4723214031978202186L );
      }
      // Reached only when useNewInvoke is false, since the reflective path returns above.
      java.rmi.server.RemoteCall remotecall = ref.newCall( this, operations, 1, interfaceHash );
      // No argument is written, so invoke follows newCall directly; for operation 1 the call
      // carries only the number and interfaceHash.
      ref.invoke( remotecall );
      try
      {
        java.io.ObjectInput objectinput = remotecall.getInputStream();
        // The cast fails with ClassCastException if the reply is not a File; a null reply is
        // returned as null.
        return (java.io.File)objectinput.readObject();
      }
      catch( java.io.IOException ioexception )
      {
        throw new java.rmi.UnmarshalException( "error unmarshalling return", ioexception );
      }
      catch( java.lang.ClassNotFoundException classnotfoundexception )
      {
        throw new java.rmi.UnmarshalException( "error unmarshalling return", classnotfoundexception );
      }
      finally
      {
        // done runs in finally, so the call is released even when reading or casting the result
        // fails.
        ref.done( remotecall );
      }
    }
    catch( java.lang.RuntimeException runtimeexception )
    {
      throw runtimeexception;
    }
    catch( java.rmi.RemoteException remoteexception )
    {
      throw remoteexception;
    }
    catch( java.lang.Exception exception )
    {
      // Only checked exceptions other than RemoteException reach this clause, for example one
      // thrown by the transport during invoke.
      throw new java.rmi.UnexpectedException( "undeclared checked exception", exception );
    }
  }

  /**
   * Follows the same steps as getCacheDirectory, with operation 2 and its own method hash.
   */
  public java.lang.String getCacheDirectoryPath()
    throws java.rmi.RemoteException
  {
    try
    {
      if( useNewInvoke )
      {
        // The String returned by the server is passed back as is; a null reply becomes null here.
        return (java.lang.String)ref.invoke( this, getCacheDirectoryPathMethod, null, -9141088117533432501L );
      }
      java.rmi.server.RemoteCall remotecall = ref.newCall( this, operations, 2, interfaceHash );
      ref.invoke( remotecall );
      try
      {
        java.io.ObjectInput objectinput = remotecall.getInputStream();
        return (java.lang.String)objectinput.readObject();
      }
      catch( java.io.IOException ioexception )
      {
        throw new java.rmi.UnmarshalException( "error unmarshalling return", ioexception );
      }
      catch( java.lang.ClassNotFoundException classnotfoundexception )
      {
        throw new java.rmi.UnmarshalException( "error unmarshalling return", classnotfoundexception );
      }
      finally
      {
        ref.done( remotecall );
      }
    }
    catch( java.lang.RuntimeException runtimeexception )
    {
      throw runtimeexception;
    }
    catch( java.rmi.RemoteException remoteexception )
    {
      throw remoteexception;
    }
    catch( java.lang.Exception exception )
    {
      throw new java.rmi.UnexpectedException( "undeclared checked exception", exception );
    }
  }

  /**
   * Only this method declares a second checked exception. When the server throws it, ref.invoke
   * throws it again on this side, so it reaches the UnknownKeyException clause below.
   */
  public net.pribezo.transit.model.HostModel getHostModel( java.lang.String id )
    throws java.rmi.RemoteException, net.pribezo.lang.UnknownKeyException
  {
    try
    {
      if( useNewInvoke )
      {
        // The key is wrapped in a one-element array because invoke takes its arguments as an
        // Object array.
        return (net.pribezo.transit.model.HostModel)ref.invoke( this, getHostModelMethod, new java.lang.Object[]
          {
            id
          }, 1443021848720544804L );
      }
      // Operation 3 is the only call on this path that both writes an argument and reads a result,
      // so the output stream is used before invoke and the input stream after.
      java.rmi.server.RemoteCall remotecall = ref.newCall( this, operations, 3, interfaceHash );
      try
      {
        java.io.ObjectOutput objectoutput = remotecall.getOutputStream();
        // A null key is written and sent like any other value. What it means is decided by
        // getHostModel on the server.
        objectoutput.writeObject( id );

      }
      catch( java.io.IOException ioexception )
      {
        // A failure while writing the key is reported before invoke runs, so the server never
        // receives this call.
        throw new java.rmi.MarshalException( "error marshalling arguments", ioexception );
      }
      ref.invoke( remotecall );
      try
      {
        java.io.ObjectInput objectinput = remotecall.getInputStream();
        // A reply of another type throws ClassCastException, which leaves through the
        // RuntimeException clause without wrapping.
        return (net.pribezo.transit.model.HostModel)objectinput.readObject();
      }
      catch( java.io.IOException ioexception )
      {
        // Both read failures become UnmarshalException, which the RemoteException clause then
        // passes on unchanged.
        throw new java.rmi.UnmarshalException( "error unmarshalling return", ioexception );
      }
      catch( java.lang.ClassNotFoundException classnotfoundexception )
      {
        throw new java.rmi.UnmarshalException( "error unmarshalling return", classnotfoundexception );
      }
      finally
      {
        ref.done( remotecall );
      }
    }
    catch( java.lang.RuntimeException runtimeexception )
    {
      throw runtimeexception;
    }
    catch( java.rmi.RemoteException remoteexception )
    {
      throw remoteexception;
    }
    catch( net.pribezo.lang.UnknownKeyException unknownkeyexception )
    {
      // getHostModel also declares UnknownKeyException, so it is rethrown as is instead of being
      // wrapped. This clause has to stay ahead of the Exception clause.
      throw unknownkeyexception;
    }
    catch( java.lang.Exception exception )
    {
      throw new java.rmi.UnexpectedException( "undeclared checked exception", exception );
    }
  }

  /**
   * The whole array is serialized as one object, so all of its elements arrive together in a
   * single reply.
   */
  public net.pribezo.transit.model.HostModel[] getHostModels()
    throws java.rmi.RemoteException
  {
    try
    {
      if( useNewInvoke )
      {
        return (net.pribezo.transit.model.HostModel[])ref.invoke( this, getHostModelsMethod, null, 5499910157004129929L );
      }
      java.rmi.server.RemoteCall remotecall = ref.newCall( this, operations, 4, interfaceHash );
      ref.invoke( remotecall );
      try
      {
        java.io.ObjectInput objectinput = remotecall.getInputStream();
        // The reply must be an array whose runtime type is HostModel[] or a subtype of it; any
        // other type throws ClassCastException, and a null array is returned as null.
        return (net.pribezo.transit.model.HostModel[])objectinput.readObject();
      }
      catch( java.io.IOException ioexception )
      {
        throw new java.rmi.UnmarshalException( "error unmarshalling return", ioexception );
      }
      catch( java.lang.ClassNotFoundException classnotfoundexception )
      {
        throw new java.rmi.UnmarshalException( "error unmarshalling return", classnotfoundexception );
      }
      finally
      {
        // Releasing the call here runs on every exit from the read, including the
        // UnmarshalException paths above.
        ref.done( remotecall );
      }
    }
    catch( java.lang.RuntimeException runtimeexception )
    {
      throw runtimeexception;
    }
    catch( java.rmi.RemoteException remoteexception )
    {
      throw remoteexception;
    }
    catch( java.lang.Exception exception )
    {
      throw new java.rmi.UnexpectedException( "undeclared checked exception", exception );
    }
  }

  /**
   * Operation 5 uses the same no-argument pattern: newCall, invoke, a single readObject, then
   * done.
   */
  public net.pribezo.transit.model.LayoutModel getLayoutModel()
    throws java.rmi.RemoteException
  {
    try
    {
      if( useNewInvoke )
      {
        // The Object from invoke is cast to LayoutModel; a reply of another type throws
        // ClassCastException, which the RuntimeException clause rethrows unchanged.
        return (net.pribezo.transit.model.LayoutModel)ref.invoke( this, getLayoutModelMethod, null, -4944066794380823163L );
      }
      java.rmi.server.RemoteCall remotecall = ref.newCall( this, operations, 5, interfaceHash );
      ref.invoke( remotecall );
      try
      {
        java.io.ObjectInput objectinput = remotecall.getInputStream();
        return (net.pribezo.transit.model.LayoutModel)objectinput.readObject();
      }
      catch( java.io.IOException ioexception )
      {
        throw new java.rmi.UnmarshalException( "error unmarshalling return", ioexception );
      }
      catch( java.lang.ClassNotFoundException classnotfoundexception )
      {
        throw new java.rmi.UnmarshalException( "error unmarshalling return", classnotfoundexception );
      }
      finally
      {
        ref.done( remotecall );
      }
    }
    catch( java.lang.RuntimeException runtimeexception )
    {
      throw runtimeexception;
    }
    catch( java.rmi.RemoteException remoteexception )
    {
      throw remoteexception;
    }
    catch( java.lang.Exception exception )
    {
      throw new java.rmi.UnexpectedException( "undeclared checked exception", exception );
    }
  }

  /**
   * Operation 6 follows the same steps as getLayoutModel, with its own method hash.
   */
  public net.pribezo.transit.model.LayoutRegistryModel getLayoutRegistryModel()
    throws java.rmi.RemoteException
  {
    try
    {
      if( useNewInvoke )
      {
        return (net.pribezo.transit.model.LayoutRegistryModel)ref.invoke( this, getLayoutRegistryModelMethod, null, -2350874051937032480L );
      }
      java.rmi.server.RemoteCall remotecall = ref.newCall( this, operations, 6, interfaceHash );
      ref.invoke( remotecall );
      try
      {
        java.io.ObjectInput objectinput = remotecall.getInputStream();
        return (net.pribezo.transit.model.LayoutRegistryModel)objectinput.readObject();
      }
      catch( java.io.IOException ioexception )
      {
        throw new java.rmi.UnmarshalException( "error unmarshalling return", ioexception );
      }
      catch( java.lang.ClassNotFoundException classnotfoundexception )
      {
        throw new java.rmi.UnmarshalException( "error unmarshalling return", classnotfoundexception );
      }
      finally
      {
        ref.done( remotecall );
      }
    }
    catch( java.lang.RuntimeException runtimeexception )
    {
      throw runtimeexception;
    }
    catch( java.rmi.RemoteException remoteexception )
    {
      throw remoteexception;
    }
    catch( java.lang.Exception exception )
    {
      // The original exception becomes the cause, so the caller can still inspect it after the
      // wrap.
      throw new java.rmi.UnexpectedException( "undeclared checked exception", exception );
    }
  }

  /**
   * Mirrors addCacheListener with operation 7 and its own hash, and sends the listener the same
   * way.
   */
  public void removeCacheListener( net.pribezo.transit.model.CacheListener cachelistener )
    throws java.rmi.RemoteException
  {
    try
    {
      if( useNewInvoke )
      {
        // Nothing is returned, so the Object that invoke returns is ignored.
        ref.invoke( this, removeCacheListenerMethod, new java.lang.Object[]
          {
            cachelistener
          }, -6197690818368716612L );
      }
      else
      {
        java.rmi.server.RemoteCall remotecall = ref.newCall( this, operations, 7, interfaceHash );
        try
        {
          java.io.ObjectOutput objectoutput = remotecall.getOutputStream();
          objectoutput.writeObject( cachelistener );

        }
        catch( java.io.IOException ioexception )
        {
          // A listener that cannot be serialized fails here as a MarshalException before the
          // server is contacted.
          throw new java.rmi.MarshalException( "error marshalling arguments", ioexception );
        }
        ref.invoke( remotecall );
        // Nothing is read for a void result, so done comes right after invoke and releases the
        // call.
        ref.done( remotecall );
      }
    }
    catch( java.lang.RuntimeException runtimeexception )
    {
      throw runtimeexception;
    }
    catch( java.rmi.RemoteException remoteexception )
    {
      throw remoteexception;
    }
    catch( java.lang.Exception exception )
    {
      throw new java.rmi.UnexpectedException( "undeclared checked exception", exception );
    }
  }
}

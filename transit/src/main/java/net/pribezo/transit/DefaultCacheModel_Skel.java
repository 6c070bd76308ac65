/*
 * Dispatches incoming RMI calls on a DefaultCacheModel: it picks one of eight operations, reads
 * that operation's arguments from the call, invokes the matching method on the implementation and
 * writes the return value back. The operation is chosen either from a per-method hash or, with a
 * non-negative number, from that number once the interface hash matches. For each call the input
 * stream is released before the result stream is opened. The operations table and the dispatch
 * switch share one index order, so both must change together.
 */
package net.pribezo.transit;

public final class DefaultCacheModel_Skel implements java.rmi.server.Skeleton {

  /**
   * Each entry's index is the operation number handled by the same case in dispatch; reordering or
   * inserting entries without updating the switch and hash table would route calls to the wrong
   * method.
   */
  private static final java.rmi.server.Operation[] operations =
  {
    new java.rmi.server.Operation("void addCacheListener(net.pribezo.transit.model.CacheListener)"),
    new java.rmi.server.Operation("java.io.File getCacheDirectory()"),
    new java.rmi.server.Operation("java.lang.String getCacheDirectoryPath()"),
    new java.rmi.server.Operation("net.pribezo.transit.model.HostModel getHostModel(java.lang.String)"),
    new java.rmi.server.Operation("net.pribezo.transit.model.HostModel getHostModels()[]"),
    new java.rmi.server.Operation("net.pribezo.transit.model.LayoutModel getLayoutModel()"),
    new java.rmi.server.Operation("net.pribezo.transit.model.LayoutRegistryModel getLayoutRegistryModel()"),
    new java.rmi.server.Operation("void removeCacheListener(net.pribezo.transit.model.CacheListener)")
  };

  /**
   * Checked only when the caller supplies a non-negative operation number; a caller built against
   * a different interface fails this comparison.
   */
  private static final long interfaceHash = 414409843560454918L;

  /**
   * Exceptions thrown by the implementation method itself propagate unchanged, while stream
   * failures are wrapped as UnmarshalException for arguments and MarshalException for results.
   */
  public void dispatch( java.rmi.Remote remote, java.rmi.server.RemoteCall remoteCall, int opnum, long hash )
    throws Exception
  {
    int operation;
    // a negative operation number means the method hash selects the operation
    if( opnum < 0 )
    {
      // Each constant selects exactly one index in operations; a hash matching none of the eight
      // is rejected below rather than falling back to opnum.
      if( hash == -4859860944826513829L )
      {
        operation = 0;
      }
      else if( hash == -4723214031978202186L )
      {
        operation = 1;
      }
      else if( hash == -9141088117533432501L )
      {
        operation = 2;
      }
      else if( hash == 1443021848720544804L )
      {
        operation = 3;
      }
      else if( hash == 5499910157004129929L )
      {
        operation = 4;
      }
      else if( hash == -4944066794380823163L )
      {
        operation = 5;
      }
      else if( hash == -2350874051937032480L )
      {
        operation = 6;
      }
      else if( hash == -6197690818368716612L )
      {
        operation = 7;
      }
      else
      {
        throw new java.rmi.UnmarshalException( "invalid method hash" );
      }
    }
    else if( hash != interfaceHash )
    {
      throw new java.rmi.server.SkeletonMismatchException( "interface hash mismatch" );
    }
    else
    {
      operation = opnum;
    }
    // The remote object must be a DefaultCacheModel; any other implementation fails this cast
    // before any argument is read.
    net.pribezo.transit.DefaultCacheModel objectImpl = ( net.pribezo.transit.DefaultCacheModel )remote;
    switch( operation )
    {
      case 0:
      {
        net.pribezo.transit.model.CacheListener cacheListener;
        try
        {
          // One serialized CacheListener is the only argument; a class the receiver cannot load
          // surfaces as ClassNotFoundException and is wrapped below.
          java.io.ObjectInput objectInput = remoteCall.getInputStream();
          cacheListener = ( net.pribezo.transit.model.CacheListener )objectInput.readObject();

        }
        catch( java.io.IOException ioexception )
        {
          throw new java.rmi.UnmarshalException( "error unmarshalling arguments", ioexception );
        }
        catch( java.lang.ClassNotFoundException classnotfoundexception )
        {
          throw new java.rmi.UnmarshalException( "error unmarshalling arguments", classnotfoundexception );
        }
        finally
        {
          // Runs whether or not reading succeeded, so the input side is always released before the
          // implementation runs or an error is thrown.
          remoteCall.releaseInputStream();
        }
        // Called only after the argument was fully read; a failure here propagates as is and no
        // result stream is opened.
        objectImpl.addCacheListener( cacheListener );
        try
        {
          // Opening the result stream with true reports a normal return; for a void method nothing
          // further is written.
          remoteCall.getResultStream( true );
        }
        catch( java.io.IOException ioexception2 )
        {
          throw new java.rmi.MarshalException( "error marshalling return", ioexception2 );
        }
        break;
      }

      case 1:
      {
        // This operation takes no arguments, so the input stream is released straight away.
        remoteCall.releaseInputStream();
        java.io.File file = objectImpl.getCacheDirectory();
        try
        {
          // The File is serialized as the single return value; a write failure becomes a
          // MarshalException.
          java.io.ObjectOutput objectoutput1 = remoteCall.getResultStream( true );
          objectoutput1.writeObject( file );

        }
        catch( java.io.IOException ioexception4 )
        {
          throw new java.rmi.MarshalException( "error marshalling return", ioexception4 );
        }
        break;
      }

      case 2:
      {
        remoteCall.releaseInputStream();
        String path = objectImpl.getCacheDirectoryPath();
        try
        {
          java.io.ObjectOutput objectoutput2 = remoteCall.getResultStream( true );
          objectoutput2.writeObject( path );

        }
        catch( java.io.IOException ioexception6 )
        {
          throw new java.rmi.MarshalException( "error marshalling return", ioexception6 );
        }
        break;
      }

      case 3:
      {
        net.pribezo.transit.model.HostModel hostmodel1;
        String id;
        try
        {
          java.io.ObjectInput objectInput2 = remoteCall.getInputStream();
          // The identifier is cast to String as read and handed to getHostModel unchanged,
          // including a null value.
          id = ( String )objectInput2.readObject();

        }
        catch( java.io.IOException ioexception8 )
        {
          throw new java.rmi.UnmarshalException( "error unmarshalling arguments", ioexception8 );
        }
        catch( java.lang.ClassNotFoundException classnotfoundexception )
        {
          throw new java.rmi.UnmarshalException( "error unmarshalling arguments", classnotfoundexception );
        }
        finally
        {
          remoteCall.releaseInputStream();
        }
        hostmodel1 = objectImpl.getHostModel( id );
        try
        {
          java.io.ObjectOutput objectoutput3 = remoteCall.getResultStream( true );
          // Whatever getHostModel returns is written, including null.
          objectoutput3.writeObject( hostmodel1 );

        }
        catch( java.io.IOException ioexception10 )
        {
          throw new java.rmi.MarshalException( "error marshalling return", ioexception10 );
        }
        break;
      }

      case 4:
      {
        remoteCall.releaseInputStream();
        net.pribezo.transit.model.HostModel ahostmodel[] = objectImpl.getHostModels();
        try
        {
          java.io.ObjectOutput objectoutput4 = remoteCall.getResultStream( true );
          // The whole array is written as one object, so a null or empty array reaches the caller
          // in the same form.
          objectoutput4.writeObject( ahostmodel );

        }
        catch( java.io.IOException ioexception12 )
        {
          throw new java.rmi.MarshalException( "error marshalling return", ioexception12 );
        }
        break;
      }

      case 5:
      {
        remoteCall.releaseInputStream();
        net.pribezo.transit.model.LayoutModel layoutmodel = objectImpl.getLayoutModel();
        try
        {
          java.io.ObjectOutput objectoutput5 = remoteCall.getResultStream( true );
          objectoutput5.writeObject( layoutmodel );

        }
        catch( java.io.IOException ioexception14 )
        {
          throw new java.rmi.MarshalException( "error marshalling return", ioexception14 );
        }
        break;
      }

      case 6:
      {
        remoteCall.releaseInputStream();
        net.pribezo.transit.model.LayoutRegistryModel layoutregistrymodel = objectImpl.getLayoutRegistryModel();
        try
        {
          java.io.ObjectOutput objectoutput6 = remoteCall.getResultStream( true );
          // The registry model is serialized as returned; a non-serializable value fails here as a
          // MarshalException.
          objectoutput6.writeObject( layoutregistrymodel );

        }
        catch( java.io.IOException ioexception16 )
        {
          throw new java.rmi.MarshalException( "error marshalling return", ioexception16 );
        }
        break;
      }

      case 7:
      {
        net.pribezo.transit.model.CacheListener cachelistener1;
        try
        {
          java.io.ObjectInput objectInput8 = remoteCall.getInputStream();
          // The listener is deserialized as a new object, so removal depends on how the
          // implementation matches it against those it stored.
          cachelistener1 = ( net.pribezo.transit.model.CacheListener )objectInput8.readObject();

        }
        catch( java.io.IOException ioexception18 )
        {
          throw new java.rmi.UnmarshalException( "error unmarshalling arguments", ioexception18 );
        }
        catch( java.lang.ClassNotFoundException classnotfoundexception )
        {
          throw new java.rmi.UnmarshalException( "error unmarshalling arguments", classnotfoundexception );
        }
        finally
        {
          remoteCall.releaseInputStream();
        }
        objectImpl.removeCacheListener( cachelistener1 );
        try
        {
          remoteCall.getResultStream( true );
        }
        catch( java.io.IOException ioexception20 )
        {
          throw new java.rmi.MarshalException( "error marshalling return", ioexception20 );
        }
        break;
      }

      default:
        {
          // Reached when a non-negative opnum passes the interface hash check but is 8 or more.
          throw new java.rmi.UnmarshalException( "invalid method number" );
        }
      }
  }

  public java.rmi.server.Operation[] getOperations()
  {
    // A clone is returned so callers cannot reorder or replace entries in the shared static table
    // that dispatch depends on.
    return operations.clone();
  }
}

/*
 * Client-side proxy for one remote object that serves both the Station and Manager interfaces.
 * Calls are forwarded through the inherited RemoteRef using Method handles cached at class load,
 * and results are cast to the declared types. The two lookups by key, getApplication and
 * getCallback, may also fail with UnknownKeyException, which is let through unchanged instead of
 * being wrapped.
 */
package net.pribezo.station.server;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.pribezo.lang.UnknownKeyException;
import net.pribezo.station.Application;
import net.pribezo.station.ApplicationRegistry;
import net.pribezo.station.Callback;
import net.pribezo.station.Manager;
import net.pribezo.station.Station;

public final class RemoteStation_Stub extends RemoteStub
   implements Station, Manager, Remote
{
    private static final long serialVersionUID = 2L;
    /**
     * Filled once by the static initializer: getCallback is looked up on Station and the other
     * four on Manager.
     */
    private static Method getApplicationMethod = null;
    private static Method getApplicationRegistryMethod = null;
    private static Method getCallbackMethod = null;
    private static Method getInfoMethod = null;
    private static Method shutdownMethod = null;


     /**
      * If a method is missing, class initialization fails with NoSuchMethodError, and no stub of
      * this class can be created afterwards.
      */
     static
     {
         try
         {
             getApplicationMethod = Manager.class.getMethod( "getApplication",  new Class[] { String.class });
             getApplicationRegistryMethod = Manager.class.getMethod( "getApplicationRegistry",  new Class[] {  });
             getCallbackMethod = Station.class.getMethod( "getCallback",  new Class[] { String.class });
             getInfoMethod = Manager.class.getMethod( "getInfo",  new Class[] {  });
             shutdownMethod = Manager.class.getMethod( "shutdown",  new Class[] {  });
         }
         catch ( NoSuchMethodException _e )
         {
             throw new NoSuchMethodError( "stub class initialization failed" );
         }
     }

     /**
      * Every call below goes through the RemoteRef given here, which RemoteStub stores in its ref
      * field.
      */
     public RemoteStation_Stub( RemoteRef ref )
     {
         super( ref );
     }

     public Application getApplication( String key ) throws RemoteException, UnknownKeyException
     {
         try
         {
             // The key is the only argument; a null key is sent as is, since the stub does not
             // check it.
             Object $result = ref.invoke( this, getApplicationMethod, new Object[] { key }, -6620758641978078645L );
             return ( Application ) $result;
         }
         catch ( RuntimeException _e )
         {
             throw _e;
         }
         catch ( RemoteException _e )
         {
             throw _e;
         }
         catch ( UnknownKeyException _e )
         {
             // UnknownKeyException is declared by this method, so it is rethrown unchanged. Its
             // clause must precede the generic Exception clause, which would otherwise wrap it in
             // UnexpectedException.
             throw _e;
         }
         catch ( Exception _e )
         {
             throw new UnexpectedException( "undeclared checked exception", _e );
         }
     }

     public ApplicationRegistry getApplicationRegistry() throws RemoteException
     {
         try
         {
             Object $result = ref.invoke( this, getApplicationRegistryMethod, null, 472643738532079596L );
             return ( ApplicationRegistry ) $result;
         }
         catch ( RuntimeException _e )
         {
             throw _e;
         }
         catch ( RemoteException _e )
         {
             throw _e;
         }
         catch ( Exception _e )
         {
             throw new UnexpectedException( "undeclared checked exception", _e );
         }
     }

     public Callback getCallback( String key ) throws RemoteException, UnknownKeyException
     {
         try
         {
             // Same shape as getApplication, but the method is looked up on Station and the result
             // is cast to Callback.
             Object $result = ref.invoke( this, getCallbackMethod, new Object[] { key }, 3499740992195176016L );
             return ( Callback ) $result;
         }
         catch ( RuntimeException _e )
         {
             throw _e;
         }
         catch ( RemoteException _e )
         {
             throw _e;
         }
         catch ( UnknownKeyException _e )
         {
             throw _e;
         }
         catch ( Exception _e )
         {
             throw new UnexpectedException( "undeclared checked exception", _e );
         }
     }

     public String[] getInfo() throws RemoteException
     {
         try
         {
             Object $result = ref.invoke( this, getInfoMethod, null, 6359049170557174472L );
             // The cast is to String[] exactly, so an Object[] result holding strings would fail
             // with ClassCastException.
             return ( String[] ) $result;
         }
         catch ( RuntimeException _e )
         {
             throw _e;
         }
         catch ( RemoteException _e )
         {
             throw _e;
         }
         catch ( Exception _e )
         {
             throw new UnexpectedException( "undeclared checked exception", _e );
         }
     }

     public void shutdown() throws RemoteException
     {
         try
         {
             // shutdown takes no arguments, and any Object that invoke returns is discarded.
             ref.invoke( this, shutdownMethod, null, -7207851917985848402L );
         }
         catch ( RuntimeException _e )
         {
             throw _e;
         }
         catch ( RemoteException _e )
         {
             throw _e;
         }
         catch ( Exception _e )
         {
             throw new UnexpectedException( "undeclared checked exception", _e );
         }
     }

}

/*
 * Client-side proxy for one remote object that serves both the Application and Callback
 * interfaces. Each method packs its arguments into an Object array and hands them, with a cached
 * Method and a fixed long, to the RemoteRef held by RemoteStub. Any result is cast back to the
 * declared type. The static initializer must succeed before any call, because every method reads
 * the Method fields it fills. Runtime and remote exceptions come back unchanged, and any other
 * checked exception is wrapped in UnexpectedException because none of these methods declares it.
 */
package net.pribezo.station.server;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.pribezo.component.Component;
import net.pribezo.component.Provider;
import net.pribezo.lang.PID;
import net.pribezo.station.Application;
import net.pribezo.station.ApplicationListener;
import net.pribezo.station.Callback;
import net.pribezo.station.ProcessState;
import net.pribezo.station.info.ApplicationDescriptor;

public final class RemoteApplication_Stub extends RemoteStub
    implements Callback, Application, Remote
{
    /**
     * RemoteStub is Serializable, so this value has to stay fixed for stubs written by one side to
     * be read back by the other.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Each remote operation has one cached reflective handle. The handles are null until the
     * static initializer runs and are shared by every stub instance.
     */
    private static Method addApplicationListenerMethod = null;
    private static Method errorMethod = null;
    private static Method getApplicationDescriptorMethod = null;
    private static Method getIDMethod = null;
    private static Method getPIDMethod = null;
    private static Method getProcessStateMethod = null;
    private static Method getProviderMethod = null;
    private static Method infoMethod = null;
    private static Method removeApplicationListenerMethod = null;
    private static Method restartMethod = null;
    private static Method startMethod = null;
    private static Method startedMethod = null;
    private static Method stopMethod = null;
    private static Method stoppedMethod = null;


     /**
      * Looks each Method up once per class load, by name and exact parameter types, on whichever
      * interface declares it (Application or Callback). A NoSuchMethodError thrown here is an
      * Error, so it propagates as is and leaves the class unusable. Later attempts to use the
      * class then fail with NoClassDefFoundError.
      */
     static
     {
         try
         {
             addApplicationListenerMethod = Application.class.getMethod( "addApplicationListener",  new Class[] { ApplicationListener.class });
             // The lookup uses primitive boolean.class to match the interface signature; boxing to
             // Boolean happens only when the call is made.
             errorMethod = Callback.class.getMethod( "error",  new Class[] { Throwable.class, boolean.class });
             getApplicationDescriptorMethod = Application.class.getMethod( "getApplicationDescriptor",  new Class[] {  });
             getIDMethod = Application.class.getMethod( "getID",  new Class[] {  });
             getPIDMethod = Application.class.getMethod( "getPID",  new Class[] {  });
             getProcessStateMethod = Application.class.getMethod( "getProcessState",  new Class[] {  });
             getProviderMethod = Application.class.getMethod( "getProvider",  new Class[] {  });
             infoMethod = Callback.class.getMethod( "info",  new Class[] { String.class });
             removeApplicationListenerMethod = Application.class.getMethod( "removeApplicationListener",  new Class[] { ApplicationListener.class });
             restartMethod = Application.class.getMethod( "restart",  new Class[] {  });
             startMethod = Application.class.getMethod( "start",  new Class[] {  });
             startedMethod = Callback.class.getMethod( "started",  new Class[] { PID.class, Component.class });
             stopMethod = Application.class.getMethod( "stop",  new Class[] {  });
             stoppedMethod = Callback.class.getMethod( "stopped",  new Class[] {  });
         }
         catch ( NoSuchMethodException _e )
         {
             throw new NoSuchMethodError( "stub class initialization failed" );
         }
     }

     /**
      * RemoteStub keeps the RemoteRef in its protected ref field, and every method below calls
      * through it; the stub itself does no network work.
      */
     public RemoteApplication_Stub( RemoteRef ref )
     {
         super( ref );
     }

     public void addApplicationListener( ApplicationListener listener ) throws RemoteException
     {
         try
         {
             // Arguments travel as an Object array in declaration order. The long is the method
             // hash that RemoteRef.invoke takes, a constant tied to this exact signature.
             ref.invoke( this, addApplicationListenerMethod, new Object[] { listener }, -4665494554208962960L );
         }
         catch ( RuntimeException _e )
         {
             // Runtime and remote failures are rethrown untouched. These two catch clauses must
             // stay ahead of the Exception clause, which would otherwise wrap them.
             throw _e;
         }
         catch ( RemoteException _e )
         {
             throw _e;
         }
         catch ( Exception _e )
         {
             // invoke is declared to throw Exception, but addApplicationListener declares only
             // RemoteException, so any other checked exception is wrapped; callers reach it
             // through getCause().
             throw new UnexpectedException( "undeclared checked exception", _e );
         }
     }

     public void error( Throwable throwable, boolean fatal ) throws RemoteException
     {
         try
         {
             // invoke takes only objects, so the primitive fatal flag is boxed to the shared
             // Boolean constants; for example, fatal=true is sent as Boolean.TRUE.
             ref.invoke( this, errorMethod, new Object[] { throwable, fatal ? Boolean.TRUE : Boolean.FALSE }, -3617100737402438052L );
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

     public ApplicationDescriptor getApplicationDescriptor() throws RemoteException
     {
         try
         {
             // No-argument operations pass null rather than an empty array as the parameter list.
             Object $result = ref.invoke( this, getApplicationDescriptorMethod, null, 74159763596923049L );
             // The cast runs inside the try, so a result of the wrong type surfaces as a
             // ClassCastException, which the RuntimeException clause rethrows.
             return ( ApplicationDescriptor ) $result;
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

     public String getID() throws RemoteException
     {
         try
         {
             Object $result = ref.invoke( this, getIDMethod, null, -3973066801809333383L );
             return ( String ) $result;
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

     public PID getPID() throws RemoteException
     {
         try
         {
             Object $result = ref.invoke( this, getPIDMethod, null, 1790281571555839833L );
             // Same pattern as getID: the Object from invoke is cast to PID, and a null result
             // passes the cast unchanged.
             return ( PID ) $result;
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

     public ProcessState getProcessState() throws RemoteException
     {
         try
         {
             Object $result = ref.invoke( this, getProcessStateMethod, null, -8129262351050503263L );
             // A null result is returned as null, since casting null to ProcessState always
             // succeeds.
             return ( ProcessState ) $result;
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

     public Provider getProvider() throws RemoteException
     {
         try
         {
             Object $result = ref.invoke( this, getProviderMethod, null, -8148836127039730857L );
             return ( Provider ) $result;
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

     public void info( String message ) throws RemoteException
     {
         try
         {
             // The message is sent as the single argument, including when it is null, since the
             // stub does no checking.
             ref.invoke( this, infoMethod, new Object[] { message }, -2363309344284001319L );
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

     public void removeApplicationListener( ApplicationListener listener ) throws RemoteException
     {
         try
         {
             // Mirrors addApplicationListener with its own Method and hash; the listener object is
             // sent as is.
             ref.invoke( this, removeApplicationListenerMethod, new Object[] { listener }, 4254871050164560815L );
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

     public void restart() throws RemoteException
     {
         try
         {
             // restart, start and stop send no arguments and discard the Object that invoke
             // returns.
             ref.invoke( this, restartMethod, null, -2563244869731757367L );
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

     public void start() throws RemoteException
     {
         try
         {
             ref.invoke( this, startMethod, null, -8025343665958530775L );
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

     public void started( PID pid, Component component ) throws RemoteException
     {
         try
         {
             // Arguments go in the order pid, then component, matching the started(PID, Component)
             // lookup in the static initializer.
             ref.invoke( this, startedMethod, new Object[] { pid, component }, 778752795362065317L );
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

     public void stop() throws RemoteException
     {
         try
         {
             ref.invoke( this, stopMethod, null, -2856118408655404442L );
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

     public void stopped() throws RemoteException
     {
         try
         {
             // Like the other void callbacks, this call completing only means invoke returned; its
             // Object result is discarded.
             ref.invoke( this, stoppedMethod, null, -7512273144159473515L );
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

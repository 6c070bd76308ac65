package net.pribezo.station.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.pribezo.component.Component;
import net.pribezo.component.Provider;
import net.pribezo.lang.PID;
import net.pribezo.lang.UnknownKeyException;
import net.pribezo.station.Application;
import net.pribezo.station.ApplicationListener;
import net.pribezo.station.Callback;
import net.pribezo.station.ProcessState;
import net.pribezo.station.info.ApplicationDescriptor;

/**
 * The application of one registry key. It launches the application's JVM process, which reports
 * back to it as its Callback, and its process state follows the process and those reports.
 */
public class RemoteApplication extends UnicastRemoteObject implements Application, Callback
{
    private static final long serialVersionUID = 1L;

    /**
     * The system property that gives the launched process the station's address.
     */
    static final String ADDRESS_KEY = "net.pribezo.station.address";

    /**
     * The system property that gives the launched process its registry key.
     */
    static final String KEY_KEY = "net.pribezo.station.key";

    private static final Logger LOGGER = Logger.getLogger( RemoteApplication.class.getName() );

    private final String key;
    private final String address;
    private final RemoteApplicationRegistry registry;
    private final List<ApplicationListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Serialises start and stop; the state below is guarded by this object itself.
     */
    private final Object control = new Object();

    private ProcessState state = ProcessState.IDLE;
    private Process process;
    private PID pid;
    private Component component;

    /**
     * Creates and exports the application of a key.
     * @param key the registry key
     * @param address the station's address, handed to the process
     * @param registry the registry that holds the key's descriptor
     * @exception RemoteException if the application can't be exported
     */
    public RemoteApplication( String key, String address, RemoteApplicationRegistry registry )
      throws RemoteException
    {
        this.key = key;
        this.address = address;
        this.registry = registry;
    }

    public void addApplicationListener( ApplicationListener listener )
    {
        listeners.add( listener );
    }

    public void removeApplicationListener( ApplicationListener listener )
    {
        listeners.remove( listener );
    }

    /**
     * @return the registry's descriptor for the key, or null when the key has left the registry
     */
    public ApplicationDescriptor getApplicationDescriptor()
    {
        try
        {
            return registry.getApplicationDescriptor( key );
        }
        catch( UnknownKeyException e )
        {
            return null;
        }
    }

    public String getID()
    {
        return key;
    }

    public synchronized PID getPID()
    {
        return pid;
    }

    public synchronized ProcessState getProcessState()
    {
        return state;
    }

    public Provider getProvider() throws RemoteException
    {
        Component started;
        synchronized( this )
        {
            started = component;
        }
        return null == started ? null : started.getProvider();
    }

    /**
     * Launches the process and returns once it has reported that it started, or has ended, or
     * the descriptor's startup wait has passed; then it ends the process.
     * @exception RemoteException if the key has left the registry or the process can't be launched
     */
    public void start() throws RemoteException
    {
        synchronized( control )
        {
            synchronized( this )
            {
                // a process that reported its end may not have ended yet
                while( null != process && state != ProcessState.STARTED )
                {
                    pause( 0 );
                }
                if( null != process )
                {
                    return;
                }
            }
            ApplicationDescriptor descriptor;
            try
            {
                descriptor = registry.getApplicationDescriptor( key );
            }
            catch( UnknownKeyException e )
            {
                throw new RemoteException( "No descriptor for the key " + key, e );
            }
            setState( ProcessState.STARTING );
            Process launched;
            try
            {
                launched = new ProcessBuilder(
                  Paths.get( System.getProperty( "java.home" ), "bin", "java" ).toString(),
                  "-cp",
                  System.getProperty( "java.class.path" ) + File.pathSeparator + descriptor.getClasspath(),
                  "-D" + ADDRESS_KEY + "=" + address,
                  "-D" + KEY_KEY + "=" + key,
                  ApplicationProcess.class.getName(),
                  descriptor.getClassname() ).inheritIO().start();
            }
            catch( IOException e )
            {
                setState( ProcessState.STOPPED );
                throw new RemoteException( "The process of " + key + " could not be launched", e );
            }
            synchronized( this )
            {
                process = launched;
            }
            launched.onExit().thenRun( () -> ended( launched ) );
            if( !await( TimeUnit.SECONDS.toNanos( descriptor.getStartupTimeout() ) ) )
            {
                LOGGER.warning( key + " did not report that it started in time." );
                end( launched );
            }
        }
    }

    /**
     * Ends the process and returns once it has ended.
     * @exception RemoteException if a remote exception occurs
     */
    public void stop() throws RemoteException
    {
        synchronized( control )
        {
            Process running;
            synchronized( this )
            {
                running = process;
            }
            if( null != running )
            {
                end( running );
            }
        }
    }

    public void restart() throws RemoteException
    {
        synchronized( control )
        {
            stop();
            start();
        }
    }

    public void started( PID pid, Component component )
    {
        synchronized( this )
        {
            this.pid = pid;
            this.component = component;
        }
        setState( ProcessState.STARTED );
    }

    public void info( String message )
    {
        LOGGER.info( key + ": " + message );
    }

    public void error( Throwable throwable, boolean fatal )
    {
        LOGGER.log( Level.SEVERE, key + " reported an error" + ( fatal ? " and ends." : "." ), throwable );
        if( fatal )
        {
            setState( ProcessState.STOPPING );
        }
    }

    public void stopped()
    {
        synchronized( this )
        {
            pid = null;
            component = null;
        }
        setState( ProcessState.STOPPED );
    }

    /**
     * Waits until the state is started or stopped.
     * @return false when the wait has passed first
     */
    private synchronized boolean await( long nanos ) throws RemoteException
    {
        long deadline = System.nanoTime() + nanos;
        while( state != ProcessState.STARTED && state != ProcessState.STOPPED )
        {
            long left = deadline - System.nanoTime();
            if( left <= 0 )
            {
                return false;
            }
            pause( TimeUnit.NANOSECONDS.toMillis( left ) + 1 );
        }
        return true;
    }

    /**
     * Ends a process and waits until it has ended.
     */
    private void end( Process running ) throws RemoteException
    {
        setState( ProcessState.STOPPING );
        running.destroy();
        synchronized( this )
        {
            while( process == running )
            {
                pause( 0 );
            }
        }
        setState( ProcessState.STOPPED );
    }

    private void pause( long millis ) throws RemoteException
    {
        try
        {
            wait( millis );
        }
        catch( InterruptedException e )
        {
            Thread.currentThread().interrupt();
            throw new RemoteException( "Interrupted while waiting for the process of " + key, e );
        }
    }

    private void ended( Process ended )
    {
        synchronized( this )
        {
            if( process != ended )
            {
                return;
            }
            pid = null;
            component = null;
        }
        setState( ProcessState.STOPPED );
        synchronized( this )
        {
            process = null;
            notifyAll();
        }
    }

    /**
     * Sets the state and tells the listeners, before it wakes the callers that wait for it.
     */
    private void setState( ProcessState next )
    {
        synchronized( this )
        {
            if( state == next )
            {
                return;
            }
            state = next;
        }
        for( ApplicationListener listener : listeners )
        {
            try
            {
                listener.stateChanged( next );
            }
            catch( RemoteException e )
            {
                LOGGER.log( Level.WARNING, "An application listener could not be told.", e );
            }
        }
        synchronized( this )
        {
            notifyAll();
        }
    }
}

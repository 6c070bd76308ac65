/*
 * Client-side proxy that forwards the four HostListener event callbacks to a remote object over
 * RMI through the inherited ref. A static initializer picks the call protocol once. If
 * RemoteRef.invoke(Remote, Method, Object[], long) exists, each event goes out with a reflected
 * Method and a per-method hash that DefaultResourceHost_Skel maps to an operation number.
 * Otherwise a RemoteCall is opened by operation index and interface hash, the event is written to
 * its output stream, and the call is run and released. Each method is void, so no result is read,
 * and all four rethrow or wrap exceptions the same way.
 */
package net.pribezo.transit;

import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.pribezo.transit.model.HostChangeEvent;
import net.pribezo.transit.model.HostLayoutEvent;
import net.pribezo.transit.model.HostListener;
import net.pribezo.transit.model.HostNameEvent;
import net.pribezo.transit.model.HostPriorityEvent;

public final class DefaultResourceHost_Stub
    extends RemoteStub
    implements HostListener, Remote
{
    /**
     * Same order as the skeleton's table; the index passed to newCall selects the skeleton's case
     * of the same number.
     */
    private static final Operation[] operations = {
	new Operation("void hostChanged(net.pribezo.transit.model.HostChangeEvent)"),
	new Operation("void layoutChanged(net.pribezo.transit.model.HostLayoutEvent)"),
	new Operation("void nameChanged(net.pribezo.transit.model.HostNameEvent)"),
	new Operation("void priorityChanged(net.pribezo.transit.model.HostPriorityEvent)")
    };
    
    /**
     * Must match the skeleton's value, or numbered calls fail there with
     * SkeletonMismatchException.
     */
    private static final long interfaceHash = 4704473061396675508L;
    
    private static final long serialVersionUID = 2;
    
    /**
     * Chosen once in the static initializer; true only if the RemoteRef probe and all four lookups
     * succeed.
     */
    private static boolean useNewInvoke;
    private static Method $method_hostChanged_0;
    private static Method $method_layoutChanged_1;
    private static Method $method_nameChanged_2;
    private static Method $method_priorityChanged_3;
    
    static {
	try {
	    // Only whether this lookup throws matters; the returned Method is discarded.
	    RemoteRef.class.getMethod("invoke", Remote.class, Method.class, Object[].class, Long.TYPE);
	    useNewInvoke = true;
	    $method_hostChanged_0 = HostListener.class.getMethod("hostChanged", HostChangeEvent.class);
	    $method_layoutChanged_1 = HostListener.class.getMethod("layoutChanged", HostLayoutEvent.class);
	    $method_nameChanged_2 = HostListener.class.getMethod("nameChanged", HostNameEvent.class);
	    $method_priorityChanged_3 = HostListener.class.getMethod("priorityChanged", HostPriorityEvent.class);
	} catch (NoSuchMethodException $ex) {
	    useNewInvoke = false;
	}
    }
    
    /**
     * Leaves ref null; it must be set before any event method is called.
     */
    public DefaultResourceHost_Stub() {}
    
    /**
     * Creates a new Stub instance.
     * @param ref The remote reference.
     */
    public DefaultResourceHost_Stub(RemoteRef ref) 
    {
	super(ref);
    }
    
    public void hostChanged(HostChangeEvent $param_HostChangeEvent_event_1)
	throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// This constant equals the hash the skeleton maps to case 0, so a change on one side must
		// be mirrored on the other.
		ref.invoke(this, $method_hostChanged_0, new Object[] { $param_HostChangeEvent_event_1 }, -1769629023772982877L);
	    } else {
		// Operation 0 passes the skeleton's interface-hash check and lands in its case 0.
		RemoteCall $call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    ObjectOutput $stream = $call.getOutputStream();
		    $stream.writeObject($param_HostChangeEvent_event_1);
		} catch (java.io.IOException $ex) {
		    throw new MarshalException("error marshalling arguments", $ex);
		}
		ref.invoke($call);
		// Nothing is read back from a void call, so the call is released right after invoke
		// returns.
		ref.done($call);
	    }
	} catch (java.lang.RuntimeException $ex) {
	    // Runtime and remote exceptions pass through; any other checked exception is wrapped in
	    // UnexpectedException because the method declares only RemoteException.
	    throw $ex;
	} catch (java.rmi.RemoteException $ex) {
	    throw $ex;
	} catch (java.lang.Exception $ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $ex);
	}
    }
    
    public void layoutChanged(HostLayoutEvent $param_HostLayoutEvent_event_1)
	throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Skeleton case 1; same exchange as hostChanged.
		ref.invoke(this, $method_layoutChanged_1, new Object[] { $param_HostLayoutEvent_event_1 }, 730468599847679011L);
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 1, interfaceHash);
		try {
		    ObjectOutput $stream = $call.getOutputStream();
		    $stream.writeObject($param_HostLayoutEvent_event_1);
		} catch (java.io.IOException $ex) {
		    throw new MarshalException("error marshalling arguments", $ex);
		}
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (java.lang.RuntimeException $ex) {
	    throw $ex;
	} catch (java.rmi.RemoteException $ex) {
	    throw $ex;
	} catch (java.lang.Exception $ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $ex);
	}
    }
    
    public void nameChanged(HostNameEvent $param_HostNameEvent_event_1)
	throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Skeleton case 2; same exchange as hostChanged.
		ref.invoke(this, $method_nameChanged_2, new Object[] { $param_HostNameEvent_event_1 }, 7857637032705399019L);
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 2, interfaceHash);
		try {
		    ObjectOutput $stream = $call.getOutputStream();
		    $stream.writeObject($param_HostNameEvent_event_1);
		} catch (java.io.IOException $ex) {
		    throw new MarshalException("error marshalling arguments", $ex);
		}
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (java.lang.RuntimeException $ex) {
	    throw $ex;
	} catch (java.rmi.RemoteException $ex) {
	    throw $ex;
	} catch (java.lang.Exception $ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $ex);
	}
    }
    
    public void priorityChanged(HostPriorityEvent $param_HostPriorityEvent_event_1)
	throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Skeleton case 3; same exchange as hostChanged.
		ref.invoke(this, $method_priorityChanged_3, new Object[] { $param_HostPriorityEvent_event_1 }, -3584809515267337708L);
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 3, interfaceHash);
		try {
		    ObjectOutput $stream = $call.getOutputStream();
		    $stream.writeObject($param_HostPriorityEvent_event_1);
		} catch (java.io.IOException $ex) {
		    throw new MarshalException("error marshalling arguments", $ex);
		}
		ref.invoke($call);
		ref.done($call);
	    }
	} catch (java.lang.RuntimeException $ex) {
	    throw $ex;
	} catch (java.rmi.RemoteException $ex) {
	    throw $ex;
	} catch (java.lang.Exception $ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $ex);
	}
    }
    
}

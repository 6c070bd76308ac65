/*
 * Client-side proxy for a remote TransitModel. Each interface method sends its call through the
 * RemoteRef held by the stub and returns the decoded result. A static initializer decides once,
 * when the class loads, between two calling styles. The first is a single invoke that takes the
 * Method and its hash, used when RemoteRef offers it. The second is the older newCall, write,
 * invoke, done sequence, keyed by operation number and the interface hash. Every method lets
 * runtime and remote exceptions through unchanged and wraps any other checked exception.
 */
package net.pribezo.transit;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.pribezo.transit.model.CacheModel;
import net.pribezo.transit.model.DisposalListener;
import net.pribezo.transit.model.ProxyModel;
import net.pribezo.transit.model.TransitModel;

public final class DefaultTransitModel_Stub
    extends RemoteStub
    implements TransitModel, Remote
{
    /**
     * Positions 0 to 3 are the operation numbers passed to newCall in the older style. They must
     * stay in the same order as the server's table.
     */
    private static final Operation[] operations = { 
	new Operation("void addDisposalListener(net.pribezo.transit.model.DisposalListener)"), 
	new Operation("net.pribezo.transit.model.CacheModel getCacheModel()"), 
	new Operation("net.pribezo.transit.model.ProxyModel getProxyModel()"), 
	new Operation("void removeDisposalListener(net.pribezo.transit.model.DisposalListener)") };
    
    /**
     * Sent with every older-style call so the server can refuse calls whose interface does not
     * match its own.
     */
    private static final long interfaceHash = 4984546202762417228L;
    
    /**
     * Fixes the serialized form of the stub, which is itself passed around as a serialized object.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Set by the static initializer. It is true only when RemoteRef has the four-argument invoke
     * and all four method lookups succeeded.
     */
    private static boolean useNewInvoke;
    /**
     * These are the interface methods handed to the newer invoke. They are left null when
     * useNewInvoke is false, and are then never read.
     */
    private static java.lang.reflect.Method $method_addDisposalListener_0;
    private static java.lang.reflect.Method $method_getCacheModel_1;
    private static java.lang.reflect.Method $method_getProxyModel_2;
    private static java.lang.reflect.Method $method_removeDisposalListener_3;
    
    static {
	try {
	    // This only probes for the newer invoke. A NoSuchMethodException here jumps to the catch
	    // and keeps the older style.
	    java.rmi.server.RemoteRef.class.getMethod("invoke", 
		new java.lang.Class[] { java.rmi.Remote.class, java.lang.reflect.Method.class, java.lang.Object[].class, long.class });
	    // Set before the method lookups, so a lookup that fails below must reset it to false,
	    // which the catch does.
	    useNewInvoke = true;
$method_addDisposalListener_0 = net.pribezo.transit.model.TransitModel.class.getMethod("addDisposalListener", new java.lang.Class[] { net.pribezo.transit.model.DisposalListener.class });
$method_getCacheModel_1 = net.pribezo.transit.model.TransitModel.class.getMethod("getCacheModel", new java.lang.Class[] {  });
$method_getProxyModel_2 = net.pribezo.transit.model.TransitModel.class.getMethod("getProxyModel", new java.lang.Class[] {  });
$method_removeDisposalListener_3 = net.pribezo.transit.model.TransitModel.class.getMethod("removeDisposalListener", new java.lang.Class[] { net.pribezo.transit.model.DisposalListener.class });
	} catch (java.lang.NoSuchMethodException $ex) {
	    useNewInvoke = false;
	}
    }
    // constructors
    public DefaultTransitModel_Stub() {
	super();
    }
    
    /**
     * The given reference carries every call this stub makes.
     */
    public DefaultTransitModel_Stub(RemoteRef ref) {
	super(ref);
    }
    
    // methods from remote interfaces
    // implementation of addDisposalListener(DisposalListener)
    public void addDisposalListener(DisposalListener $param_DisposalListener_1)
	throws RemoteException
    {
	try {
	    // The newer invoke does the marshalling, the call and the cleanup itself. The hash
	    // identifies the method to the server, which maps it back to operation 0.
	    if (useNewInvoke) {
		ref.invoke(this, $method_addDisposalListener_0, new java.lang.Object[] { $param_DisposalListener_1 }, 1182203368360059065L);
	    }
	    else {
		// Older style: open a call for operation 0, write the listener into it, send it, then
		// release it with done.
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_DisposalListener_1);
		} catch (java.io.IOException $ex) {
		    throw new MarshalException("error marshalling arguments", $ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    // Wrapping is needed because the method may throw only RemoteException or unchecked
	    // exceptions, and UnexpectedException is itself a RemoteException.
	    throw new UnexpectedException("undeclared checked exception", $ex);
	}
    }
    
    // implementation of getCacheModel()
    public CacheModel getCacheModel()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// null stands for the empty argument list, since getCacheModel takes none. A returned
		// object of the wrong type fails the cast with ClassCastException.
		Object $result = ref.invoke(this, $method_getCacheModel_1, null, 6652814639693174607L);
		return ((CacheModel) $result);
	    }
	    else {
		// No arguments are written, so invoke is called at once and the reply is then read from
		// the call's input stream.
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((CacheModel) $result);
		} catch (java.io.IOException $ex) {
		    throw new UnmarshalException("error unmarshalling return", $ex);
		} catch (java.lang.ClassNotFoundException $ex) {
		    throw new UnmarshalException("error unmarshalling return", $ex);
		} finally {
		    // done runs in finally, so the call is released whether reading the reply returns or
		    // fails.
		    ref.done(call);
		}
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	}
    }
    
    // implementation of getProxyModel()
    public ProxyModel getProxyModel()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Same path as getCacheModel, using the getProxyModel method and the hash for operation 2.
		Object $result = ref.invoke(this, $method_getProxyModel_2, null, 2523499399127867470L);
		return ((ProxyModel) $result);
	    }
	    else {
		RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((ProxyModel) $result);
		} catch (java.io.IOException $ex) {
		    throw new UnmarshalException("error unmarshalling return", $ex);
		} catch (java.lang.ClassNotFoundException $ex) {
		    throw new UnmarshalException("error unmarshalling return", $ex);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	}
    }
    
    // implementation of removeDisposalListener(DisposalListener)
    public void removeDisposalListener(DisposalListener $param_DisposalListener_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Same as addDisposalListener except for the method, the hash and operation number 3,
		// which the server routes to removeDisposalListener.
		ref.invoke(this, $method_removeDisposalListener_3, new java.lang.Object[] { $param_DisposalListener_1 }, -5856343020507123569L);
	    }
	    else {
		RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_DisposalListener_1);
		} catch (java.io.IOException $ex) {
		    throw new MarshalException("error marshalling arguments", $ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException $ex) {
	    throw $ex;
	} catch (RemoteException $ex) {
	    throw $ex;
	} catch (Exception $ex) {
	    throw new UnexpectedException("undeclared checked exception", $ex);
	}
    }
}

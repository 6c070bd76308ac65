/*
 * Client-side proxy for a remote ProxyModel: each of its six methods forwards the call over RMI
 * through the inherited ref and returns whatever the remote side sends back. A static initializer
 * picks one of two call protocols once per class load. If RemoteRef offers invoke(Remote, Method,
 * Object[], long), calls go through it with a reflected Method and a per-method constant.
 * Otherwise each call opens a RemoteCall by operation index and interface hash, writes the
 * argument or reads the result by hand, and releases the call with done. Every method rethrows
 * runtime and remote exceptions unchanged and wraps any other checked exception in
 * UnexpectedException.
 */
package net.pribezo.transit;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.pribezo.transit.model.ProxyListener;
import net.pribezo.transit.model.ProxyModel;
import net.pribezo.transit.model.RequestIdentifier;

public final class DefaultProxyModel_Stub
    extends RemoteStub
    implements ProxyModel, Remote
{
    /**
     * Operation descriptors for the stream-based protocol. The array index is the operation number
     * passed to newCall, so the order must stay in step with the numbers used below, from 0 for
     * addProxyListener to 5 for removeProxyListener.
     */
    private static final Operation[] operations = {
	new Operation("void addProxyListener(net.pribezo.transit.model.ProxyListener)"),
	new Operation("java.net.PasswordAuthentication getAuthentication()"),
	new Operation("java.lang.String getExcludes()[]"),
	new Operation("java.net.URL getHost()"),
	new Operation("net.pribezo.transit.model.RequestIdentifier getRequestIdentifier()"),
	new Operation("void removeProxyListener(net.pribezo.transit.model.ProxyListener)")
    };
    
    /**
     * Sent with every stream-based call so the receiving side can reject a mismatched interface;
     * the reflective path does not use it.
     */
    private static final long interfaceHash = -2357748115430083006L;
    
    private static final long serialVersionUID = 2;
    
    /**
     * Set once by the static initializer and read by every call. It also ends up false when any
     * ProxyModel method lookup fails, because that lands in the same catch.
     */
    private static boolean useNewInvoke;
    /**
     * Only read while useNewInvoke is true, which after the initializer finishes means all six
     * lookups succeeded.
     */
    private static Method $method_addProxyListener_0;
    private static Method $method_getAuthentication_1;
    private static Method $method_getExcludes_2;
    private static Method $method_getHost_3;
    private static Method $method_getRequestIdentifier_4;
    private static Method $method_removeProxyListener_5;
    
    static {
	try {
	    // Probes for invoke(Remote, Method, Object[], long).
	    RemoteRef.class.getMethod("invoke", Remote.class, Method.class, Object[].class, Long.TYPE);
	    // Set before the lookups below, so a failed lookup still resets it to false in the catch.
	    useNewInvoke = true;
	    $method_addProxyListener_0 = ProxyModel.class.getMethod("addProxyListener", ProxyListener.class);
	    $method_getAuthentication_1 = ProxyModel.class.getMethod("getAuthentication");
	    $method_getExcludes_2 = ProxyModel.class.getMethod("getExcludes");
	    $method_getHost_3 = ProxyModel.class.getMethod("getHost");
	    $method_getRequestIdentifier_4 = ProxyModel.class.getMethod("getRequestIdentifier");
	    $method_removeProxyListener_5 = ProxyModel.class.getMethod("removeProxyListener", ProxyListener.class);
	} catch (NoSuchMethodException $ex) {
	    useNewInvoke = false;
	}
    }
    
    /**
     * Leaves the inherited ref null; the methods below dereference ref, so it must be set before
     * any call.
     */
    public DefaultProxyModel_Stub() {}
    
    /**
     * Every method below sends its call through this reference.
     */
    public DefaultProxyModel_Stub(RemoteRef $ref) {
	super($ref);
    }
    
    public void addProxyListener(ProxyListener $param_ProxyListener_proxyListener_1)
	throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The listener goes as the only element of the argument array, and the trailing constant
		// identifies this method to the receiving side in place of an operation number.
		ref.invoke(this, $method_addProxyListener_0, new Object[] { $param_ProxyListener_proxyListener_1 }, -8569259136296667042L);
	    } else {
		// Operation 0 in the table above; the argument must be written to the output stream before
		// ref.invoke sends the call.
		RemoteCall $call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    ObjectOutput $stream = $call.getOutputStream();
		    $stream.writeObject($param_ProxyListener_proxyListener_1);
		} catch (java.io.IOException $ex) {
		    throw new MarshalException("error marshalling arguments", $ex);
		}
		ref.invoke($call);
		// A void method has no result to read, so the call is released right after invoke.
		ref.done($call);
	    }
	} catch (java.lang.RuntimeException $ex) {
	    // Runtime and remote exceptions pass through unchanged. Other checked exceptions, such as
	    // those the reflective invoke may throw, are wrapped because this method declares only
	    // RemoteException.
	    throw $ex;
	} catch (java.rmi.RemoteException $ex) {
	    throw $ex;
	} catch (java.lang.Exception $ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $ex);
	}
    }
    
    public PasswordAuthentication getAuthentication() throws java.rmi.RemoteException
    {
	try {
	    java.net.PasswordAuthentication $result;
	    if (useNewInvoke) {
		// With no arguments, null stands in for the argument array, and the returned Object is
		// cast to the declared type.
		$result = (java.net.PasswordAuthentication) ref.invoke(this, $method_getAuthentication_1, null, 1961048512327277426L);
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 1, interfaceHash);
		// The result is read only after invoke has run the call. done sits in a finally, so the
		// call is released even when reading or the cast fails.
		ref.invoke($call);
		try {
		    ObjectInput $stream = $call.getInputStream();
		    $result = (java.net.PasswordAuthentication) $stream.readObject();
		} catch (java.io.IOException $ex) {
		    throw new UnmarshalException("error unmarshalling return", $ex);
		} catch (java.lang.ClassNotFoundException $ex) {
		    throw new UnmarshalException("error unmarshalling return", $ex);
		} finally {
		    ref.done($call);
		}
	    }
	    return $result;
	} catch (java.lang.RuntimeException $ex) {
	    throw $ex;
	} catch (java.rmi.RemoteException $ex) {
	    throw $ex;
	} catch (java.lang.Exception $ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $ex);
	}
    }
    
    public String[] getExcludes() throws java.rmi.RemoteException
    {
	try {
	    java.lang.String[] $result;
	    if (useNewInvoke) {
		// A null result from the remote side passes through the cast and is returned as null.
		$result = (java.lang.String[]) ref.invoke(this, $method_getExcludes_2, null, -2071540131638402278L);
	    } else {
		// Operation 2 in the table, the getExcludes entry with its array return type.
		RemoteCall $call = ref.newCall(this, operations, 2, interfaceHash);
		ref.invoke($call);
		try {
		    ObjectInput $stream = $call.getInputStream();
		    $result = (java.lang.String[]) $stream.readObject();
		} catch (java.io.IOException $ex) {
		    throw new UnmarshalException("error unmarshalling return", $ex);
		} catch (java.lang.ClassNotFoundException $ex) {
		    throw new UnmarshalException("error unmarshalling return", $ex);
		} finally {
		    ref.done($call);
		}
	    }
	    return $result;
	} catch (java.lang.RuntimeException $ex) {
	    throw $ex;
	} catch (java.rmi.RemoteException $ex) {
	    throw $ex;
	} catch (java.lang.Exception $ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $ex);
	}
    }
    
    public URL getHost() throws java.rmi.RemoteException
    {
	try {
	    java.net.URL $result;
	    if (useNewInvoke) {
		$result = (java.net.URL) ref.invoke(this, $method_getHost_3, null, 2695157162219462292L);
	    } else {
		// Operation 3; same read-then-release order as getAuthentication.
		RemoteCall $call = ref.newCall(this, operations, 3, interfaceHash);
		ref.invoke($call);
		try {
		    ObjectInput $stream = $call.getInputStream();
		    $result = (java.net.URL) $stream.readObject();
		} catch (java.io.IOException $ex) {
		    throw new UnmarshalException("error unmarshalling return", $ex);
		} catch (java.lang.ClassNotFoundException $ex) {
		    throw new UnmarshalException("error unmarshalling return", $ex);
		} finally {
		    ref.done($call);
		}
	    }
	    return $result;
	} catch (java.lang.RuntimeException $ex) {
	    throw $ex;
	} catch (java.rmi.RemoteException $ex) {
	    throw $ex;
	} catch (java.lang.Exception $ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $ex);
	}
    }
    
    public RequestIdentifier getRequestIdentifier() throws java.rmi.RemoteException
    {
	try {
	    net.pribezo.transit.model.RequestIdentifier $result;
	    if (useNewInvoke) {
		$result = (net.pribezo.transit.model.RequestIdentifier) ref.invoke(this, $method_getRequestIdentifier_4, null, 608500608577221940L);
	    } else {
		// Operation 4; the result is cast to RequestIdentifier after it is read.
		RemoteCall $call = ref.newCall(this, operations, 4, interfaceHash);
		ref.invoke($call);
		try {
		    ObjectInput $stream = $call.getInputStream();
		    $result = (net.pribezo.transit.model.RequestIdentifier) $stream.readObject();
		} catch (java.io.IOException $ex) {
		    throw new UnmarshalException("error unmarshalling return", $ex);
		} catch (java.lang.ClassNotFoundException $ex) {
		    throw new UnmarshalException("error unmarshalling return", $ex);
		} finally {
		    ref.done($call);
		}
	    }
	    return $result;
	} catch (java.lang.RuntimeException $ex) {
	    throw $ex;
	} catch (java.rmi.RemoteException $ex) {
	    throw $ex;
	} catch (java.lang.Exception $ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", $ex);
	}
    }
    
    public void removeProxyListener(ProxyListener $param_ProxyListener_proxyListener_1)
	throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Same exchange as addProxyListener, with operation index 5 and its own method constant.
		ref.invoke(this, $method_removeProxyListener_5, new Object[] { $param_ProxyListener_proxyListener_1 }, 6414805295889918066L);
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 5, interfaceHash);
		try {
		    ObjectOutput $stream = $call.getOutputStream();
		    $stream.writeObject($param_ProxyListener_proxyListener_1);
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

/*
 * Client-side proxy for a remote HostModel: each interface method is forwarded over Java RMI
 * through the inherited RemoteRef, and its reply is cast back to the declared return type. A
 * static initializer checks once whether RemoteRef offers the reflective invoke(Remote, Method,
 * Object[], long). If it does, every call passes a cached Method and a per-method hash. Otherwise
 * calls use the numbered-operation protocol: newCall, marshal arguments, invoke, read the result,
 * then done. Runtime and remote exceptions reach the caller unchanged, and any other checked
 * exception is wrapped in UnexpectedException.
 */
package net.pribezo.transit;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.pribezo.transit.model.HostListener;
import net.pribezo.transit.model.HostModel;
import net.pribezo.transit.model.LayoutModel;
import net.pribezo.transit.model.RequestIdentifier;

public final class DefaultHostModel_Stub extends RemoteStub
                                         implements HostModel, Remote {
    private static final long serialVersionUID = 2;

    /**
     * Chooses between the two call paths for every method. It is true only when the four-argument
     * invoke exists and every HostModel lookup below succeeds, because any NoSuchMethodException
     * in the initializer resets it to false.
     */
    private static boolean useNewInvoke = false;
    /**
     * These cached HostModel methods are read only on the reflective path. Some may stay null
     * after a failed lookup, but useNewInvoke is then false, so they are never used.
     */
    private static java.lang.reflect.Method addHostListenerMethod;
    private static java.lang.reflect.Method getAuthenticationMethod;
    private static java.lang.reflect.Method getBasePathMethod;
    private static java.lang.reflect.Method getBaseURLMethod;
    private static java.lang.reflect.Method getEnabledMethod;
    private static java.lang.reflect.Method getIDMethod;
    private static java.lang.reflect.Method getIndexPathMethod;
    private static java.lang.reflect.Method getIndexURLMethod;
    private static java.lang.reflect.Method getLayoutModelMethod;
    private static java.lang.reflect.Method getPriorityMethod;
    private static java.lang.reflect.Method getRequestIdentifierMethod;
    private static java.lang.reflect.Method getTrustedMethod;
    private static java.lang.reflect.Method removeHostListenerMethod;
    
    static {
	try {
	    // The returned Method is discarded. Reaching the next line is what proves the reflective
	    // invoke is available.
	    RemoteRef.class.getMethod("invoke", 
		new Class[] { java.rmi.Remote.class, 
			      java.lang.reflect.Method.class, 
			      java.lang.Object[].class, 
			      Long.TYPE });
	    useNewInvoke = true;
	    
	    // Each lookup must match a HostModel method with exactly these parameter types. One
	    // mismatch jumps to the catch and disables the reflective path for all methods, not just
	    // that one.
	    addHostListenerMethod =
		net.pribezo.transit.model.HostModel.class.getMethod("addHostListener", 
		new Class[] {net.pribezo.transit.model.HostListener.class});
	    
	    getAuthenticationMethod =
		net.pribezo.transit.model.HostModel.class.getMethod("getAuthentication", 
		new Class[] {});
	    
	    getBasePathMethod =
		net.pribezo.transit.model.HostModel.class.getMethod("getBasePath", 
		new Class[] {});
	    
	    getBaseURLMethod =
		net.pribezo.transit.model.HostModel.class.getMethod("getBaseURL", 
		new Class[] {});
	    
	    getEnabledMethod =
		net.pribezo.transit.model.HostModel.class.getMethod("getEnabled", 
		new Class[] {});
	    
	    getIDMethod =
		net.pribezo.transit.model.HostModel.class.getMethod("getID", 
		new Class[] {});
	    
	    getIndexPathMethod =
		net.pribezo.transit.model.HostModel.class.getMethod("getIndexPath", 
		new Class[] {});
	    
	    getIndexURLMethod =
		net.pribezo.transit.model.HostModel.class.getMethod("getIndexURL", 
		new Class[] {});
	    
	    getLayoutModelMethod =
		net.pribezo.transit.model.HostModel.class.getMethod("getLayoutModel", 
		new Class[] {});
	    
	    getPriorityMethod =
		net.pribezo.transit.model.HostModel.class.getMethod("getPriority", 
		new Class[] {});
	    
	    getRequestIdentifierMethod =
		net.pribezo.transit.model.HostModel.class.getMethod("getRequestIdentifier", 
		new Class[] {});
	    
	    getTrustedMethod =
		net.pribezo.transit.model.HostModel.class.getMethod("getTrusted", 
		new Class[] {});
	    
	    removeHostListenerMethod =
		net.pribezo.transit.model.HostModel.class.getMethod("removeHostListener", 
		new Class[] {net.pribezo.transit.model.HostListener.class});
	} catch (NoSuchMethodException e) {
	    // Falls back to the operation-number protocol for every method, whichever lookup failed.
	    useNewInvoke = false;
	}
    }

    /** Operation array */
    private static final Operation[] operations = {
	new Operation("void addHostListener(net.pribezo.transit.model.HostListener)"),
	new Operation("java.net.PasswordAuthentication getAuthentication()"),
	new Operation("java.lang.String getBasePath()"),
	new Operation("java.net.URL getBaseURL()"),
	new Operation("boolean getEnabled()"),
	new Operation("java.lang.String getID()"),
	new Operation("java.lang.String getIndexPath()"),
	new Operation("java.net.URL getIndexURL()"),
	new Operation("net.pribezo.transit.model.LayoutModel getLayoutModel()"),
	new Operation("int getPriority()"),
	new Operation("net.pribezo.transit.model.RequestIdentifier getRequestIdentifier()"),
	new Operation("boolean getTrusted()"),
	new Operation("void removeHostListener(net.pribezo.transit.model.HostListener)")
    };
    
    /**
     * Sent with every numbered-operation call next to the index into operations. The receiving
     * side rejects the call when this value differs from its own, and the index must match its
     * operation order.
     */
    private static final long interfaceHash = 5176028096873383665L;

    /**
     * Leaves the inherited ref unset, so a reference must be supplied before any remote method is
     * called.
     */
    public DefaultHostModel_Stub() {
	super();
    }
    
    /**
     * Binds the stub to the reference that carries every call.
     */
    public DefaultHostModel_Stub(RemoteRef ref) {
	super(ref);
    }
    
    /**
     * Sends the listener as the only argument. On the numbered path it is operation 0, serialized
     * with writeObject, and a write failure surfaces as MarshalException rather than a plain
     * IOException.
     */
    public void addHostListener(HostListener listener)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The long is this method's hash, which lets the server identify the method without an
		// operation number. It must stay in step with the server's table of hashes.
		ref.invoke(this, addHostListenerMethod,
		    new Object[] {listener}, 
		    -5628917312282210968L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 0,
					   interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(listener);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", 
			e);
		}
		// invoke sends the request and waits for the outcome; done is called afterwards to release
		// the call.
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    // Rethrown as is so that the generic Exception handler below does not wrap them.
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Any other checked exception is not declared by HostModel, so it is wrapped to satisfy
	    // the throws clause.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Takes no arguments, so on the numbered path (operation 1) invoke follows newCall directly
     * and the reply is read afterwards.
     */
    public PasswordAuthentication getAuthentication()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, getAuthenticationMethod,
		    null, 1961048512327277426L);
		return ((java.net.PasswordAuthentication) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 1,
					   interfaceHash);
		Object $result;
		// The return value can only be read once invoke has completed the exchange.
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} catch (java.lang.ClassNotFoundException e) {
		    // Also raised when the class of the returned object cannot be loaded on this side.
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} finally {
		    // In finally, so the call is released even when reading the return value fails.
		    ref.done(call);
		}
		return ((java.net.PasswordAuthentication) $result);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same sequence as getAuthentication, using operation 2.
     */
    public String getBasePath()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, getBasePathMethod,
		    null, 145213596500824213L);
		return ((java.lang.String) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 2,
					   interfaceHash);
		Object $result;
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} finally {
		    ref.done(call);
		}
		return ((java.lang.String) $result);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same sequence, using operation 3. A ClassCastException from the cast is a RuntimeException
     * and passes out unwrapped.
     */
    public URL getBaseURL()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, getBaseURLMethod,
		    null, -1291292250382037906L);
		return ((java.net.URL) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 3,
					   interfaceHash);
		Object $result;
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} finally {
		    ref.done(call);
		}
		return ((java.net.URL) $result);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The return type is primitive. The reflective path receives a Boolean and unboxes it, which
     * throws NullPointerException if the reply is null. The numbered path (operation 4) reads a
     * raw boolean, so no ClassNotFoundException can arise there.
     */
    public boolean getEnabled()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, getEnabledMethod,
		    null, -4335027893756729293L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 4,
					   interfaceHash);
		boolean $result;
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    // readBoolean consumes exactly the primitive written by the server; reading it with
		    // readObject would misread the stream.
		    $result = in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} finally {
		    ref.done(call);
		}
		return ($result);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same sequence as getBasePath, using operation 5.
     */
    public String getID()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, getIDMethod,
		    null, -3973066801809333383L);
		return ((java.lang.String) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 5,
					   interfaceHash);
		Object $result;
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} finally {
		    ref.done(call);
		}
		return ((java.lang.String) $result);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same sequence, using operation 6.
     */
    public String getIndexPath()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, getIndexPathMethod,
		    null, 2723023912984595178L);
		return ((java.lang.String) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 6,
					   interfaceHash);
		Object $result;
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} finally {
		    ref.done(call);
		}
		return ((java.lang.String) $result);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same sequence, using operation 7.
     */
    public URL getIndexURL()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, getIndexURLMethod,
		    null, 1186952657674587347L);
		return ((java.net.URL) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 7,
					   interfaceHash);
		Object $result;
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} finally {
		    ref.done(call);
		}
		return ((java.net.URL) $result);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same sequence, using operation 8. The cast fails with ClassCastException unless the received
     * object implements LayoutModel.
     */
    public LayoutModel getLayoutModel()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, getLayoutModelMethod,
		    null, -4944066794380823163L);
		return ((net.pribezo.transit.model.LayoutModel) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 8,
					   interfaceHash);
		Object $result;
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} finally {
		    ref.done(call);
		}
		return ((net.pribezo.transit.model.LayoutModel) $result);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Handles an int the way getEnabled handles a boolean: the reflective path unboxes an Integer,
     * and the numbered path (operation 9) reads a raw int with readInt.
     */
    public int getPriority()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, getPriorityMethod,
		    null, 4978162390112360029L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 9,
					   interfaceHash);
		int $result;
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    $result = in.readInt();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} finally {
		    ref.done(call);
		}
		return ($result);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same sequence as getLayoutModel, using operation 10.
     */
    public RequestIdentifier getRequestIdentifier()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, getRequestIdentifierMethod,
		    null, 608500608577221940L);
		return ((net.pribezo.transit.model.RequestIdentifier) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 10,
					   interfaceHash);
		Object $result;
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} finally {
		    ref.done(call);
		}
		return ((net.pribezo.transit.model.RequestIdentifier) $result);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same as getEnabled, using operation 11.
     */
    public boolean getTrusted()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, getTrustedMethod,
		    null, 3567578402032423088L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 11,
					   interfaceHash);
		boolean $result;
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    $result = in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", 
			e);
		} finally {
		    ref.done(call);
		}
		return ($result);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Mirror of addHostListener, using operation 12 and its own hash. The server must match the
     * listener it receives against the one registered earlier.
     */
    public void removeHostListener(HostListener listener)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, removeHostListenerMethod,
		    new Object[] {listener}, 
		    7168651497632054756L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 12,
					   interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(listener);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", 
			e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}

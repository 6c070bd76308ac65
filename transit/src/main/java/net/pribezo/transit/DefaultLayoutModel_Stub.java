/*
 * Client-side RMI proxy for a remote layout model that also acts as a code-base model. Each
 * interface method forwards its call through the inherited RemoteRef and returns the unmarshalled
 * reply. The static initializer decides once which call protocol every method uses. If RemoteRef
 * offers the reflective invoke(Remote, Method, Object[], long), each method passes its cached
 * Method and a per-method hash. Otherwise it opens a RemoteCall by index into the operations
 * table, writes any argument, invokes, reads any result and then calls done. Checked exceptions
 * other than RemoteException are wrapped in UnexpectedException, so callers only ever see the
 * declared RemoteException.
 */
package net.pribezo.transit;

import java.net.URI;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.pribezo.lang.Value;
import net.pribezo.transit.model.CodeBaseListener;
import net.pribezo.transit.model.CodeBaseModel;
import net.pribezo.transit.model.LayoutListener;
import net.pribezo.transit.model.LayoutModel;

public final class DefaultLayoutModel_Stub
    extends RemoteStub
    implements LayoutModel, CodeBaseModel, Remote
{
    /**
     * Operation descriptors for the older call protocol. A method's position here is the operation
     * number it passes to newCall, so this order must stay in step with the indexes 0 to 8
     * hard-coded in the methods below.
     */
    private static final Operation[] operations = {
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
     * Sent with every old-protocol call to identify the interface; it is read only on the newCall
     * path.
     */
    private static final long interfaceHash = 3799807821211462887L;
    /**
     * Fixes the serialized form version of the stub itself, which is serializable through
     * RemoteStub.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Set by the static initializer and read by every method to choose the call protocol. It is
     * false when the reflective invoke is missing or when any of the interface method lookups
     * fails.
     */
    private static boolean useNewInvoke;
    /**
     * Method handles used only by the new protocol, each resolved from the interface that declares
     * it. They stay unset or partly set when useNewInvoke is false and are not read in that case.
     */
    private static java.lang.reflect.Method $method_addCodeBaseListener_0;
    private static java.lang.reflect.Method $method_addLayoutListener_1;
    private static java.lang.reflect.Method $method_getClassname_2;
    private static java.lang.reflect.Method $method_getCodeBaseURI_3;
    private static java.lang.reflect.Method $method_getID_4;
    private static java.lang.reflect.Method $method_getParameters_5;
    private static java.lang.reflect.Method $method_getTitle_6;
    private static java.lang.reflect.Method $method_removeCodeBaseListener_7;
    private static java.lang.reflect.Method $method_removeLayoutListener_8;
    
    static {
	try {
	    // probes for the 1.2 stub protocol invoke method
	    java.rmi.server.RemoteRef.class.getMethod("invoke", new java.lang.Class[] {java.rmi.Remote.class, java.lang.reflect.Method.class, Object[].class, Long.TYPE });
	    
	    // This is set before the interface methods are resolved, but the catch below resets it, so
	    // a failed lookup also sends every call down the old protocol.
	    useNewInvoke = true;
	    // Code-base methods are looked up on CodeBaseModel and layout methods on LayoutModel; a
	    // method declared on a different interface would throw NoSuchMethodException here.
	    $method_addCodeBaseListener_0 = CodeBaseModel.class.getMethod("addCodeBaseListener", new java.lang.Class[] {CodeBaseListener.class});
	    $method_addLayoutListener_1 = LayoutModel.class.getMethod("addLayoutListener", new java.lang.Class[] {LayoutListener.class});
	    $method_getClassname_2 = LayoutModel.class.getMethod("getClassname", new java.lang.Class[] {});
	    $method_getCodeBaseURI_3 = CodeBaseModel.class.getMethod("getCodeBaseURI", new java.lang.Class[] {});
	    $method_getID_4 = LayoutModel.class.getMethod("getID", new java.lang.Class[] {});
	    $method_getParameters_5 = CodeBaseModel.class.getMethod("getParameters", new java.lang.Class[] {});
	    $method_getTitle_6 = LayoutModel.class.getMethod("getTitle", new java.lang.Class[] {});
	    $method_removeCodeBaseListener_7 = CodeBaseModel.class.getMethod("removeCodeBaseListener", new java.lang.Class[] {CodeBaseListener.class});
	    $method_removeLayoutListener_8 = LayoutModel.class.getMethod("removeLayoutListener", new java.lang.Class[] {LayoutListener.class});
	} catch (NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }
    
    public DefaultLayoutModel_Stub() {
	super();
    }
    
    /**
     * Wraps the given reference, through which every method below sends its call.
     */
    public DefaultLayoutModel_Stub(RemoteRef $ref) {
	super($ref);
    }
    
    /**
     * Sends the listener as the only argument. On the old protocol it is written to the call's
     * output stream before invoke, and an IOException while writing becomes a MarshalException.
     * There is no reply to read, so done follows invoke directly.
     */
    public void addCodeBaseListener(CodeBaseListener listener) throws RemoteException {
	try {
	    if (useNewInvoke) {
		// The trailing long is this method's hash, which the runtime uses in place of an operation
		// number to identify the remote method.
		ref.invoke(this, $method_addCodeBaseListener_0, new java.lang.Object[] {listener},	2492496837729903772L);
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 0, interfaceHash);
		java.io.ObjectOutput $out;
		try {
		    $out = $call.getOutputStream();
		    $out.writeObject(listener);
		} catch (java.io.IOException $e) {
		    throw new MarshalException("error marshalling arguments", $e);
		}
		ref.invoke($call);
		ref.done($call);
	    }
	    
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (RemoteException $e) {
	    throw $e;
	} catch (Exception $e) {
	    // Reached only for checked exceptions other than RemoteException, which the interface does
	    // not declare; wrapping them keeps the throws clause limited to RemoteException.
	    throw new UnexpectedException("undeclared checked exception", $e);
	}
	
    }
    
    /**
     * Same shape as addCodeBaseListener, but uses operation 1 and its own method hash.
     */
    public void addLayoutListener(LayoutListener listener) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_addLayoutListener_1, new java.lang.Object[] {listener},	5704413084555600332L);
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 1, interfaceHash);
		java.io.ObjectOutput $out;
		try {
		    $out = $call.getOutputStream();
		    $out.writeObject(listener);
		} catch (java.io.IOException $e) {
		    throw new MarshalException("error marshalling arguments", $e);
		}
		ref.invoke($call);
		ref.done($call);
	    }
	    
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (RemoteException $e) {
	    throw $e;
	} catch (Exception $e) {
	    throw new UnexpectedException("undeclared checked exception", $e);
	}
	
    }
    
    /**
     * Value-returning call. On the new protocol the result of invoke is cast directly. Otherwise
     * invoke runs first and the reply is then read from the call's input stream, where an
     * IOException or ClassNotFoundException becomes an UnmarshalException. A reply of another type
     * fails the cast with ClassCastException, which passes through as a runtime exception.
     */
    public String getClassname() throws RemoteException {
	try {
	    if (useNewInvoke) {
		// The argument array is null because the method takes no parameters.
		return (String) ref.invoke(this, $method_getClassname_2, null, 730798122667328532L);
	    }
	    RemoteCall $call = ref.newCall(this, operations, 2, interfaceHash);
	    ref.invoke($call);
	    java.lang.String $result;
	    try {
		java.io.ObjectInput $in = $call.getInputStream();
		$result = (java.lang.String) $in.readObject();
	    } catch (java.io.IOException $e) {
		throw new UnmarshalException("error unmarshalling return", $e);
	    } catch (java.lang.ClassNotFoundException $e) {
		throw new UnmarshalException("error unmarshalling return", $e);
	    } finally {
		// done runs whether reading succeeds or fails, so the remote reference can clean up or
		// reuse the call's connection.
		ref.done($call);
	    }
	    return $result;
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (RemoteException $e) {
	    throw $e;
	} catch (Exception $e) {
	    throw new UnexpectedException("undeclared checked exception", $e);
	}
	
    }
    
    /**
     * Same protocol as getClassname, using operation 3; the reply must be a URI.
     */
    public URI getCodeBaseURI() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (URI) ref.invoke(this, $method_getCodeBaseURI_3, null, 5472462564696981978L);
	    }
	    RemoteCall $call = ref.newCall(this, operations, 3, interfaceHash);
	    ref.invoke($call);
	    java.net.URI $result;
	    try {
		java.io.ObjectInput $in = $call.getInputStream();
		$result = (java.net.URI) $in.readObject();
	    } catch (java.io.IOException $e) {
		throw new UnmarshalException("error unmarshalling return", $e);
	    } catch (java.lang.ClassNotFoundException $e) {
		throw new UnmarshalException("error unmarshalling return", $e);
	    } finally {
		ref.done($call);
	    }
	    return $result;
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (RemoteException $e) {
	    throw $e;
	} catch (Exception $e) {
	    throw new UnexpectedException("undeclared checked exception", $e);
	}
	
    }
    
    /**
     * Same protocol as getClassname, using operation 4 and a negative method hash.
     */
    public String getID() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (String) ref.invoke(this, $method_getID_4, null, -3973066801809333383L);
	    }
	    RemoteCall $call = ref.newCall(this, operations, 4, interfaceHash);
	    ref.invoke($call);
	    java.lang.String $result;
	    try {
		java.io.ObjectInput $in = $call.getInputStream();
		$result = (java.lang.String) $in.readObject();
	    } catch (java.io.IOException $e) {
		throw new UnmarshalException("error unmarshalling return", $e);
	    } catch (java.lang.ClassNotFoundException $e) {
		throw new UnmarshalException("error unmarshalling return", $e);
	    } finally {
		ref.done($call);
	    }
	    return $result;
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (RemoteException $e) {
	    throw $e;
	} catch (Exception $e) {
	    throw new UnexpectedException("undeclared checked exception", $e);
	}
	
    }
    
    /**
     * Same protocol as getClassname, using operation 5. The received object must be a Value array
     * for the cast to succeed, and a null reply is returned as null.
     */
    public Value[] getParameters() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (Value[]) ref.invoke(this, $method_getParameters_5, null, -2047803649749212407L);
	    }
	    RemoteCall $call = ref.newCall(this, operations, 5, interfaceHash);
	    ref.invoke($call);
	    net.pribezo.lang.Value[] $result;
	    try {
		java.io.ObjectInput $in = $call.getInputStream();
		$result = (net.pribezo.lang.Value[]) $in.readObject();
	    } catch (java.io.IOException $e) {
		throw new UnmarshalException("error unmarshalling return", $e);
	    } catch (java.lang.ClassNotFoundException $e) {
		throw new UnmarshalException("error unmarshalling return", $e);
	    } finally {
		ref.done($call);
	    }
	    return $result;
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (RemoteException $e) {
	    throw $e;
	} catch (Exception $e) {
	    throw new UnexpectedException("undeclared checked exception", $e);
	}
	
    }
    
    /**
     * Same protocol as getClassname, using operation 6.
     */
    public String getTitle() throws RemoteException {
	try {
	    if (useNewInvoke) {
		return (String) ref.invoke(this, $method_getTitle_6, null, -177104979743084081L);
	    }
	    RemoteCall $call = ref.newCall(this, operations, 6, interfaceHash);
	    ref.invoke($call);
	    java.lang.String $result;
	    try {
		java.io.ObjectInput $in = $call.getInputStream();
		$result = (java.lang.String) $in.readObject();
	    } catch (java.io.IOException $e) {
		throw new UnmarshalException("error unmarshalling return", $e);
	    } catch (java.lang.ClassNotFoundException $e) {
		throw new UnmarshalException("error unmarshalling return", $e);
	    } finally {
		ref.done($call);
	    }
	    return $result;
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (RemoteException $e) {
	    throw $e;
	} catch (Exception $e) {
	    throw new UnexpectedException("undeclared checked exception", $e);
	}
	
    }
    
    /**
     * Mirrors addCodeBaseListener, using operation 7 and its own method hash.
     */
    public void removeCodeBaseListener(CodeBaseListener listener) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_removeCodeBaseListener_7, new java.lang.Object[] {listener},	-2482000301369471298L);
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 7, interfaceHash);
		java.io.ObjectOutput $out;
		try {
		    $out = $call.getOutputStream();
		    $out.writeObject(listener);
		} catch (java.io.IOException $e) {
		    throw new MarshalException("error marshalling arguments", $e);
		}
		ref.invoke($call);
		ref.done($call);
	    }
	    
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (RemoteException $e) {
	    throw $e;
	} catch (Exception $e) {
	    throw new UnexpectedException("undeclared checked exception", $e);
	}
	
    }
    
    /**
     * Mirrors addLayoutListener, using operation 8, the last entry in operations.
     */
    public void removeLayoutListener(LayoutListener listener) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_removeLayoutListener_8, new java.lang.Object[] {listener},	4116349056381758159L);
	    } else {
		RemoteCall $call = ref.newCall(this, operations, 8, interfaceHash);
		java.io.ObjectOutput $out;
		try {
		    $out = $call.getOutputStream();
		    $out.writeObject(listener);
		} catch (java.io.IOException $e) {
		    throw new MarshalException("error marshalling arguments", $e);
		}
		ref.invoke($call);
		ref.done($call);
	    }
	    
	} catch (RuntimeException $e) {
	    throw $e;
	} catch (RemoteException $e) {
	    throw $e;
	} catch (Exception $e) {
	    throw new UnexpectedException("undeclared checked exception", $e);
	}
	
    }
    
}

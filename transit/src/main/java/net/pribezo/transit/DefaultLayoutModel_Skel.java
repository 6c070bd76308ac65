/*
 * Server-side dispatcher for a DefaultLayoutModel exported over Java RMI: it reads the call's
 * arguments, invokes the matching method on the target and writes the result back. A caller names
 * the method in one of two ways: a non-negative operation number, accepted only with the matching
 * interface hash, or a negative number plus a per-method hash that maps to the same numbers. For
 * every operation, arguments are read and the input stream released before the server method runs,
 * and the result stream is opened afterwards.
 */
package net.pribezo.transit;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class DefaultLayoutModel_Skel implements Skeleton {
    
    /**
     * Indexed by operation number. The order must match the switch in dispatch and the operation
     * order used by callers.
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
     * Callers sending a non-negative operation number must send exactly this value.
     */
    private static final long interfaceHash = 3799807821211462887L;
    
    /**
     * Returns a copy so callers cannot change the shared array.
     */
    public Operation[] getOperations() {
	return operations.clone();
    }
    
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// A negative opnum means the method is identified by hash, and each hash maps to the index of
	// its entry in operations. For example, the value the host stub sends for getID maps here to
	// 4, the position of String getID().
	if (opnum < 0) {
	    if (hash == 2492496837729903772L) {
		opnum = 0;
	    } else if (hash == 5704413084555600332L) {
		opnum = 1;
	    } else if (hash == 730798122667328532L) {
		opnum = 2;
	    } else if (hash == 5472462564696981978L) {
		opnum = 3;
	    } else if (hash == -3973066801809333383L) {
		opnum = 4;
	    } else if (hash == -2047803649749212407L) {
		opnum = 5;
	    } else if (hash == -177104979743084081L) {
		opnum = 6;
	    } else if (hash == -2482000301369471298L) {
		opnum = 7;
	    } else if (hash == 4116349056381758159L) {
		opnum = 8;
	    } else {
		// An unknown hash is rejected before the target object is touched.
		throw new UnmarshalException("invalid method hash");
	    }
	    
	} else {
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	    
	}
	
	// Throws ClassCastException if the exported object is not a DefaultLayoutModel.
	DefaultLayoutModel server = (DefaultLayoutModel) obj;
	switch (opnum) {
	case 0:
	{
	    net.pribezo.transit.model.CodeBaseListener listener;
	    try {
		ObjectInput in = call.getInputStream();
		listener = 
		    (net.pribezo.transit.model.CodeBaseListener) in.readObject();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", 
		    e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", 
		    e);
	    } finally {
		// Released in finally so the input stream is freed even when the argument cannot be read,
		// before the listener is registered.
		call.releaseInputStream();
	    }
	    server.addCodeBaseListener(listener);
	    try {
		// A void method still opens the result stream, with true marking normal completion, and
		// writes nothing to it.
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 1:
	{
	    net.pribezo.transit.model.LayoutListener listener;
	    try {
		ObjectInput in = call.getInputStream();
		listener = 
		    (net.pribezo.transit.model.LayoutListener) in.readObject();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", 
		    e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", 
		    e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.addLayoutListener(listener);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 2:
	{
	    // With no arguments to read, the input stream is released before the server method runs.
	    call.releaseInputStream();
	    java.lang.String $result = server.getClassname();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 3:
	{
	    call.releaseInputStream();
	    java.net.URI $result = server.getCodeBaseURI();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 4:
	{
	    call.releaseInputStream();
	    java.lang.String $result = server.getID();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 5:
	{
	    call.releaseInputStream();
	    // The array goes out as a single object, so each element must be serializable for
	    // writeObject to succeed.
	    net.pribezo.lang.Value[] $result = server.getParameters();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 6:
	{
	    call.releaseInputStream();
	    java.lang.String $result = server.getTitle();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 7:
	{
	    net.pribezo.transit.model.CodeBaseListener listener;
	    try {
		ObjectInput in = call.getInputStream();
		listener = 
		    (net.pribezo.transit.model.CodeBaseListener) in.readObject();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", 
		    e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", 
		    e);
	    } finally {
		call.releaseInputStream();
	    }
	    // Mirror of case 0 for removal.
	    server.removeCodeBaseListener(listener);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	case 8:
	{
	    net.pribezo.transit.model.LayoutListener listener;
	    try {
		ObjectInput in = call.getInputStream();
		listener = 
		    (net.pribezo.transit.model.LayoutListener) in.readObject();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", 
		    e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", 
		    e);
	    } finally {
		call.releaseInputStream();
	    }
	    // Mirror of case 1 for removal.
	    server.removeLayoutListener(listener);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}

	default:
	    // Rejects any operation number outside 0 to 8 that arrived with a valid interface hash.
	    throw new UnmarshalException("invalid method number");
	}
    }
}

/*
 * Receives remote calls for a StandardLayoutModel on the server side. dispatch resolves one of
 * nine operations, reads a listener argument where the operation has one, calls the matching
 * method on the target and writes the result or an empty normal reply. Four operations add or
 * remove a CodeBaseListener or LayoutListener; each takes one argument and returns nothing. Five
 * are getters for the class name, code base URI, ID, parameter array and title; these take nothing
 * and return one object. The operations array defines the numbering, so the array, the hash table
 * in dispatch and the switch must change together.
 */
package net.pribezo.transit;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.URI;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

import net.pribezo.lang.Value;
import net.pribezo.transit.model.CodeBaseListener;
import net.pribezo.transit.model.LayoutListener;

public final class StandardLayoutModel_Skel implements Skeleton {
    /**
     * Entries are ordered by method name, and the index is the operation number. For example,
     * index 5 is getParameters, which returns a Value array.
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
	new Operation("void removeLayoutListener(net.pribezo.transit.model.LayoutListener)") };
    
    /**
     * Checked only when the caller sends a non-negative operation number. A mismatch ends the call
     * with SkeletonMismatchException before any argument is read.
     */
    private static final long interfaceHash = 3799807821211462887L;
    
    public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
	throws Exception
    {
	// With a negative opnum the hash alone picks the operation. For example, hash
	// -2047803649749212407 selects 5, getParameters. A hash outside these nine fails with
	// UnmarshalException before the target is touched.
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
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != interfaceHash) {
		throw new SkeletonMismatchException("interface hash mismatch");
	    }
	}
	
	// The cast fails with ClassCastException for any other target type. No state is kept between
	// calls, so one skeleton serves any number of them.
	StandardLayoutModel server = (StandardLayoutModel) obj;
	switch (opnum) {
	case 0: 
	{
	    CodeBaseListener $param_CodeBaseListener_1;
	    // begin decoding arguments
	    try {
		// Reading may have to load the listener's class. A missing class surfaces as
		// ClassNotFoundException and is wrapped the same way as an I/O failure.
		ObjectInput in = theCall.getInputStream();
		$param_CodeBaseListener_1 = (CodeBaseListener) in.readObject();
	    } catch (java.io.IOException $ex) {
		throw new UnmarshalException("error unmarshalling arguments",
		    $ex);
	    } catch (java.lang.ClassNotFoundException $ex) {
		throw new UnmarshalException("error unmarshalling arguments",
		    $ex);
	    } finally {
		// Released in finally, so the input side is freed before the server method runs and even
		// when decoding fails.
		theCall.releaseInputStream();
	    }
	    // end decoding arguments
	    server.addCodeBaseListener($param_CodeBaseListener_1);
	    try {
		// No value follows. Opening the result stream with true only reports normal completion to
		// the caller.
		theCall.getResultStream(true);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    return;
	}
	case 1: 
	{
	    LayoutListener $param_LayoutListener_1;
	    // begin decoding arguments
	    try {
		ObjectInput in = theCall.getInputStream();
		// A deserialized object of another type fails this cast with ClassCastException, which is
		// not wrapped in UnmarshalException.
		$param_LayoutListener_1 = (LayoutListener) in.readObject();
	    } catch (java.io.IOException $ex) {
		throw new UnmarshalException("error unmarshalling arguments",
		    $ex);
	    } catch (java.lang.ClassNotFoundException $ex) {
		throw new UnmarshalException("error unmarshalling arguments",
		    $ex);
	    } finally {
		theCall.releaseInputStream();
	    }
	    // end decoding arguments
	    server.addLayoutListener($param_LayoutListener_1);
	    try {
		theCall.getResultStream(true);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    return;
	}
	// Getters read no arguments but still release the input stream before opening the result
	// stream, the same order as the cases that read one.
	case 2: 
	{
	    // begin decoding arguments
	    theCall.releaseInputStream();
	    // end decoding arguments
	    String $result = server.getClassname();
	    // begin encoding return
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		// A null class name is written as a null reference, and the caller receives null.
		out.writeObject($result);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    return;
	}
	case 3: 
	{
	    // begin decoding arguments
	    theCall.releaseInputStream();
	    // end decoding arguments
	    URI $result = server.getCodeBaseURI();
	    // begin encoding return
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		// URI is serializable, so the code base URI travels to the caller by value.
		out.writeObject($result);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    return;
	}
	case 4: 
	{
	    // begin decoding arguments
	    theCall.releaseInputStream();
	    // end decoding arguments
	    String $result = server.getID();
	    // begin encoding return
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    return;
	}
	case 5: 
	{
	    // begin decoding arguments
	    theCall.releaseInputStream();
	    // end decoding arguments
	    Value[] $result = server.getParameters();
	    // begin encoding return
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		// The whole Value array is written as one object. An element that cannot be serialized
		// makes writeObject throw, reported as MarshalException.
		out.writeObject($result);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    return;
	}
	case 6: 
	{
	    // begin decoding arguments
	    theCall.releaseInputStream();
	    // end decoding arguments
	    String $result = server.getTitle();
	    // begin encoding return
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    return;
	}
	case 7: 
	{
	    CodeBaseListener $param_CodeBaseListener_1;
	    // begin decoding arguments
	    try {
		ObjectInput in = theCall.getInputStream();
		$param_CodeBaseListener_1 = (CodeBaseListener) in.readObject();
	    } catch (java.io.IOException $ex) {
		throw new UnmarshalException("error unmarshalling arguments",
		    $ex);
	    } catch (java.lang.ClassNotFoundException $ex) {
		throw new UnmarshalException("error unmarshalling arguments",
		    $ex);
	    } finally {
		theCall.releaseInputStream();
	    }
	    // end decoding arguments
	    server.removeCodeBaseListener($param_CodeBaseListener_1);
	    try {
		theCall.getResultStream(true);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    return;
	}
	case 8: 
	{
	    LayoutListener $param_LayoutListener_1;
	    // begin decoding arguments
	    try {
		ObjectInput in = theCall.getInputStream();
		$param_LayoutListener_1 = (LayoutListener) in.readObject();
	    } catch (java.io.IOException $ex) {
		throw new UnmarshalException("error unmarshalling arguments",
		    $ex);
	    } catch (java.lang.ClassNotFoundException $ex) {
		throw new UnmarshalException("error unmarshalling arguments",
		    $ex);
	    } finally {
		theCall.releaseInputStream();
	    }
	    // end decoding arguments
	    server.removeLayoutListener($param_LayoutListener_1);
	    // Removal replies the same way as addition. Any exception thrown by the server method was
	    // already left to propagate out of dispatch before this point.
	    try {
		theCall.getResultStream(true);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    return;
	}
	default: 
	    // Only a non-negative opnum of 9 or more arrives here, because the hash lookup yields 0 to
	    // 8 or throws.
	    throw new UnmarshalException("invalid method number");
	}
    }
    
    public Operation[] getOperations() {
	// Returns a fresh copy each time, so no caller can change the operation numbering that
	// dispatch relies on.
	return operations.clone();
    }
}

/*
 * Receives remote calls for a DefaultTransitModel on the server side. dispatch picks one of four
 * operations, reads a listener argument from the call's input stream where there is one, and calls
 * the matching method on the target. It then writes the result, or an empty normal reply for the
 * void methods. The operation number either arrives directly, checked against the single interface
 * hash, or arrives negative with a per-method hash that selects the index. The operations array,
 * the hash table and the switch share one numbering, so none can be reordered alone.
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

import net.pribezo.transit.model.CacheModel;
import net.pribezo.transit.model.DisposalListener;
import net.pribezo.transit.model.ProxyModel;

public final class DefaultTransitModel_Skel implements Skeleton {
    /**
     * The index in this array is the operation number the switch in dispatch uses. getOperations
     * hands out only copies, so callers cannot reorder or replace entries.
     */
    private static final Operation[] operations = { 
	new Operation("void addDisposalListener(net.pribezo.transit.model.DisposalListener)"), 
	new Operation("net.pribezo.transit.model.CacheModel getCacheModel()"), 
	new Operation("net.pribezo.transit.model.ProxyModel getProxyModel()"), 
	new Operation("void removeDisposalListener(net.pribezo.transit.model.DisposalListener)") };
    
    /**
     * Checked only when the caller sends a non-negative operation number. A different value means
     * caller and skeleton disagree on the interface, and the call fails before anything is read.
     */
    private static final long interfaceHash = 4984546202762417228L;
    
    public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
	throws Exception
    {
	// A negative opnum means the caller named the method by its hash. For example, opnum -1 with
	// hash 6652814639693174607 becomes operation 1, getCacheModel. Unknown hashes fail with
	// UnmarshalException.
	if (opnum < 0) {
	    if (hash == 1182203368360059065L) {
		opnum = 0;
	    } else if (hash == 6652814639693174607L) {
		opnum = 1;
	    } else if (hash == 2523499399127867470L) {
		opnum = 2;
	    } else if (hash == -5856343020507123569L) {
		opnum = 3;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != interfaceHash) {
		throw new SkeletonMismatchException("interface hash mismatch");
	    }
	}
	
	// The cast fails with ClassCastException if obj is not a DefaultTransitModel. The skeleton
	// holds no per-call state, so one instance can serve any target.
	DefaultTransitModel server = (DefaultTransitModel) obj;
	switch (opnum) {
	case 0: 
	{
	    DisposalListener $param_DisposalListener_1;
	    // begin decoding arguments
	    try {
		ObjectInput in = theCall.getInputStream();
		// A stream holding some other type fails this cast with ClassCastException, which is not
		// wrapped in UnmarshalException.
		$param_DisposalListener_1 = (DisposalListener) in.readObject();
	    } catch (java.io.IOException $ex) {
		throw new UnmarshalException("error unmarshalling arguments",
		    $ex);
	    } catch (java.lang.ClassNotFoundException $ex) {
		throw new UnmarshalException("error unmarshalling arguments",
		    $ex);
	    } finally {
		// Released in finally, so the input side is freed before the server method runs and also
		// when decoding fails.
		theCall.releaseInputStream();
	    }
	    // end decoding arguments
	    server.addDisposalListener($param_DisposalListener_1);
	    try {
		// A void method writes nothing, but opening the result stream with true still tells the
		// caller that the call completed normally.
		theCall.getResultStream(true);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    return;
	}
	case 1: 
	{
	    // begin decoding arguments
	    theCall.releaseInputStream();
	    // end decoding arguments
	    CacheModel $result = server.getCacheModel();
	    // begin encoding return
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		// The result, possibly null, is serialized as the reply. A value that cannot be written
		// surfaces as MarshalException.
		out.writeObject($result);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    return;
	}
	case 2: 
	{
	    // begin decoding arguments
	    theCall.releaseInputStream();
	    // end decoding arguments
	    ProxyModel $result = server.getProxyModel();
	    // begin encoding return
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    return;
	}
	case 3: 
	{
	    DisposalListener $param_DisposalListener_1;
	    // begin decoding arguments
	    try {
		ObjectInput in = theCall.getInputStream();
		$param_DisposalListener_1 = (DisposalListener) in.readObject();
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
	    server.removeDisposalListener($param_DisposalListener_1);
	    try {
		theCall.getResultStream(true);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    return;
	}
	default: 
	    // Reached only for a non-negative opnum above 3, because the hash lookup yields 0 to 3 or
	    // throws.
	    throw new UnmarshalException("invalid method number");
	}
    }
    
    public Operation[] getOperations() {
	// Returns a copy, so no caller can alter the shared table that fixes operation numbers.
	return operations.clone();
    }
}

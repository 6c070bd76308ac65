/*
 * Server-side dispatcher for calls aimed at a DefaultResourceHost through its four host-event
 * methods. dispatch identifies the operation in one of two ways: by a per-method hash when the
 * caller passes a negative operation number, or by an operation number checked against the
 * interface hash. It then reads the single event argument, releases the input stream, calls the
 * matching method on the target and opens a normal result stream with nothing written to it.
 * getOperations hands out a copy of the operation table.
 */
package net.pribezo.transit;

import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class DefaultResourceHost_Skel
    implements Skeleton
{
    /**
     * Index order is the operation number used in dispatch and by the matching stub, which keeps
     * the same table.
     */
    private static final Operation[] operations = {
	new Operation("void hostChanged(net.pribezo.transit.model.HostChangeEvent)"),
	new Operation("void layoutChanged(net.pribezo.transit.model.HostLayoutEvent)"),
	new Operation("void nameChanged(net.pribezo.transit.model.HostNameEvent)"),
	new Operation("void priorityChanged(net.pribezo.transit.model.HostPriorityEvent)")
    };
    
    /**
     * Must equal the stub's interfaceHash; numbered calls carrying any other value are refused.
     */
    private static final long interfaceHash = 4704473061396675508L;
    
    
    
    public void dispatch(Remote $obj, RemoteCall $call, int $opnum, long $hash)
	throws java.lang.Exception
    {
	// A negative number marks a call made by hash. For example, a hostChanged call from the stub's
	// reflective path arrives with opnum below zero and hash -1769629023772982877L, which maps to
	// case 0.
	if ($opnum < 0) {
	    if ($hash == -1769629023772982877L) {
		$opnum = 0;
	    } else if ($hash == 730468599847679011L) {
		$opnum = 1;
	    } else if ($hash == 7857637032705399019L) {
		$opnum = 2;
	    } else if ($hash == -3584809515267337708L) {
		$opnum = 3;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // Numbered calls are accepted only if the caller was built against the same interface
	    // hash.
	    if ($hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	
	// A target of any other type fails here with ClassCastException before any argument is read.
	DefaultResourceHost $server = (DefaultResourceHost) $obj;
	switch ($opnum) {
	case 0:
	{
	    net.pribezo.transit.model.HostChangeEvent $param_HostChangeEvent_event_1;
	    try {
		ObjectInput $stream = $call.getInputStream();
		$param_HostChangeEvent_event_1 = (net.pribezo.transit.model.HostChangeEvent) $stream.readObject();
	    } catch (java.io.IOException $ex) {
		throw new UnmarshalException("error unmarshalling arguments", $ex);
	    } catch (java.lang.ClassNotFoundException $ex) {
		throw new UnmarshalException("error unmarshalling arguments", $ex);
	    } finally {
		// Released in finally, so the stream is given back whether or not the argument could be
		// read, and before the host method runs.
		$call.releaseInputStream();
	    }
	    // An exception from the host method leaves dispatch before a result stream is opened here.
	    $server.hostChanged($param_HostChangeEvent_event_1);
	    try {
		// true marks a normal return; nothing is written because the method is void.
		$call.getResultStream(true);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    break;
	}
	case 1:
	{
	    net.pribezo.transit.model.HostLayoutEvent $param_HostLayoutEvent_event_1;
	    try {
		ObjectInput $stream = $call.getInputStream();
		$param_HostLayoutEvent_event_1 = (net.pribezo.transit.model.HostLayoutEvent) $stream.readObject();
	    } catch (java.io.IOException $ex) {
		throw new UnmarshalException("error unmarshalling arguments", $ex);
	    } catch (java.lang.ClassNotFoundException $ex) {
		throw new UnmarshalException("error unmarshalling arguments", $ex);
	    } finally {
		$call.releaseInputStream();
	    }
	    $server.layoutChanged($param_HostLayoutEvent_event_1);
	    try {
		$call.getResultStream(true);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    break;
	}
	case 2:
	{
	    net.pribezo.transit.model.HostNameEvent $param_HostNameEvent_event_1;
	    try {
		ObjectInput $stream = $call.getInputStream();
		$param_HostNameEvent_event_1 = (net.pribezo.transit.model.HostNameEvent) $stream.readObject();
	    } catch (java.io.IOException $ex) {
		throw new UnmarshalException("error unmarshalling arguments", $ex);
	    } catch (java.lang.ClassNotFoundException $ex) {
		throw new UnmarshalException("error unmarshalling arguments", $ex);
	    } finally {
		$call.releaseInputStream();
	    }
	    $server.nameChanged($param_HostNameEvent_event_1);
	    try {
		$call.getResultStream(true);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    break;
	}
	case 3:
	{
	    net.pribezo.transit.model.HostPriorityEvent $param_HostPriorityEvent_event_1;
	    try {
		ObjectInput $stream = $call.getInputStream();
		$param_HostPriorityEvent_event_1 = (net.pribezo.transit.model.HostPriorityEvent) $stream.readObject();
	    } catch (java.io.IOException $ex) {
		throw new UnmarshalException("error unmarshalling arguments", $ex);
	    } catch (java.lang.ClassNotFoundException $ex) {
		throw new UnmarshalException("error unmarshalling arguments", $ex);
	    } finally {
		$call.releaseInputStream();
	    }
	    $server.priorityChanged($param_HostPriorityEvent_event_1);
	    try {
		$call.getResultStream(true);
	    } catch (java.io.IOException $ex) {
		throw new MarshalException("error marshalling return", $ex);
	    }
	    break;
	}
        default:
            // Reached only by a non-negative opnum of 4 or more, since the hash branch either
            // assigns 0 to 3 or throws.
            throw new UnmarshalException("invalid method number");
	}
    }

    /**
     * Returns the operations of this skeleton.
     * @return the operations
     */
    public Operation[] getOperations()
    {
        // Returns a copy, so callers cannot reorder or replace entries in the shared static table.
        return operations.clone();
    }
    
}

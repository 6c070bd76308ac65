/*
 * Server-side RMI dispatcher for a layout registry. The runtime hands it each incoming call
 * together with an operation number and a hash, and it resolves which of the four registry methods
 * to run. It reads that method's arguments from the call, invokes the method on the target
 * DefaultLayoutRegistryModel and writes back any result. A negative operation number means the
 * caller identified the method by its hash alone. Otherwise the number indexes operations and the
 * hash must equal interfaceHash.
 */
package net.pribezo.transit;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class DefaultLayoutRegistryModel_Skel
    implements Skeleton
{
    /**
     * The order fixes operation numbers 0 to 3, which the switch in dispatch relies on and
     * getOperations returns.
     */
    private static final Operation[] operations = {
	new Operation("void addLayoutRegistryListener(net.pribezo.transit.model.LayoutRegistryListener)"),
	new Operation("net.pribezo.transit.model.LayoutModel getLayoutModel(java.lang.String)"),
	new Operation("net.pribezo.transit.model.LayoutModel getLayoutModels()[]"),
	new Operation("void removeLayoutRegistryListener(net.pribezo.transit.model.LayoutRegistryListener)")
    };
    
    /**
     * Must equal the hash sent by callers that use operation numbers; any other value aborts
     * dispatch before the target object is touched.
     */
    private static final long interfaceHash = 2778062346986895048L;
    
    /**
     * Creates a new instance of <code>DefaultLayoutRegistryModel_Skel</code>.
     */
    public DefaultLayoutRegistryModel_Skel() {
    }
    
    public void dispatch(Remote $obj, RemoteCall $call, int $opnum, long $hash)
	throws Exception
    {
	// For a negative number, each known method hash maps to its position in operations, and an
	// unknown hash is rejected with UnmarshalException.
	if ($opnum < 0) {
	    if ($hash == -6945303794196023515L) {
		$opnum = 0;
	    } else if ($hash == -7580060844750664655L) {
		$opnum = 1;
	    } else if ($hash == -7144922850683782514L) {
		$opnum = 2;
	    } else if ($hash == 7507011869025157190L) {
		$opnum = 3;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	    
	} else {
	    if ($hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	    
	}
	// Throws ClassCastException if the object being dispatched to is not a
	// DefaultLayoutRegistryModel.
	DefaultLayoutRegistryModel $server = (DefaultLayoutRegistryModel) $obj;
	switch ($opnum) {
	case 0:
	{
	    net.pribezo.transit.model.LayoutRegistryListener $param_LayoutRegistryListener_1;
	    try {
		java.io.ObjectInput $in = $call.getInputStream();
		$param_LayoutRegistryListener_1 = (net.pribezo.transit.model.LayoutRegistryListener) $in.readObject();
	    } catch (java.io.IOException $e) {
		throw new UnmarshalException("error unmarshalling arguments", $e);
	    } catch (java.lang.ClassNotFoundException $e) {
		throw new UnmarshalException("error unmarshalling arguments", $e);
	    } finally {
		// Releasing the input in finally frees it even when argument reading fails, and always
		// before the server method runs.
		$call.releaseInputStream();
	    }
	    $server.addLayoutRegistryListener($param_LayoutRegistryListener_1);
	    try {
		// Opens a result stream even for a void method. The true marks a normal return, and
		// nothing is written to the stream.
		$call.getResultStream(true);
	    } catch (java.io.IOException $e) {
		throw new MarshalException("error marshalling return", $e);
	    }
	    break;
	}
	
	case 1:
	{
	    java.lang.String $param_String_2;
	    try {
		java.io.ObjectInput $in = $call.getInputStream();
		$param_String_2 = (java.lang.String) $in.readObject();
	    } catch (java.io.IOException $e) {
		throw new UnmarshalException("error unmarshalling arguments", $e);
	    } catch (java.lang.ClassNotFoundException $e) {
		throw new UnmarshalException("error unmarshalling arguments", $e);
	    } finally {
		$call.releaseInputStream();
	    }
	    net.pribezo.transit.model.LayoutModel $result = $server.getLayoutModel($param_String_2);
	    try {
		java.io.ObjectOutput $out = $call.getResultStream(true);
		$out.writeObject($result);
	    } catch (java.io.IOException $e) {
		throw new MarshalException("error marshalling return", $e);
	    }
	    break;
	}
	
	case 2:
	{
	    // There are no arguments to read, but the input stream is still released before the method
	    // runs.
	    $call.releaseInputStream();
	    net.pribezo.transit.model.LayoutModel[] $result = $server.getLayoutModels();
	    try {
		java.io.ObjectOutput $out = $call.getResultStream(true);
		$out.writeObject($result);
	    } catch (java.io.IOException $e) {
		throw new MarshalException("error marshalling return", $e);
	    }
	    break;
	}
	
	case 3:
	{
	    net.pribezo.transit.model.LayoutRegistryListener $param_LayoutRegistryListener_3;
	    try {
		java.io.ObjectInput $in = $call.getInputStream();
		$param_LayoutRegistryListener_3 = (net.pribezo.transit.model.LayoutRegistryListener) $in.readObject();
	    } catch (java.io.IOException $e) {
		throw new UnmarshalException("error unmarshalling arguments", $e);
	    } catch (java.lang.ClassNotFoundException $e) {
		throw new UnmarshalException("error unmarshalling arguments", $e);
	    } finally {
		$call.releaseInputStream();
	    }
	    $server.removeLayoutRegistryListener($param_LayoutRegistryListener_3);
	    try {
		$call.getResultStream(true);
	    } catch (java.io.IOException $e) {
		throw new MarshalException("error marshalling return", $e);
	    }
	    break;
	}
	
	default:
	    // Reached when a non-negative number is past the last operation, after the interface hash
	    // has already matched.
	    throw new UnmarshalException("invalid method number");
	}
	
    }
    
    public Operation[] getOperations() {
	// Returns a copy, so callers cannot replace entries in the shared table that fixes operation
	// numbers.
	return operations.clone();
    }
    
}

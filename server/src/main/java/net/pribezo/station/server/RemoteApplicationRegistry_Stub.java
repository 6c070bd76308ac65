/*
 * Client-side Java RMI stub for ApplicationRegistry that owns no registry data and forwards every
 * call across the network. Each method packs its arguments into an Object array (null when there
 * are none) and passes it, with the matching reflected Method and a fixed hash, to the RemoteRef
 * held by RemoteStub. It then casts the returned Object to the declared type. Runtime exceptions
 * and each method's declared checked exceptions are rethrown unchanged, and any other checked
 * exception is wrapped in UnexpectedException. Callers therefore only ever see exception types
 * that the interface declares.
 */
package net.pribezo.station.server;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.pribezo.lang.DuplicateKeyException;
import net.pribezo.lang.UnknownKeyException;
import net.pribezo.station.ApplicationRegistry;
import net.pribezo.station.RegistryListener;
import net.pribezo.station.info.ApplicationDescriptor;

public final class RemoteApplicationRegistry_Stub
    extends RemoteStub
    implements ApplicationRegistry, Remote
{
    /**
     * The stub is itself serialized when it is handed to clients, so this value must match on both
     * sides or deserialization fails with InvalidClassException.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Each Method field is set once by the static initializer and read by exactly one forwarding
     * method.
     */
    private static Method $method_addApplicationDescriptor_0;
    private static Method $method_addRegistryListener_1;
    private static Method $method_flush_2;
    private static Method $method_getApplicationDescriptor_3;
    private static Method $method_getApplicationDescriptorCount_4;
    private static Method $method_getApplicationDescriptors_5;
    private static Method $method_getKeys_6;
    private static Method $method_removeApplicationDescriptor_7;
    private static Method $method_removeRegistryListener_8;
    private static Method $method_updateApplicationDescriptor_9;
    
    // Resolve the remote interface methods once; each call below passes its method hash to the remote reference.
    static {
	try {
	    $method_addApplicationDescriptor_0 = ApplicationRegistry.class.getMethod("addApplicationDescriptor", new Class[] {String.class, ApplicationDescriptor.class});
	    $method_addRegistryListener_1 = ApplicationRegistry.class.getMethod("addRegistryListener", new Class[] {RegistryListener.class});
	    $method_flush_2 = ApplicationRegistry.class.getMethod("flush", new Class[] {});
	    $method_getApplicationDescriptor_3 = ApplicationRegistry.class.getMethod("getApplicationDescriptor", new Class[] {String.class});
	    $method_getApplicationDescriptorCount_4 = ApplicationRegistry.class.getMethod("getApplicationDescriptorCount", new Class[] {});
	    $method_getApplicationDescriptors_5 = ApplicationRegistry.class.getMethod("getApplicationDescriptors", new Class[] {});
	    $method_getKeys_6 = ApplicationRegistry.class.getMethod("getKeys", new Class[] {});
	    $method_removeApplicationDescriptor_7 = ApplicationRegistry.class.getMethod("removeApplicationDescriptor", new Class[] {String.class});
	    $method_removeRegistryListener_8 = ApplicationRegistry.class.getMethod("removeRegistryListener", new Class[] {RegistryListener.class});
	    $method_updateApplicationDescriptor_9 = ApplicationRegistry.class.getMethod("updateApplicationDescriptor", new Class[] {String.class, ApplicationDescriptor.class});
	} catch (NoSuchMethodException e) {
	    // Static initializers cannot throw checked exceptions, so a signature mismatch between
	    // ApplicationRegistry and these lookups becomes an Error and the class fails to initialize
	    // instead of failing later on a call.
	    throw new NoSuchMethodError("stub class initialization failed");
	}
    }
    
    /**
     * The reference is supplied by the RMI runtime, and every method below goes through it, so the
     * stub keeps no other state.
     */
    public RemoteApplicationRegistry_Stub(RemoteRef ref) {
	super(ref);
    }
    
    /**
     * The catch order matters: RuntimeException must come before Exception, or the final clause
     * would wrap it. DuplicateKeyException is listed on its own so that a duplicate key reported
     * by the server reaches the caller as that type.
     */
    public void addApplicationDescriptor(String key, ApplicationDescriptor descriptor) throws RemoteException, DuplicateKeyException {
	try {
	    ref.invoke(this, $method_addApplicationDescriptor_0, new Object[] {key, descriptor}, -9222424745163843749L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (DuplicateKeyException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void addRegistryListener(RegistryListener listener) throws RemoteException {
	try {
	    ref.invoke(this, $method_addRegistryListener_1, new Object[] {listener}, -2767610228505830806L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * RemoteException is a subclass of IOException, so this method needs only one IOException
     * clause to pass both through unwrapped.
     */
    public void flush() throws IOException, RemoteException {
	try {
	    // The null argument array is how a call with no parameters is sent.
	    ref.invoke(this, $method_flush_2, null, 5055409455670303531L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (IOException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public ApplicationDescriptor getApplicationDescriptor(String key) throws RemoteException, UnknownKeyException {
	try {
	    Object $result = ref.invoke(this, $method_getApplicationDescriptor_3, new Object[] {key}, -7704576908893886855L);
	    // A null result from the server passes through this cast as null.
	    return ((ApplicationDescriptor) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (UnknownKeyException e) {
	    // UnknownKeyException is rethrown as is, so a missing key on the server surfaces to the
	    // caller with its declared type.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public int getApplicationDescriptorCount() throws RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_getApplicationDescriptorCount_4, null, 4015609988096788525L);
	    // The int return value travels boxed as an Integer and is unboxed here.
	    return ((Integer) $result).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public ApplicationDescriptor[] getApplicationDescriptors() throws RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_getApplicationDescriptors_5, null, 7221723313221432155L);
	    // The array arrives as a deserialized copy, so changing it does not change the registry on
	    // the server.
	    return ((ApplicationDescriptor[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public String[] getKeys() throws RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_getKeys_6, null, -8766509115178174665L);
	    // The same rule applies to the keys array: editing it affects only the caller's copy.
	    return ((String[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void removeApplicationDescriptor(String key) throws RemoteException, UnknownKeyException {
	try {
	    // This follows the same pattern as getApplicationDescriptor: a missing key arrives as
	    // UnknownKeyException, and anything else undeclared is wrapped.
	    ref.invoke(this, $method_removeApplicationDescriptor_7, new Object[] {key}, -2593440272306729697L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (UnknownKeyException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void removeRegistryListener(RegistryListener listener) throws RemoteException {
	try {
	    // The listener is sent as an argument exactly as in addRegistryListener. Whether the
	    // server finds the earlier registration depends on how it compares the received object.
	    ref.invoke(this, $method_removeRegistryListener_8, new Object[] {listener}, 703899668162944299L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void updateApplicationDescriptor(String key, ApplicationDescriptor descriptor) throws RemoteException, UnknownKeyException {
	try {
	    // Unlike addApplicationDescriptor, this call declares UnknownKeyException rather than
	    // DuplicateKeyException, so the server's report that a key is missing surfaces as that
	    // type.
	    ref.invoke(this, $method_updateApplicationDescriptor_9, new Object[] {key, descriptor}, 4689541288796533501L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (UnknownKeyException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
}

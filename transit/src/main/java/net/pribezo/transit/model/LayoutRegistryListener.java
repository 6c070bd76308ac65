package net.pribezo.transit.model;

import java.rmi.Remote;
import java.util.EventListener;

/**
 * Listens to the layout registry model. Nothing changes the registry after the start, so it has no notices.
 */
public interface LayoutRegistryListener extends EventListener, Remote
{
}

package net.pribezo.transit.model;

import java.rmi.Remote;
import java.util.EventListener;

/**
 * Listens to the proxy model. Nothing changes the proxy settings after the start, so it has no notices.
 */
public interface ProxyListener extends EventListener, Remote
{
}

package net.pribezo.transit.model;

import java.rmi.Remote;
import java.util.EventListener;

/**
 * Listens to a cache model. Nothing changes the cache model after the start, so it has no notices.
 */
public interface CacheListener extends EventListener, Remote
{
}

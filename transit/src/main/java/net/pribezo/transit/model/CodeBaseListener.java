package net.pribezo.transit.model;

import java.rmi.Remote;
import java.util.EventListener;

/**
 * Listens to a codebase model. Nothing changes the codebase after the start, so it has no notices.
 */
public interface CodeBaseListener extends EventListener, Remote
{
}

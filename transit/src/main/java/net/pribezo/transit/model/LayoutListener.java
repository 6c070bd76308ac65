package net.pribezo.transit.model;

import java.rmi.Remote;
import java.util.EventListener;

/**
 * Listens to a layout model. Nothing changes the layout after the start, so it has no notices.
 */
public interface LayoutListener extends EventListener, Remote
{
}

package net.pribezo.component;

import java.rmi.Remote;

/**
 * The services that a started component provides.
 */
public interface Provider extends Remote
{
}

package net.pribezo.station.server;

import net.pribezo.component.Component;
import net.pribezo.component.Provider;

/**
 * Stands for the component that a user supplies: it provides itself.
 */
public class HelloComponent implements Component, Provider
{
    public Provider getProvider()
    {
        return this;
    }
}

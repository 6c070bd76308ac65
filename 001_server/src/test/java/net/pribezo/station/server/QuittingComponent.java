package net.pribezo.station.server;

import net.pribezo.component.Component;
import net.pribezo.component.Provider;

/**
 * A component that ends its process by itself a second after it was made.
 */
public class QuittingComponent implements Component, Provider
{
    public QuittingComponent()
    {
        new Thread( () ->
        {
            try
            {
                Thread.sleep( 1000 );
            }
            catch( InterruptedException e )
            {
                // ends at once
            }
            System.exit( 0 );
        } ).start();
    }

    public Provider getProvider()
    {
        return this;
    }
}

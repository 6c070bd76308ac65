package net.pribezo.station.server;

/**
 * A component that ends its process by itself a second after it was made.
 */
public class QuittingComponent extends HelloComponent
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
}

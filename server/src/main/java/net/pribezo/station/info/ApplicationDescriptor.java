package net.pribezo.station.info;

import java.io.Serializable;

/**
 * What the station needs to launch an application: the component's class name, the classpath
 * added to the station's own, and how many seconds start() waits for the process to report that
 * it started.
 */
public final class ApplicationDescriptor implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String classname;
    private final String classpath;
    private final int startupTimeout;

    /**
     * @param classname the name of the class that implements the component
     * @param classpath the classpath added to the station's, in the platform's path form
     * @param startupTimeout the seconds that start() waits
     */
    public ApplicationDescriptor( String classname, String classpath, int startupTimeout )
    {
        this.classname = classname;
        this.classpath = classpath;
        this.startupTimeout = startupTimeout;
    }

    public String getClassname()
    {
        return classname;
    }

    public String getClasspath()
    {
        return classpath;
    }

    public int getStartupTimeout()
    {
        return startupTimeout;
    }
}

package net.pribezo.station;

/**
 * The state of an application's process.
 */
public enum ProcessState
{
    IDLE, STARTING, STARTED, STOPPING, STOPPED
}

/*
 * Declares an empty package-private class with no fields or methods.
 */
package it.h3g.areaclienti3.nwmonitoring;

class UnusedNetworkHelper
{
}

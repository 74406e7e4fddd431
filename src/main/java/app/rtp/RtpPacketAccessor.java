/*
 * Declares an empty package-private type that the RtpPacket constructor takes as a parameter.
 */
package app.rtp;

class RtpPacketAccessor {}

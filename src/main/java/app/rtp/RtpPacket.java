/*
 * Parses one RTP datagram into a packet of final header fields and a payload. parse reads the
 * fixed 12-byte header, any CSRC words and the rest of the buffer, loads them into a Builder, and
 * hands the Builder to the constructor, which copies the fields it keeps. equals, hashCode and
 * toString use header fields only.
 */
package app.rtp;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

public final class RtpPacket {
    /**
     * Shared zero-length array used as the default CSRC list and payload, so neither starts out
     * null.
     */
    private static final byte[] EMPTY_BYTES = new byte[0];
    public final boolean marker;
    public final byte payloadType;
    public final int sequenceNumber;
    public final byte[] payload;
    public final long timestamp;
    public final int ssrc;

    public static final class Builder {
        private byte payloadType;
        private int ssrc;
        private boolean padding;
        private boolean marker;
        private int sequenceNumber;
        private long timestamp;
        private byte[] csrc;
        private byte[] payload;

        public Builder() {
            this.csrc = RtpPacket.EMPTY_BYTES;
            this.payload = RtpPacket.EMPTY_BYTES;
        }

        public Builder setCsrc(byte[] csrc) {
            this.csrc = csrc;
            return this;
        }

        public Builder setMarker(boolean marker) {
            this.marker = marker;
            return this;
        }

        public Builder setPadding(boolean padding) {
            this.padding = padding;
            return this;
        }

        public Builder setPayload(byte[] payload) {
            this.payload = payload;
            return this;
        }

        public Builder setPayloadType(byte payloadType) {
            this.payloadType = payloadType;
            return this;
        }

        public Builder setSequenceNumber(int sequenceNumber) {
            // Values outside 0..65535 throw IllegalArgumentException from checkArgument; the mask
            // then keeps the value's low 16 bits.
            Assertions.checkArgument(sequenceNumber >= 0 && sequenceNumber <= 65535);
            this.sequenceNumber = sequenceNumber & 65535;
            return this;
        }

        public Builder setSsrc(int ssrc) {
            this.ssrc = ssrc;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }
    }

    @Nullable
    public static RtpPacket parse(ParsableByteArray data) {
        byte[] csrc;
        // Fewer bytes than the fixed header, so null is returned without reading anything.
        if (data.bytesLeft() < 12) {
            return null;
        }
        boolean padding = false;
        int firstByte = data.readUnsignedByte();
        // Bit 5 is the padding flag; bits 0 to 3, read below, give the CSRC count of 0 to 15.
        if ((firstByte >> 5 & 1) == 1) {
            padding = true;
        }
        // For a first byte of 0x80 (128): 128 >> 6 = 2, bit 5 is clear and the count is 0, so the
        // packet is accepted with no padding and no CSRCs.
        byte csrcCount = (byte) (firstByte & 15);
        // only RTP version 2 is accepted
        if ((byte) (firstByte >> 6) != 2) {
            return null;
        }
        int secondByte = data.readUnsignedByte();
        // e.g. 0xE0 (224): the top bit is set, so marker is true, and 224 & 127 = 96 is the
        // payload type.
        boolean marker = (secondByte >> 7 & 1) == 1;
        byte payloadType = (byte) (secondByte & Byte.MAX_VALUE);
        int sequenceNumber = data.readUnsignedShort();
        // Read as unsigned, so a timestamp above 2^31 stays positive in the long; ssrc, on the
        // next line, keeps the signed int form.
        long timestamp = data.readUnsignedInt();
        int ssrc = data.readInt();
        if (csrcCount > 0) {
            byte[] csrcBytes = new byte[csrcCount * 4];
            for (int i = 0; i < csrcCount; i++) {
                data.readBytes(csrcBytes, i * 4, 4);
            }
            csrc = csrcBytes;
        } else {
            csrc = RtpPacket.EMPTY_BYTES;
        }
        // Everything left after the header and the CSRC words becomes the payload, copied in one
        // read.
        byte[] payload = new byte[data.bytesLeft()];
        data.readBytes(payload, 0, data.bytesLeft());
        return new RtpPacket(new Builder().setPadding(padding).setMarker(marker).setPayloadType(payloadType).setSequenceNumber(sequenceNumber).setTimestamp(timestamp).setSsrc(ssrc).setCsrc(csrc).setPayload(payload), null);
    }

    RtpPacket(Builder builder, RtpPacketAccessor accessor) {
        boolean padding = builder.padding;
        this.marker = builder.marker;
        this.payloadType = builder.payloadType;
        this.sequenceNumber = builder.sequenceNumber;
        this.timestamp = builder.timestamp;
        this.ssrc = builder.ssrc;
        int csrcCount = builder.csrc.length / 4;
        // The builder's array is stored as is, so later changes to that array show in the packet.
        this.payload = builder.payload;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || RtpPacket.class != object.getClass()) {
            return false;
        }

        RtpPacket rtpPacket = (RtpPacket) object;
        // The payload is not compared, so two packets that match in these five header fields are
        // equal whatever they carry.
        return this.payloadType == rtpPacket.payloadType &&
            this.sequenceNumber == rtpPacket.sequenceNumber &&
            this.marker == rtpPacket.marker &&
            this.timestamp == rtpPacket.timestamp &&
            this.ssrc == rtpPacket.ssrc;
    }

    @Override
    public int hashCode() {
        // Mixes the same five fields that equals uses, starting from 17 * 31 = 527. e.g.
        // payloadType 96, seq 1, marker false gives ((623 * 31 + 1) * 31 + 0) * 31 = 18560754;
        // then the timestamp's two 32-bit halves are XORed into one int and added.
        int result = (((this.payloadType + 527) * 31 + this.sequenceNumber)
            * 31 + ((this.marker) ? 1 : 0)) * 31;
        long timestamp = this.timestamp;
        return (result + ((int) (timestamp ^ (timestamp >>> 32)))) * 31 + this.ssrc;
    }

    @Override
    public String toString() {
        // formatInvariant formats the same way in every locale; ssrc is printed in hex.
        return Util.formatInvariant("RtpPacket(payloadType=%d, seq=%d, timestamp=%d, ssrc=%x, marker=%b)",
            new Object[] {
            Byte.valueOf(this.payloadType),
            Integer.valueOf(this.sequenceNumber),
            Long.valueOf(this.timestamp),
            Integer.valueOf(this.ssrc),
            Boolean.valueOf(this.marker)});
    }
}

/*
 * Parses a status line into protocol, a three-digit code and a reason, and formats it back.
 */
package cn.evvitra.ad.total.mix.core;

import java.net.ProtocolException;

public final class StatusLine2 {
    public final com.lib.net.http.core.Protocol protocolVersion;
    public final int statusCode;
    public final String reason;

    public StatusLine2(com.lib.net.http.core.Protocol protocol, int code, String message) {
        this.protocolVersion = protocol;
        this.statusCode = code;
        this.reason = message;
    }

    public static StatusLine2 parse(final String statusLine) throws ProtocolException {
        final com.lib.net.http.core.Protocol protocol;
        int codeStart;

        // Two prefixes are accepted. The first needs a space at index 8 and a digit at index 7
        // that is 0 or 1, with the code starting at 9. The second always means HTTP_1_0, with the
        // code starting at 4.
        if (statusLine.startsWith(TextDecoder.decode(""))) {
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException(LineDecoder.decode("") + statusLine);
            }
            final int version = statusLine.charAt(7) - '0';
            if (version == 0) {
                protocol = com.lib.net.http.core.Protocol.HTTP_1_0;
            } else if (version == 1) {
                protocol = com.lib.net.http.core.Protocol.HTTP_1_1;
            } else {
                throw new ProtocolException(TextDecoder.decode("") + statusLine);
            }
            codeStart = 9;
        } else if (statusLine.startsWith(LineDecoder.decode(""))) {
            protocol = com.lib.net.http.core.Protocol.HTTP_1_0;
            codeStart = 4;
        } else {
            throw new ProtocolException(TextDecoder.decode("") + statusLine);
        }

        // Three code characters must follow. With codeStart 9 the code is substring(9, 12), so a
        // line of length 11 is rejected.
        if (statusLine.length() < codeStart + 3) {
            throw new ProtocolException(LineDecoder.decode("") + statusLine);
        }

        final int responseCode;
        try {
            responseCode = Integer.parseInt(statusLine.substring(codeStart, codeStart + 3));
        } catch (final NumberFormatException e) {
            throw new ProtocolException(TextDecoder.decode("") + statusLine);
        }

        // Any text after the code must be preceded by a space and becomes the reason. A line
        // ending right after the code gets an empty reason, never null.
        String statusText = "";
        if (statusLine.length() > codeStart + 3) {
            if (statusLine.charAt(codeStart + 3) != ' ') {
                throw new ProtocolException(LineDecoder.decode("") + statusLine);
            }
            statusText = statusLine.substring(codeStart + 4);
        }

        return new StatusLine2(protocol, responseCode, statusText);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // HTTP_1_0 selects one prefix and every other protocol the other. Since parse never leaves
        // reason null, an empty reason renders with a trailing space.
        sb.append(protocolVersion == com.lib.net.http.core.Protocol.HTTP_1_0 ? TextDecoder.decode("") : LineDecoder.decode(""));
        sb.append(' ');
        sb.append(statusCode);
        if (reason != null) {
            sb.append(' ');
            sb.append(reason);
        }
        return sb.toString();
    }
}

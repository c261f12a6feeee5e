/*
 * Parses a media-type string and keeps the raw input plus any charset parameter. TYPE_PATTERN must
 * match at the start of the input. PARAMETER_PATTERN is then applied repeatedly from where the
 * last match ended until the input is used up, and any unmatched remainder throws. Equality and
 * hashing use only the raw input string, so values that differ in case or spacing are not equal.
 */
package cn.evvitra.ad.total.mix.core;

import com.sdk.lib.shared.util.StringDecoderB;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MediaType2 {
    public static final Pattern TYPE_PATTERN = Pattern.compile(StringDecoderA.decode(""));
    public static final Pattern PARAMETER_PATTERN = Pattern.compile(StringDecoderB.decode(""));

    public final String value;
    public final String charset;

    public MediaType2(String value, String charset) {
        this.value = value;
        this.charset = charset;
    }

    public static MediaType2 parse(String input) {
        Matcher typeMatcher = TYPE_PATTERN.matcher(input);
        // lookingAt only needs a match at the start, and the parameter loop below accounts for the
        // rest of the input.
        if (!typeMatcher.lookingAt()) {
            throw new IllegalArgumentException(StringDecoderA.decode("") + input + '"');
        }

        typeMatcher.group(1).toLowerCase(Locale.US);
        typeMatcher.group(2).toLowerCase(Locale.US);

        String charset = null;
        Matcher parameterMatcher = PARAMETER_PATTERN.matcher(input);
        // Each pass limits the matcher to the unread tail and advances s to the end of the match,
        // so every character must belong to some parameter.
        for (int s = typeMatcher.end(); s < input.length(); s = parameterMatcher.end()) {
            parameterMatcher.region(s, input.length());
            if (!parameterMatcher.lookingAt()) {

                throw new IllegalArgumentException(
                        StringDecoderB.decode("") + input.substring(s) + StringDecoderA.decode("") + input + '"');
            }

            String name = parameterMatcher.group(1);
            // Parameters other than the charset one are checked for syntax and then skipped.
            if (name == null || !name.equalsIgnoreCase(StringDecoderB.decode(""))) {
                continue;
            }

            String charsetParameter;
            String token = parameterMatcher.group(2);
            if (token != null) {

                // A token wrapped in the quote markers and longer than two characters loses its
                // first and last character. Otherwise the token is kept as is.
                charsetParameter = token.startsWith(StringDecoderA.decode("")) && token
                        .endsWith(StringDecoderB.decode("")) && token.length() > 2
                        ? token.substring(1, token.length() - 1) : token;
            } else {

                charsetParameter = parameterMatcher.group(3);
            }

            // Repeating the charset with the same value, ignoring case, is accepted. A different
            // value throws.
            if (charset != null && !charsetParameter.equalsIgnoreCase(charset)) {

                throw new IllegalArgumentException(
                        StringDecoderA.decode("") + charset + StringDecoderB.decode("") + charsetParameter + StringDecoderA.decode(
                                "") + input + '"');
            }

            charset = charsetParameter;
        }

        return new MediaType2(input, charset);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof MediaType2 && ((MediaType2) o).value.equals(value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return value;
    }
}

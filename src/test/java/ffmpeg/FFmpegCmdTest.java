package ffmpeg;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/** The fade filter that ffmpeg parses is written with ASCII digits whatever the device's language. */
public class FFmpegCmdTest {

    @Test
    public void theFadeFilterKeepsAsciiDigitsInAnArabicLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            List<String> args = Arrays.asList(FFmpegCmd.createFadeCommand("in.mp4", "out.mp4", 9).toArray());
            assertEquals("afade=t=in:ss=0:d=1,afade=t=out:st=9:d=1", args.get(args.indexOf("-af") + 1));
        } finally {
            Locale.setDefault(before);
        }
    }
}

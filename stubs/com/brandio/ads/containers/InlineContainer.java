// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: the view an inline ad is shown in.
package com.brandio.ads.containers;

public class InlineContainer {
}

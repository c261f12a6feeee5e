// Stand-in for Xiaomi's fastvideo GL video renderer (com.xiaomi.fastvideo, not served by any
// registry). A GL shader pass from one Photo to another. With no GL
// context nothing is drawn: process() leaves the output as it is.
package com.xiaomi.fastvideo;

public class Filter {
    public void initial() {
    }

    public void process(Photo in, Photo out) {
    }

    public void release() {
    }
}

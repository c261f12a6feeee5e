// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source).
// The page-turning modes of the ring's touch control that openHid sends.
package com.lorretra.sdk_mrd2019.send;

public enum HidTouchType {
    Live, Book, Camera, Music
}

// Stand-in for vivo push (com.vivo.push, not served by any registry): told how a push request ended.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}

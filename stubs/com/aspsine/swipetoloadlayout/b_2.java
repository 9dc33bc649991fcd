// Stand-in for the SwipeToLoadLayout library's listener, under the name its callers use.
package com.aspsine.swipetoloadlayout;

public interface b_2 {
    void c_();
}

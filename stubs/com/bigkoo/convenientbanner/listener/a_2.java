// Stand-in for the ConvenientBanner library's item listener, under the name its callers use.
package com.bigkoo.convenientbanner.listener;

public interface a_2 {
    void a(int index);
}

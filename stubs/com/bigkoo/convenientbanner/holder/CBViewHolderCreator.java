// Stand-in for the ConvenientBanner library's holder factory (not served by any registry here).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}

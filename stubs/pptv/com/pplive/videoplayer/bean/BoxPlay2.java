// Stand-in for the PPTV player SDK (com.pplive): a stream's channel and its resolutions (ft), with whether each needs VIP and may be watched.
package com.pplive.videoplayer.bean;

import java.util.ArrayList;
import java.util.List;

public class BoxPlay2 {
    public static class Channel {
        public static class Item {
            public int ft;
            public int vip;
            public int watch = 1;

            public Item(int ft) {
                this.ft = ft;
            }
        }

        public List<Item> items = new ArrayList<Item>();
    }
}

// Stand-in for com.yuyakaido.android.cardstackview.StackFrom (CardStackView library), which is not served.
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None, Bottom
}

// Stand-in for com.yuyakaido.android.cardstackview.SwipeAnimationSetting (CardStackView library),
// which is not served. The swipe lasts 200 ms (the library's Duration.Normal).
package com.yuyakaido.android.cardstackview;

public class SwipeAnimationSetting {
    final Direction direction;
    final int duration = 200;

    private SwipeAnimationSetting(Direction direction) {
        this.direction = direction;
    }

    public static class Builder {
        private Direction direction = Direction.Right;

        public Builder setDirection(Direction direction) {
            this.direction = direction;
            return this;
        }

        public SwipeAnimationSetting build() {
            return new SwipeAnimationSetting(direction);
        }
    }
}

// Stand-in for com.yuyakaido.android.cardstackview.CardStackListener (CardStackView library), which
// is not served. Order of calls: onCardAppeared(top, position) whenever the adapter's data is laid
// out anew; on a swipe, onCardDisappeared(top, position), then onCardDragging(direction, ratio) while
// the card moves, then onCardSwiped(direction) and onCardAppeared for the new top card (if any).
// A drag released below the threshold springs back and ends with onCardCanceled().
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}

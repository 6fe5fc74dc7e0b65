/*
 * Fills six promotion buttons with six different entries chosen at random from
 * RingtoneCatalog.ringtoneEntries. Each button shows its entry's image and gets a
 * PromoClickListener for that entry. The more and close buttons get their own listeners.
 */
package com.mivera.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

import com.mivera.android.LayoutIds;
import com.mivera.android.RingtoneCatalog;
import com.mivera.android.ViewIds;
import com.mivera.android.data.RingtoneEntry;

import java.util.Random;

public class CrossPromotionActivity extends Activity
{
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.crossPromotion);
    ImageButton promoButton1 = (ImageButton)findViewById(ViewIds.promoButton1);
    ImageButton promoButton2 = (ImageButton)findViewById(ViewIds.promoButton2);
    ImageButton promoButton3 = (ImageButton)findViewById(ViewIds.promoButton3);
    ImageButton promoButton4 = (ImageButton)findViewById(ViewIds.promoButton4);
    ImageButton promoButton5 = (ImageButton)findViewById(ViewIds.promoButton5);
    ImageButton promoButton6 = (ImageButton)findViewById(ViewIds.promoButton6);
    ImageButton moreButton = (ImageButton)findViewById(ViewIds.promoMoreButton);
    ImageButton closeButton = (ImageButton)findViewById(ViewIds.promoCloseButton);
    ImageButton[] promoButtons =
    {
      promoButton1, promoButton2, promoButton3, 
      promoButton4, promoButton5, promoButton6
    };
    Random random = new Random();
    // Marks each catalog index that has already been used, so no entry appears on two buttons.
    boolean[] selectedEntries = new boolean[RingtoneCatalog.ringtoneEntries.length];
    for (int i = 0; i < promoButtons.length; i++)
    {
      // Pick a random entry that has not been shown yet.
      int entryIndex;
      // Draws again until it hits an unused index. The catalog must hold at least six entries, or
      // this loop cannot end. With ten entries, the sixth button finds 5 of 10 indices taken, so
      // each draw succeeds with probability 1/2.
      do
      {
        entryIndex = random.nextInt(RingtoneCatalog.ringtoneEntries.length);
      } while (selectedEntries[entryIndex]);
      selectedEntries[entryIndex] = true;
      RingtoneEntry entry = RingtoneCatalog.ringtoneEntries[entryIndex];
      promoButtons[i].setImageResource(entry.getImageResource());
      promoButtons[i].setOnClickListener(new PromoClickListener(this, entry));
    }
    moreButton.setOnClickListener(new PromoMoreClickListener(this));
    closeButton.setOnClickListener(new CrossPromoCloseClickListener(this));
  }
}

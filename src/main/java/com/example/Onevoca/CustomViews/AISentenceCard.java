/*
 * A card that shows one AI-supplied sentence with its translation, a language chip and a speak
 * control. The constructor inflates the layout, looks up the child views and wires their
 * listeners, in that order, since each step needs the one before. Callers then pass a Sentence to
 * configure, which fills the text and sizes it from the saved font preference. The language chip
 * reports taps through an optional callback. The speak button reads the sentence text aloud and
 * shows a speaking state on a second button until speech ends.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.LanguageManager;
import com.example.Onevoca.Models.Sentence;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SpeechService;
import com.example.Onevoca.R;

public class AISentenceCard extends ConstraintLayout {

  // Interface
  private AISentenceCardCompletion aiSentenceCardCompletion;

  // Models
  private final Context context;
  /**
   * Read on every configure call, so a changed font preference takes effect the next time a
   * sentence is shown.
   */
  private final SharedPrefManager sharedPrefManager;
  /**
   * Supplies the title shown on the language chip each time configure runs.
   */
  private final LanguageManager languageManager;

  // VIews
  private ConstraintLayout containerView;
  private JPTextView sentenceTextView;
  private JPTextView definitionTextView;
  private ChipButton languageButton;
  private SpeakButton speakButton;
  /**
   * Receives the speak clicks, while speakButton only shows the SPEAKING or READY state.
   */
  private Button speakRealButton;

//==================================================================================================
// Override
//==================================================================================================
  public AISentenceCard(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.context = context;
    this.sharedPrefManager = new SharedPrefManager(this.context);
    this.languageManager = new LanguageManager(this.context);

    // The order matters: connectView looks up ids inside the inflated layout, and setupView uses
    // the fields that connectView fills.
    this.connectXML();
    this.connectView();
    this.setupView();
  }

//==================================================================================================
// Public
//==================================================================================================
  public interface AISentenceCardCompletion {
    void onTapLanguageButton();
  }
  public void setAiSentenceCardCompletion(AISentenceCardCompletion aiSentenceCardCompletion) {
    this.aiSentenceCardCompletion = aiSentenceCardCompletion;
  }
  /**
   * A null sentence hides the whole container and returns before any text is set; a later non-null
   * sentence makes it visible again.
   */
  public void configure(Sentence sentence) {
    if (sentence == null) {
      this.containerView.setVisibility(GONE);
      return;
    } else {
      if (this.containerView.getVisibility() == GONE) {
        this.containerView.setVisibility(VISIBLE);
      }
    }

    this.sentenceTextView.setText(sentence.getSentence());
    this.definitionTextView.setText(sentence.getTranslation());

    // --- Set TextSize ---
    switch (this.sharedPrefManager.getMainFontType()) {
      case WORD:
        this.sentenceTextView.setTextSize(20.0f);
        this.definitionTextView.setTextSize(16.0f);
        break;
      case SENTENCE:
        this.sentenceTextView.setTextSize(16.0f);
        this.definitionTextView.setTextSize(14.0f);
        break;
    }

    String langString = this.languageManager.getLanguageString();
    this.languageButton.setTitle(langString);
  }

//==================================================================================================
// Private
//==================================================================================================
  private void connectXML() {
    LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout is inflated with attachToRoot false and then added with addView, so the card
    // holds it as its single direct child.
    View layout = layoutInflater.inflate(R.layout.ai_sentence_card, this, false);
    this.addView(layout);
  }
  private void connectView() {
    this.containerView = findViewById(R.id.container);
    this.sentenceTextView = findViewById(R.id.sentence_text);
    this.definitionTextView = findViewById(R.id.definition_text);
    this.languageButton = findViewById(R.id.language_button);
    this.speakButton = findViewById(R.id.speech_button);
    this.speakRealButton = findViewById(R.id.speech_real_button);
  }
  private void setupView() {
    // Corner radius 0 and alpha 0.2 give a square, faint tint of the active background colour.
    this.containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadiusAndAlpha(this.getContext(), R.color.backgroundActive,0.0f, 0.2f));
    this.containerView.setOnClickListener(view -> {
      // Each tap handler clears focus from the sentence view before acting, so a tap anywhere on
      // the card drops that focus.
      this.sentenceTextView.clearFocus();
    });

    this.languageButton.setStyle(ChipButton.Style.SECONDARY_ABLE);
    this.languageButton.setOnClickListener(view -> {
      this.sentenceTextView.clearFocus();
      if (this.aiSentenceCardCompletion != null) this.aiSentenceCardCompletion.onTapLanguageButton();
    });

    this.speakRealButton.setOnClickListener(view -> {
      this.sentenceTextView.clearFocus();
      this.speak();
    });
  }
//==================================================================================================
  private void speak() {
    String text = this.sentenceTextView.getText().toString();
    this.speakButton.setStatus(SpeakButton.Status.SPEAKING);
    // The first callback shows a toast only when an error is passed. The last callback puts the
    // indicator back to READY.
    SpeechService.speak_v2(this.context, text, "", error -> {
      if (error != null) {
        Faster.toast(this.getContext(), error);
      }
    }, () -> {
      this.speakButton.setStatus(SpeakButton.Status.READY);
    });
  }
}

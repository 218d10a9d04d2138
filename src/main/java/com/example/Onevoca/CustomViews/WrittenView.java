/*
 * Drives one spelling-quiz card: updateCard loads a TermItem and QuestionMode, resets the input,
 * shows the prompt and speaks it for the sound-based modes. Submitting, by the return key or the
 * submit button, runs checkAnswer, which compares the typed text with the term or definition,
 * replaces the input with the expected answer, colors it by result and speaks the term. After a
 * one-second pause the input is unlocked and the WrittenViewListener hears onCorrectAnswer or
 * onIncorrectAnswer. updateCard must run before any check, since checkAnswer switches on
 * questionMode and reads term.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.example.Onevoca.Items.IconButtonState;
import com.example.Onevoca.Items.QuestionMode;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SpeechService;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.WrittenViewListener;
import com.example.Onevoca.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Written View는 스펠링 퀴즈를 풀 때 사용하는 뷰입니다.
public class WrittenView extends ConstraintLayout {

    // MARK: - Properties

    private QuestionMode questionMode;
    /**
     * Null until updateCard; speech() returns early while it is null.
     */
    private TermItem term;

    private ConstraintLayout frontTopView;
    private TextView pronunciationTextView;
    private TextView questionTextView;
    private SpeakButton speakButton;
    private PlaceHolderTextFieldView inputTextField;
    private IconButton inputSubmitButton;

    /**
     * Must be set before an answer is checked: the delayed callbacks call it without a null check.
     */
    private WrittenViewListener listener;

    // MARK: - Methods

    public WrittenView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflated with attachToRoot true, so the layout's children join this view directly and
        // connectUI can find them by id right after.
        LayoutInflater.from(getContext()).inflate(R.layout.written_view, this, true);
        connectUI();
        setupUI();
    }

    public void setWrittenViewListener(WrittenViewListener listener) {
        this.listener = listener;
    }

    public String getInputText() {
        return this.inputTextField.getText();
    }

    public void updateCard(TermItem term, QuestionMode questionMode) {
        // update property
        this.term = term;
        this.questionMode = questionMode;

        // reset view
        setIsCheckingAnswer(false);
        inputTextField.setClearBackground();
        inputTextField.setText("");
        inputTextField.showInputKeyboard();
        pronunciationTextView.setVisibility(GONE);

        // update view
        switch (questionMode) {
            case guessFromTerm:
                // Field name getTerm is used as it stands on TermItem.
                questionTextView.setText(term.getTerm());
                break;
            case guessFromDefinition:
                questionTextView.setText(term.getDefi());
                break;
            case guessWithSound:
                questionTextView.setText(getContext().getString(R.string.GuessTheDefinitionWithPronunciation));
                break;
            default:
                break;
        }

        // update pronunciation
        if (questionMode == QuestionMode.guessFromTerm && !term.getPron().isEmpty()) {
            pronunciationTextView.setText(term.getPron());
            pronunciationTextView.setVisibility(VISIBLE);
        }

        // speak
        if (questionMode == QuestionMode.guessFromTerm || questionMode == QuestionMode.guessWithSound) {
            speech();
        }
    }

    /**
     * Accepts an answer in two ways: the whole input, lowercased with special characters removed,
     * equals the answer processed the same way; or every input word, with spacing removed, equals
     * some answer word. For example, if the answer splits into {apple, fruit}, input splitting
     * into [fruit] is correct, while [fruit, car] is incorrect unless the whole strings match.
     */
    private void checkAnswer() {
        String inputText = StringManager.removeSpecialString(inputTextField.getText().toLowerCase());
        List<String> arrInputText = StringManager.sanitizeAndSplitString(inputTextField.getText().trim());
        List<String> words = new ArrayList<>();
        String answer = "";
        String displayAnswer = "";
        switch (questionMode) {
            case guessFromTerm:
            case guessWithSound:
                words = StringManager.sanitizeAndSplitString(this.term.getDefi().trim());
                answer = StringManager.removeSpecialString(this.term.getDefi().trim().toLowerCase());
                displayAnswer = this.term.getDefi();
                break;
            case guessFromDefinition:
                words = StringManager.sanitizeAndSplitString(this.term.getTerm().trim());
                answer = StringManager.removeSpecialString(this.term.getTerm().trim().toLowerCase());
                displayAnswer = this.term.getTerm();
                break;
        }
        // A set drops duplicate answer words; only membership is tested.
        Set<String> arrWords = new HashSet<>(words);
        // finding: some input word matched so far; underFinding: some input word missed so far
        boolean finding = false;
        boolean underFinding = false;

        // The verdict and feedback run once after this loop, whatever the number of input words;
        // empty input triggers none.
        for (String text : arrInputText) {

            text = StringManager.removeSpacingString(text);

            boolean found = false;

            for (String word : arrWords) {

                word = StringManager.removeSpacingString(word);

                if (word.equals(text)) {
                    found = true;
                    break;
                }
            }

            if (found) {
                finding = true;
            } else {
                underFinding = true;
            }
        }

        // Empty input gives no verdict, feedback or speech.
        if (!arrInputText.isEmpty()) {
            // The typed text is replaced by the expected answer so the user sees it during the
            // one-second feedback.
            inputTextField.setText(displayAnswer);

            if (inputText.equals(answer)) {
                correctAnswer();
            } else {
                if (finding && !underFinding) {
                    correctAnswer();
                } else {
                    incorrectAnswer();
                }
            }

            // Speaks the term text in every mode, including guessFromDefinition.
            speech();
        }

    }

    private void correctAnswer() {
        inputTextField.setTextColor(getContext().getColor(R.color.onevoca_level_three));
        // Locks input so the answer cannot be resubmitted during the delay; the delayed block
        // restores color and input before notifying the listener.
        setIsCheckingAnswer(true);
        (new Handler()).postDelayed(() -> {
            inputTextField.setTextColor(getContext().getColor(R.color.textPrimary));
            setIsCheckingAnswer(false);
            listener.onCorrectAnswer();
        }, 1000);
    }

    /**
     * Mirrors correctAnswer with a different highlight color and onIncorrectAnswer.
     */
    private void incorrectAnswer() {
        inputTextField.setTextColor(getContext().getColor(R.color.onevoca_yellow_color));
        setIsCheckingAnswer(true);
        (new Handler()).postDelayed(() -> {
            inputTextField.setTextColor(getContext().getColor(R.color.textPrimary));
            setIsCheckingAnswer(false);
            listener.onIncorrectAnswer();
        }, 1000);
    }

    /**
     * The speak button shows SPEAKING until SpeechService calls the second callback, which returns
     * it to READY; the first callback's string is shown as a toast.
     */
    private void speech() {
        if (term == null) return;
        speakButton.setStatus(SpeakButton.Status.SPEAKING);
        SpeechService.speak_v2(getContext(), term.getTerm(), term.getGroup(), s -> {
            Faster.toast(getContext(), s);
        }, () -> {
            speakButton.setStatus(SpeakButton.Status.READY);
        });
    }

    /**
     * true disables submit and typing and drops focus; false restores both and refocuses the
     * field.
     */
    private void setIsCheckingAnswer(boolean isCheckingAnswer) {
        inputSubmitButton.setEnabled(!isCheckingAnswer);
        inputTextField.setInputEnable(!isCheckingAnswer);
        if (isCheckingAnswer) {
            inputTextField.clearFocus();
        } else {
            inputTextField.requestFocus();
        }
    }

    private void connectUI() {
        this.frontTopView = findViewById(R.id.question_container_view);
        this.pronunciationTextView = findViewById(R.id.pronunciation_text_view);
        this.questionTextView = findViewById(R.id.question_text_view);
        this.speakButton = findViewById(R.id.speak_button);
        this.inputTextField = findViewById(R.id.text_field_input);
        this.inputSubmitButton = findViewById(R.id.submit_button);
    }

    private void setupUI() {
        frontTopView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.backgroundSurface, 16.0f));

        speakButton.setOnClickListener(view -> {
            speech();
        });

        inputTextField.setStyle(PlaceHolderTextFieldView.Style.LEARNING);
        inputTextField.setHint(getContext().getString(R.string.SpellingQuizinputTextFieldHintMessage));
        // The return key and the submit button both lead to checkAnswer.
        inputTextField.setPlaceHolderTextFieldViewReturnedListener(input -> {
            checkAnswer();
        });

        inputTextField.setPlaceHolderTextFieldViewTextChangedListener(input -> {
            // Keeps the submit button disabled whenever the field is empty; it starts disabled
            // below.
            inputSubmitButton.setButtonState(input.isEmpty() ? IconButtonState.disabled : IconButtonState.normal);
        });

        inputSubmitButton.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.icon_img_all_submit));
        inputSubmitButton.setButtonState(IconButtonState.disabled);
        inputSubmitButton.setOnClickListener(view -> {
            checkAnswer();
        });
    }
}

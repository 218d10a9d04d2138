/*
 * Stateless helpers for learning screens: they turn stored settings and enum values into localized
 * strings, pick quiz modes, keep a history list free of duplicate terms, and compute progress
 * counts. Settings come from SharedPrefManager, which most methods create fresh from the given
 * context on each call instead of holding one. getLearningPageSize supplies the page size to both
 * getCurrentCount and getTotalCount, so both counts use the same page-size rule.
 */
package com.example.Onevoca.Models;

import android.content.Context;

import com.example.Onevoca.Items.GameTerm;
import com.example.Onevoca.R;

import java.util.List;

public class LearningManager {


    /**
     * Maps the stored English voice accent to a label; a value outside the three handled cases
     * yields null, and a null setting makes the switch throw.
     */
    public static String getVoicePronunciationString(Context context, SharedPrefManager manager){

        switch (manager.getVoiceEnPron()){
            case AMERICA:
                return context.getString(R.string.america);
            case ENGLAND:
                return context.getString(R.string.England);
            case AUSTRALIA:
                return context.getString(R.string.australia);

        }
        return null;
    }


    /**
     * Same pattern for voice gender: the male or female label, otherwise null.
     */
    public static String getVoiceGenderString(Context context, SharedPrefManager manager){

        switch (manager.getVoiceGender()){
            case MALE:
                return context.getString(R.string.male);
            case FEMALE:
                return context.getString(R.string.female);
        }
        return null;
    }

    /**
     * Flash cards and multiple choice share the general game type setting, while spelling quiz and
     * blinker each have their own; any other type returns null.
     */
    public static SharedPrefManager.GameType getQuizModeFromLearningType(LearningType type, SharedPrefManager manager) {
        switch (type) {
            case FLASHCARDS:
                return manager.getGameType();
            case SPELLINGQUIZ:
                return manager.getGameWritingPresentType();
            case BLINKER:
                return manager.getGameBlinkerPresentType();
            case MULTIPLECHOICE:
                return manager.getGameType();
        }
        return null;
    }

    /**
     * Picks the in-progress message while below the goal and the complete message once the count
     * reaches or passes it, e.g. 5 of 10 is in progress, 10 of 10 is complete.
     */
    public static String makeGoalMessage(Context context, int currentLearnedCount, int goalLearningCount) {

        if (currentLearnedCount < goalLearningCount) {
            return context.getString(R.string.LearningGoalMessageDayInLearning);
        } else {
            return context.getString(R.string.LearningGoalMessageDayComplete);
        }
    }

    /**
     * Updates the list in place so each term appears once: if no entry matches, the term is
     * appended, otherwise the first match is replaced by the newer object. Online accounts match
     * by id, offline ones by the pair of term text and definition.
     */
    public static void addTermIfNotPresent(Context context, List<GameTerm> learningHistoryTermsCorrect, GameTerm latestTerm) {
        // Check if the latestTerm is already in the termsList

        boolean isOnline = new SharedPrefManager(context).isOnlineAccount();

        if (isOnline){
            // The flag is true when no entry shares the id, and that case leads to the append
            // branch.
            boolean isPresent = learningHistoryTermsCorrect.stream()
                    .noneMatch(termItem ->
                            termItem.getId().equals(latestTerm.getId())
                    );

            // If not present, add it to the list
            if (isPresent) {
                learningHistoryTermsCorrect.add(latestTerm);
            } else {
                for (int i = 0; i < learningHistoryTermsCorrect.size(); i++) {
                    GameTerm term = learningHistoryTermsCorrect.get(i);
                    if (term.getId().equals(latestTerm.getId())) {
                        learningHistoryTermsCorrect.set(i, latestTerm);
                        break;
                    }
                }
            }
        } else {

            // Both term and definition must be equal for a match, so the same word with a
            // different definition is added as a separate entry.
            boolean isPresent = learningHistoryTermsCorrect.stream()
                    .noneMatch(termItem ->
                            termItem.getTerm().equals(latestTerm.getTerm()) &&
                                    termItem.getDefi().equals(latestTerm.getDefi())
                    );

            // If not present, add it to the list
            if (isPresent) {
                learningHistoryTermsCorrect.add(latestTerm);
            } else {
                for (int i = 0; i < learningHistoryTermsCorrect.size(); i++) {
                    GameTerm term = learningHistoryTermsCorrect.get(i);
                    if (term.getTerm().equals(latestTerm.getTerm()) &&
                            term.getDefi().equals(latestTerm.getDefi())) {
                        learningHistoryTermsCorrect.set(i, latestTerm);
                        break;
                    }
                }
            }
        }


    }

    /**
     * Chooses among four messages by comparing today's count with the limit, e.g. with limit 10: 7
     * learned gives the learned text (or the all-cards text when nothing remains), 12 gives the
     * over text, and exactly 10 gives the goal text, which formats the limit instead of the count.
     */
    public static String todayLearnedTermsMessage(Context context, int tCount, int limitCount, boolean isRemainNothing){
        String tCountDecimalText = StringManager.toDecimal(tCount);
        String limitCountText = StringManager.toDecimal(limitCount);

        if (tCount < limitCount) {
            if (isRemainNothing){
                return context.getString(R.string.LearningResultTodayAllCardsLearnedText, tCountDecimalText);
            } else {
                return context.getString(R.string.LearningResultTodayLearnedText, tCountDecimalText);
            }

        } else if (tCount > limitCount){
            return context.getString(R.string.LearningResultTodayLearnedOverText, tCountDecimalText);
        } else {
            return context.getString(R.string.LearningResultTodayLearnedGoalText, limitCountText);
        }
    }
    
    /**
     * Returns an empty string for a null type, after printing a message to standard output, and
     * also for any type the switch does not list.
     */
    public static String getLearningTypeString(Context context, LearningType type){
        if (type != null) {
            switch (type) {
                case FLASHCARDS:
                    return context.getString(R.string.flash_card);
                case MULTIPLECHOICE:
                    return context.getString(R.string.multiple_choice);
                case BLINKER:
                    return context.getString(R.string.blinker);
                case SPELLINGQUIZ:
                    return context.getString(R.string.spell_quiz);
            }
        } else {
            try {
                throw new RuntimeException("learning type is null");
            } catch (RuntimeException e) {
                System.out.println("Error handled gracefully: " + e.getMessage());
                return "";
            }

        }
        return "";
    }

    /**
     * These wrappers create a new SharedPrefManager on each call and pass the value straight
     * through.
     */
    public static int getLearningIntervalUnitCount(Context context){
        return new SharedPrefManager(context).getLearningIntervalUnitCount();
    }

    public static void setLearningIntervalUnitCount(Context context, int count){
        new SharedPrefManager(context).setLearningIntervalUnitCount(count);
    }

    public static int getAutoPlayRepeatCount(Context context){
        return new SharedPrefManager(context).getGameRepeatCount();
    }

    public static void setAutoPlayRepeatCount(Context context, int count){
        new SharedPrefManager(context).setGameRepeatCount(count);
    }

    public static LearningHistoryTermsRange getLearningReviewLatestRange(Context context){
        return new SharedPrefManager(context).getLearningReviewLatestRange();
    }

    public static void setLearningReviewLatestRange(Context context, LearningHistoryTermsRange range){
        new SharedPrefManager(context).setLearningReviewLatestRange(range);
    }

    public static LearningType getLearningReviewLatestLearningType(Context context){
        return new SharedPrefManager(context).getLearningReviewLatestLearningType();
    }

    public static void setLearningReviewLatestLearningType(Context context, LearningType type){
        new SharedPrefManager(context).setLearningReviewLatestLearningType(type);
    }

    /**
     * A count of 0 means no limit, the same meaning getLearningPageSize gives it; any other count
     * is formatted with StringManager.toDecimal into the unit-count label.
     */
    public static String getLearningIntervalTypeString(Context context, int count){
        if (count == 0){
            return context.getString(R.string.LearningCountSettingNoLimitValue);
        } else {
            return context.getString(R.string.LearningIntervalUnitCountValueType, StringManager.toDecimal(count));
        }
    }

    /**
     * Order of precedence: a resumed session's saved item size, then the stored interval count,
     * and only when that is 0 the caller's limit, e.g. no session, interval 0 and limit 50 gives
     * 50.
     */
    public static int getLearningPageSize(Context context, int limit, LearningContinue continueData){
        if (continueData != null){
            return continueData.getItemSize();
        } else {
            int intervalCount = new SharedPrefManager(context).getLearningIntervalUnitCount();
            if (intervalCount == 0){
                return limit;
            } else {
                return intervalCount;
            }
        }
    }

    /**
     * Returns the 1-based number of the current card. In normal mode earlier pages are added in,
     * e.g. page 2 with size 20 and index 4 gives 2*20+4+1 = 45; the restart modes count within the
     * current list only, giving 5 for index 4.
     */
    public static int getCurrentCount(Context context, LearningMode mode, int currentPage, int currentIndex, int languageLimit, LearningContinue continueData) {
        int currentCount = 0;
        switch (mode){
            case normal:
                currentCount = currentPage * getLearningPageSize(context, languageLimit, continueData) + currentIndex + 1;
                break;
            case restartIncorrectOnly:
            case restartFromLearningHistory:
                currentCount = currentIndex + 1;
        }
        return currentCount;
    }

    /**
     * Same formula as getCurrentCount without the +1, so it counts cards finished before the
     * current one: page 2, size 20, index 4 gives 44. Parameters come in a different order than
     * getCurrentCount's (limit, index, page), so check call sites when editing; a mode the switch
     * does not match leaves 0.
     */
    public static int getTotalCount(Context context, LearningMode mode, int languageLimit, int currentIndex, int currentPage, LearningContinue continueData){
        int totalCount = 0;
        switch (mode){
            case normal:
                totalCount = currentPage * getLearningPageSize(context, languageLimit, continueData) + currentIndex;
                break;
            case restartIncorrectOnly:
            case restartFromLearningHistory:
                totalCount = currentIndex;
        }

        return totalCount;
    }



}

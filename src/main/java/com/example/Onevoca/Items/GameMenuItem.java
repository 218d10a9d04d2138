/*
 * Only an enum lives here; each constant fixes its snake name once, through its constructor, and
 * never changes it.
 */
package com.example.Onevoca.Items;

/**
 * Holds the game types that learning results are applied for.
 */
public class GameMenuItem {

    /**
     * The games of Models.LearningType, under the names the exp rules use. The snake name is the
     * "game_type" value sent to the server.
     */
    public enum GameType {
        FLASHCARD("flashcard"),
        SPELLQUIZ("spell_quiz"),
        BLILNK("flicker"),
        MULTIPLECHOICE("multiple_choice");

        private final String snakeName;

        GameType(String snakeName) {
            this.snakeName = snakeName;
        }

        /**
         * E.g. SPELLQUIZ gives "spell_quiz", which differs from name(), which gives "SPELLQUIZ".
         */
        public String getSnakeName() {
            return snakeName;
        }
    }
}

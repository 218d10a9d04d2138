/*
 * Holds one vocabulary item during a quiz session: its text fields, level and experience, whether
 * the learner got it right, and UI state such as the quiz mode, marks, speaking and
 * sentence-generation status. fromJson builds an instance from a server JSON object, accepting
 * long or short key names and loosely typed numbers and booleans. updateTermType then picks which
 * side of the card is asked, and toTerm copies the stored fields back into a TermItem. Everything
 * else is plain getters and setters, so callers share state only through this object.
 */
package com.example.Onevoca.Items;

import com.example.Onevoca.Models.Sentence;
import com.example.Onevoca.Models.SentenceGenerateButtonStatus;
import com.example.Onevoca.Models.SharedPrefManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.util.Random;

public class GameTerm implements Serializable {

    public enum Mode {
        question, answer, pron
    }

    /**
     * Direction of this item's level change after a round, filled by fromJson from the server's
     * change field.
     */
    public enum LevelChangeState {
        increase, reduce, keep
    }

    private String id;
    /**
     * Null until setMode or updateTermType runs; fromJson does not set it.
     */
    private Mode mode;
    /**
     * isGotIt comes from the server's true_and_false flag in fromJson and is passed on as
     * TermItem's correct flag; isChecked is only set through its setter.
     */
    private boolean isChecked;
    private boolean isGotIt;
    private String term, defi, pron, desc, group;
    private int level = 0, number = 0, exp = 0, index = 0;
    private int learningCount = 0;

    /**
     * Set only through setSentence; fromJson leaves it null.
     */
    private Sentence sentence;
    private boolean isMarked;
    private boolean isBookmarked = false;

    /**
     * Defaults to inactive, and fromJson never changes it.
     */
    private SentenceGenerateButtonStatus sentenceGenerateButtonStatus = SentenceGenerateButtonStatus.inactive;
    private boolean isSpeaking;

    /**
     * Null for a new instance; fromJson always sets it, defaulting to keep.
     */
    private LevelChangeState levelChangeState;

    public GameTerm() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isMarked() {
        return isMarked;
    }

    public void setMarked(boolean marked) {
        isMarked = marked;
    }

    public boolean isSpeaking() {
        return isSpeaking;
    }

    public void setSpeaking(boolean speaking) {
        isSpeaking = speaking;
    }

    /**
     * Copies the identity, text, level, experience, result and mark fields into a new TermItem;
     * mode, checked, index, learning count, sentence, bookmark, speaking and level-change state
     * are not copied.
     */
    public TermItem toTerm() {
        TermItem term = new TermItem();

        term.setId(id);
        term.setNumber(number);
        term.setTerm(this.term);
        term.setDefi(defi);
        term.setPron(pron);
        term.setDesc(desc);
        term.setGroup(group);
        term.setLevel(level);
        term.setExp(exp);
        term.setCorrect(isGotIt);
        term.setMarked(isMarked);
        return term;
    }

    public static GameTerm fromJson(JsonObject object) {
        GameTerm out = new GameTerm();
        // Each text field prefers the long key and falls back to the short one when the long key
        // is missing or JSON null, so a reply with no id but nid 7 gets id 7.
        out.setId((object.has("id") && !object.get("id").isJsonNull()) ? object.get("id").getAsString() : object.get("nid").getAsString());
        out.setTerm((object.has("word") && !object.get("word").isJsonNull()) ? object.get("word").getAsString() : object.get("wd").getAsString());
        out.setDefi((object.has("mean") && !object.get("mean").isJsonNull()) ? object.get("mean").getAsString() : object.get("mn").getAsString());
        out.setDesc((object.has("desc") && !object.get("desc").isJsonNull()) ? object.get("desc").getAsString() : object.get("de").getAsString());
        out.setPron((object.has("pron") && !object.get("pron").isJsonNull()) ? object.get("pron").getAsString() : object.get("pr").getAsString());
        out.setGroup((object.has("group") && !object.get("group").isJsonNull()) ? object.get("group").getAsString() : object.get("gr").getAsString());

        // exp is read as an int, and if Gson throws UnsupportedOperationException the element is
        // read as a string and parsed instead.
        try {
            out.setExp(object.get("exp").getAsInt());
        } catch (UnsupportedOperationException e) {
            out.setExp(Integer.parseInt(object.get("exp").getAsString()));
        }
        try {
            // Level prefers new_level over lv with the same missing-or-null rule, and retries
            // through string parsing on UnsupportedOperationException.
            out.setLevel((object.has("new_level") && !object.get("new_level").isJsonNull())? object.get("new_level").getAsInt() : object.get("lv").getAsInt());
        } catch (UnsupportedOperationException e) {
            String str = ((object.has("new_level") && !object.get("new_level").isJsonNull()) ? object.get("new_level").getAsString() : object.get("lv").getAsString());
            out.setLevel(Integer.parseInt(str));
        }

        // index and learningCount keep their default 0 when the keys are absent.
        if (object.has("index")) {
            out.setIndex(object.get("index").getAsInt());
        }

        if (object.has("learningCount")) {
            out.setLearningCount(object.get("learningCount").getAsInt());
        }

        // true_and_false counts as true for the number 1, a JSON true, or the string true or 1 in
        // any letter case; absent, null, any other value, or an exception while reading gives
        // false.
        JsonElement true_and_false = object.get("true_and_false");
        boolean isItTrue;
        if (true_and_false == null || true_and_false.isJsonNull()) {
            isItTrue = false;
        } else {
            try {
                if (true_and_false.isJsonPrimitive()) {
                    JsonPrimitive jsonPrimitive = true_and_false.getAsJsonPrimitive();
                    if (jsonPrimitive.isNumber()) {
                        if (jsonPrimitive.getAsInt() == 1) {
                            isItTrue = true;
                        } else {
                            isItTrue = false;
                        }
                    } else if (jsonPrimitive.isBoolean()) {
                        isItTrue = jsonPrimitive.getAsBoolean();
                    } else if (jsonPrimitive.isString()) {
                        String string = jsonPrimitive.getAsString().toLowerCase();
                        if (string.equals("true") || string.equals("1")) {
                            isItTrue = true;
                        } else {
                            isItTrue = false;
                        }
                    } else {
                        isItTrue = false;
                    }
                } else {
                    isItTrue = false;
                }

            } catch (Exception e) {
                isItTrue = false;
            }
        }
        out.setGotIt(isItTrue);

        // isMarked follows the same truth rules as true_and_false, starting from false so that
        // non-primitive values and read errors leave the item unmarked.
        JsonElement jsonMarked = object.get("isMarked");
        boolean marked = false;
        if (jsonMarked != null && !jsonMarked.isJsonNull()) {
            try {
                if (jsonMarked.isJsonPrimitive()) {
                    JsonPrimitive jsonPrimitive = jsonMarked.getAsJsonPrimitive();
                    if (jsonPrimitive.isNumber()) {
                        int i = jsonPrimitive.getAsInt();
                        if (i == 1) {
                            marked = true;
                        }
                    } else if (jsonPrimitive.isBoolean()) {
                        marked = jsonPrimitive.getAsBoolean();
                    } else if (jsonPrimitive.isString()) {
                        String string = jsonPrimitive.getAsString().toLowerCase();
                        if (string.equals("true") || string.equals("1")) {
                            marked = true;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        out.setMarked(marked);

        // change maps 0 to keep, 1 to increase and every other integer, such as -1 or 2, to
        // reduce; if getAsInt throws, the string form is parsed and mapped the same way, and a
        // missing key means keep.
        if (object.has("change")) {
            try {
                int i = object.get("change").getAsInt();
                if (i == 0) {
                    out.setLevelChangeState(LevelChangeState.keep);
                } else if (i == 1) {
                    out.setLevelChangeState(LevelChangeState.increase);
                } else {
                    out.setLevelChangeState(LevelChangeState.reduce);
                }
            } catch (Exception e) {
                int i = Integer.parseInt(object.get("change").getAsString());
                if (i == 0) {
                    out.setLevelChangeState(LevelChangeState.keep);
                } else if (i == 1) {
                    out.setLevelChangeState(LevelChangeState.increase);
                } else {
                    out.setLevelChangeState(LevelChangeState.reduce);
                }
            }
        } else {
            out.setLevelChangeState(LevelChangeState.keep);
        }

        return out;
    }

    /**
     * Sets the mode from the chosen game type: WORD asks the question side, PRON the pronunciation
     * and MEAN the answer; a game type matched by no case leaves the mode unchanged.
     */
    public void updateTermType(SharedPrefManager.GameType type) {
        switch (type) {
            case WORD:
                this.setMode(GameTerm.Mode.question);
                break;
            case PRON:
                this.setMode(GameTerm.Mode.pron);
                break;
            case MEAN:
                this.setMode(GameTerm.Mode.answer);
                break;
            case RANDOM:
                // RANDOM picks question or answer with equal odds from nextInt(2), so it never
                // chooses pron.
                int random = new Random().nextInt(2);
                if (random == 0) {
                    this.setMode(GameTerm.Mode.question);
                } else {
                    this.setMode(GameTerm.Mode.answer);
                }
                break;
        }
    }


    public LevelChangeState getLevelChangeState() {
        return levelChangeState;
    }

    public void setLevelChangeState(LevelChangeState levelChangeState) {
        this.levelChangeState = levelChangeState;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getDefi() {
        return defi;
    }

    public void setDefi(String defi) {
        this.defi = defi;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPron() {
        return pron;
    }

    public void setPron(String pron) {
        this.pron = pron;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isGotIt() {
        return isGotIt;
    }

    public void setGotIt(boolean gotIt) {
        isGotIt = gotIt;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLearningCount() {
        return learningCount;
    }

    public void setLearningCount(int learningCount) {
        this.learningCount = learningCount;
    }

    public Sentence getSentence() {
        return sentence;
    }

    public void setSentence(Sentence sentence) {
        this.sentence = sentence;
    }

    public SentenceGenerateButtonStatus getSentenceGenerateButtonStatus() {
        return sentenceGenerateButtonStatus;
    }

    public void setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus sentenceGenerateButtonStatus) {
        this.sentenceGenerateButtonStatus = sentenceGenerateButtonStatus;
    }
}

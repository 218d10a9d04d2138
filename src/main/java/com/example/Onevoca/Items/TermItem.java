/*
 * Holds one term with its text fields, learning values and per-item state flags, all reached
 * through plain getters and setters. Every String field starts empty, every flag false, every
 * number zero and the download state READY, so a fresh instance can be read without setup; only
 * sentence starts null. toGameTerm copies the stored values into a new GameTerm.
 */
package com.example.Onevoca.Items;

import com.example.Onevoca.Models.Sentence;
import com.example.Onevoca.Models.SentenceGenerateButtonStatus;

import java.io.Serializable;

public class TermItem implements Serializable {
    /**
     * Download progress for this item; a new item starts at READY.
     */
    public enum DownloadLoadingType {READY, RUNNING, COMPLETE}
    /**
     * Text fields default to empty strings, so their getters return null only if a setter was
     * given null.
     */
    private String id = "";
    /**
     * toGameTerm copies it into GameTerm's term field.
     */
    private String term = "";
    private String defi = "";
    private String desc = "";
    private String pron = "";
    private String group = "";
    private int number = 0;
    private int exp = 0;
    private DownloadLoadingType downloadLoadingType = DownloadLoadingType.READY;
    private boolean isSoundLoading = false;
    private boolean isCheck = false;
    private int level = 0;
    private boolean isDetail = false;
    private boolean isCorrect = false;
    private boolean isMarked = false;
    /**
     * Has no default, so getSentence returns null until setSentence is called.
     */
    private Sentence sentence;
    /**
     * Starts as inactive until a setter changes it.
     */
    private SentenceGenerateButtonStatus sentenceGenerateButtonStatus = SentenceGenerateButtonStatus.inactive;


    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public DownloadLoadingType getDownloadLoadingType() {
        return downloadLoadingType;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setDownloadLoadingType(DownloadLoadingType downloadLoadingType) {
        this.downloadLoadingType = downloadLoadingType;
    }
    public int getNumber() {
        return number;
    }
    public void setNumber(int number) {
        this.number = number;
    }
    public int getExp() {
        return exp;
    }
    public void setExp(int exp) {
        this.exp = exp;
    }
    public boolean isSoundLoading() {
        return isSoundLoading;
    }
    public void setSoundLoading(boolean soundLoading) {
        isSoundLoading = soundLoading;
    }
    public boolean isDetail() {
        return isDetail;
    }
    public void setDetail(boolean detail) {
        isDetail = detail;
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
    public boolean isCheck() {
        return isCheck;
    }
    public void setCheck(boolean check) {
        isCheck = check;
    }
    public boolean isMarked() {
        return isMarked;
    }
    public void setMarked(boolean marked) {
        isMarked = marked;
    }
    public int getLevel() {
        return level;
    }
    public void setLevel(int level) {
        this.level = level;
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


    /**
     * Builds a fresh GameTerm from this item's values. Later setter calls on this item do not
     * reach the GameTerm, as no reference to this item is handed over. The download state, sound
     * loading, check and detail flags, sentence and button status are not copied.
     */
    public GameTerm toGameTerm() {
        GameTerm gameTerm = new GameTerm();
        gameTerm.setId(id);
        gameTerm.setTerm(term);
        gameTerm.setDefi(defi);
        gameTerm.setDesc(desc);
        gameTerm.setPron(pron);
        gameTerm.setGroup(group);
        gameTerm.setLevel(level);
        gameTerm.setExp(exp);
        gameTerm.setMarked(isMarked);
        gameTerm.setNumber(number);
        // isCorrect is carried over as the GameTerm's got-it flag.
        gameTerm.setGotIt(isCorrect);
        // Every converted term starts with its level change state at keep, whatever its earlier
        // state.
        gameTerm.setLevelChangeState(GameTerm.LevelChangeState.keep);
        return gameTerm;
    }
}

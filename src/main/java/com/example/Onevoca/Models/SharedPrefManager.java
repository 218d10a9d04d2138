/*
 * Stores the app's user settings in one Android SharedPreferences file named "pref" and converts
 * each setting between a typed value and its stored form. The constructor assigns static
 * preferences and editor fields, so every instance reads and writes the same store. Whichever
 * instance was last built with a non-null context supplies those fields, and they are null if no
 * such instance exists yet. Most setters put a value on the shared editor and call commit, which
 * writes synchronously. Enum settings are stored as strings, ints or booleans, and most getters
 * map an unrecognised stored value to a default, often writing that default back. Level filters,
 * search fields and selected groups are stored as JSON array text.
 */
package com.example.Onevoca.Models;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.Onevoca.Server.SlotServer;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SharedPrefManager {

	/**
	 * Stored by enum name; getChineseCharacterMode reads any other text as NORMAL without writing
	 * it back.
	 */
	public enum ChineseCharacterMode {
		NORMAL,
		JAPANESE
	}

	/**
	 * Persisted as the ints 1, 2 and 3 for SLOW, NORMAL and FAST rather than by name, so
	 * reordering or renaming these constants leaves stored values readable.
	 */
	public enum SleepModeInterval {
		SLOW,
		NORMAL,
		FAST
	}

	/**
	 * Persisted as the short codes "a", "b" and "aus" rather than by name, so renaming a constant
	 * does not change what the file holds.
	 */
	public enum VoiceEnglishPronType {
		AMERICA,
		ENGLAND,
		AUSTRALIA
	}

	/**
	 * Persisted as lowercase "male" and "female"; FEMALE is returned when nothing, or anything
	 * else, is stored.
	 */
	public enum VoiceGender {
		MALE,
		FEMALE,
	}

	/**
	 * Shared by three settings that use different codes. The writing present type stores "word",
	 * "mean", "pron" and "random". The blinker present type keeps only "word" and "mean". The game
	 * type stores WORD as "term" and MEAN as "defi". A code written under one key cannot be read
	 * back through another key's getter.
	 */
	public enum GameType {
		WORD,
		MEAN,
		PRON,
		RANDOM,
	}

	/**
	 * ON and OFF map to true and false under a boolean key; an absent key reads as ON.
	 */
	public enum LearningAutoPlayReadDefinition {
		ON,
		OFF
	}

	/**
	 * Stored as a boolean like the enum above, but an absent key reads as OFF.
	 */
	public enum GameBlinkerReadMemo {
		ON,
		OFF
	}

	/**
	 * Stored as an int: 0 is READ, and any other value, not only 1, reads as TIME.
	 */
	public enum GameBlinkerMode {
		READ,
		TIME
	}

	/**
	 * Stored as "on" or "off"; a missing key reads as OFF, and other text also reads as OFF and is
	 * rewritten.
	 */
	public enum MultipleChoiceWrongAnswerNote {
		ON,
		OFF
	}

	/**
	 * Uses the same "on"/"off" strings as the multiple-choice note, but the default here is ON.
	 */
	public enum SpellingQuizWrongAnswerNote {
		ON,
		OFF
	}

	/**
	 * Persisted as the lowercase names "word", "sentence" and "minimal".
	 */
	public enum GameFontType {
		WORD,
		SENTENCE,
		MINIMAL
	}

	/**
	 * Stored by enum name, so the getter's case labels "TERM" and "DEFINITION" must keep matching
	 * these constant names.
	 */
	public enum GameMemoPosition {
		TERM,
		DEFINITION
	}

	/**
	 * Persisted as "q" for QUESTION and "a" for ANSWER; unknown text is reset to "q".
	 */
	public enum GamePronPosition {
		QUESTION,
		ANSWER
	}

	/**
	 * Uses the same "q"/"a" codes as GamePronPosition but under its own key, so the two positions
	 * are saved independently.
	 */
	public enum MainPronPosition {
		QUESTION,
		ANSWER
	}

	/**
	 * Persisted as "word" and "sentence"; its getter defaults to SENTENCE, while the game font
	 * getter defaults to "word".
	 */
	public enum MainFontType {
		WORD,
		SENTENCE
	}

	/**
	 * Plain mutable holder whose flags all start false. setMainSearchFilter turns it into a JSON
	 * array of "term", "defi", "memo" and "pron", and getMainSearchFilter rebuilds it, so only
	 * flags named in that array come back true.
	 */
	public static class MainSearchFilter {
		public boolean isTerm = false;
		public boolean isDefi = false;
		public boolean isMemo = false;
		public boolean isPron = false;
	}

	/**
	 * Persisted as lowercase names under the sleep mode order key.
	 */
	public enum LearningOrder {
		RANDOM,
		INORDER,
		REVERSE,
		ALPHABET
	}

	/**
	 * Stored by enum name, so these lowercase constant names are the exact stored text.
	 */
	public enum TermAddEnterKeyMode {
		lineBreak,
		nextRow
	}

	/**
	 * Stored by name; the getter maps "system" and any unknown text to system.
	 */
	public enum Theme {
		light,
		dark,
		system
	}

	/**
	 * Persisted as "term", "defi" and "showAll"; the mixed-case "showAll" must match exactly in
	 * both getter and setter.
	 */
	public enum MainQuestionType {
		TERM,
		DEFINITION,
		SHOWALL
	}

	/**
	 * Persisted as "all" and "specific"; unknown text is reset to "all".
	 */
	public enum SearchRange {
		ALL,
		SPECIFIC
	}

	/**
	 * Persisted as "az", "recent", "old" and "level"; LEVEL is the default.
	 */
	public enum MainSortType {
		AZ,
		RECENT,
		OLD,
		LEVEL
	}

	/**
	 * The string values, not the constant names, are the keys inside the preferences file.
	 * Changing one leaves values saved under the old text unreachable, so each text must stay
	 * exactly as written.
	 */
	final private String KEY_SHOWING_PRONUNCIATION_SELECT_VIEW = "ShowingPronunciationSelectView";
	final private String KEY_CHINESE_CHARACTER_MODE = "ChineseCharacterMode";

	final private String KEY_TERM_LEVEL_ONE_STRING = "term_level_one_string";
	final private String KEY_TERM_LEVEL_TWO_STRING = "term_level_two_string";
	final private String KEY_TERM_LEVEL_THREE_STRING = "term_level_three_string";
	final private String KEY_TERM_LEVEL_ONE_COLOR = "term_level_one_color";
	final private String KEY_TERM_LEVEL_TWO_COLOR = "term_level_two_color";
	final private String KEY_TERM_LEVEL_THREE_COLOR = "term_level_three_color";
	final private String KEY_LAST_SAVED_GROUP = "last_saved_group";

	final private String KEY_FCM_TOKEN = "fcm_token";
	final private String KEY_IS_ASYN = "is_asyn";
	final private String KEY_REAL_IS_ASYN = "real_is_asyn";
	final private String KEY_SYNC_IS_LATER = "sync_is_later";
	final private String KEY_VOICE_EN_PRON = "vocieenpron";
	final private String KEY_VOICE_GENDER = "voicegender";
	final private String KEY_SLOT = "slot";
	/**
	 * Also backs getLearningOrder and setLearningOrder, so sleep mode order and learning order are
	 * one stored value.
	 */
	final private String KEY_SLEEPMODE_ORDER = "sleepmodeorder";
	final private String KEY_SLEEPMODE_INTERVAL = "sleepmodeinterval";
	final private String KEY_MAIN_SEARCH_FILTER = "MainSearchFilter";

	final private String MAIN_SORT_KEY = "MainSort";

	final private String MAIN_QUESTION_TYPE_KEY = "MainQuestionType";

	final private String MAIN_SELECTED_GROUP_KEY = "MainSelectedGroup";

	final private String MAIN_PRON_POSITION = "MainPronPosition";

	/**
	 * The term-list and learning level filters are separate keys holding JSON int arrays; their
	 * getters differ in how they treat empty or "null" text.
	 */
	final private String TERM_LIST_LEVEL_FILTER_KEY = "TermListLevelFilterKey";
	final private String LEARNING_TERM_LEVEL_FILTER_KEY = "LearningTermLevelFilterKey";

	private final String MAIN_FONT_TYPE_KEY = "MainFontType";

	private final String MAIN_SEARCH_RANGE_KEY = "MainSearchRangeKey";


	final private String KEY_GAME_GROUP = "GameGroup";
	final private String KEY_GAME_TYPE = "GameType";
	
	final private String KEY_GAME_COUNT = "GameCount";

	private final String KEY_GAME_WRITING_PRESENT_TYPE = "GameWritingPresentType";
	private final String KEY_GAME_BLIKER_PRESENT_TYPE = "GameBlinkerPresentType";
	private final String KEY_GAME_PRON_POSITION = "GamePronPosition";
	private final String KEY_GAME_MEMO_POSITION = "GameMemoPosition";
	private final String KEY_MULTIPLE_CHOICE_WRONG_ANSWER_NOTE = "MultipleChoiceWrongAnswerNote";
	private final String KEY_SPELLING_QUIZ_WRONG_ANSWER_NOTE = "SpellingQuizWrongAnswerNote";
	private final String KEY_GAME_FONT_TYPE = "GameFontType";

	final private String KEY_GAME_REPEAT = "GameRepeat";
	
	
	final private String KEY_GAME_BLINKER_MODE = "GameBlinkerMode";
	final private String KEY_LEARNING_AUTO_PLAY_READ_DEFINITION = "LearningAutoPlayReadDefinition";

	final private String KEY_GAME_BLINKER_READ_MEMO = "GameBlinkerReadMemo";
	final private String KEY_GAME_BLINKER_PASS_SPEED = "GameBlinkerPassSpeed";
	/**
	 * Backs isLearningAutoSpeech and setIsLearningAutoSpeech.
	 */
	final private String KEY_GAME_VOICE_AUTO_PLAY = "GameVoiceAutoPlay";
	private final String KEY_DEVICE_LANGUAGE = "DeviceLanguage";
	private final String KEY_OPEN_TERM_LIST_AFTER_LOGIN = "OpenTermListAfterLogin";
	private final String KEY_LEARNING_INTERVAL_UNIT_COUNT = "LearningIntervalUnitCount";
	private final String KEY_LEARNING_REVIEW_LATEST_RANGE = "LearningReviewLatestRange";
	private final String KEY_LEARNING_REVIEW_LATEST_LEARNING_TYPE = "LearningReviewLatestLearningType";
	private final String KEY_THEME = "Theme";
	private final String KEY_LATEST_SAVED_LANGUAGE = "LatestSavedLanguage";
	/**
	 * Static, so all instances share one preferences object and one editor, and each new instance
	 * with a non-null context replaces both.
	 */
	private static SharedPreferences mSharedPrefs;
    /**
     * One editor is reused for every write, so puts made by any method accumulate on it until the
     * next commit.
     */
    private static SharedPreferences.Editor mEdit;
    private final String KEY_TERM_DETAIL_LANGUAGE = "TERM_DETAIL_LANGUAGE";
	private final String KEY_SHOWING_DUPLICATED_TERM_ALERT = "KEY_SHOWING_DUPLICATED_TERM_ALERT";

	private final String KEY_TERM_ADD_SHOWING_PRONUNCIATION = "TERM_ADD_SHOWING_PRONUNCIATION";
	private final String KEY_TERM_ADD_SHOWING_MEMO = "TERM_ADD_SHOWING_MEMO";

	private final String KEY_TERM_ADD_ENTER_KEY = "TERM_ADD_ENTER";



	/**
	 * Opened with mode 0, which is Context.MODE_PRIVATE.
	 */
	static final private String FILE_NAME = "pref";
	Context context;

	/**
	 * With a null context nothing is assigned, so the static fields keep what an earlier instance
	 * set, or stay null if there was none.
	 */
	public SharedPrefManager(Context context) {
		if(context != null){
			this.context = context;
			mSharedPrefs = context.getSharedPreferences(FILE_NAME, 0);
			mEdit = mSharedPrefs.edit();
		}
	}

	/**
	 * Defaults to true when never set.
	 */
	public boolean isShowingPronunciationSelectView() {
		return mSharedPrefs.getBoolean(KEY_SHOWING_PRONUNCIATION_SELECT_VIEW, true);
	}

	public void setShowingPronunciationSelectView(boolean bool) {
		mEdit.putBoolean(KEY_SHOWING_PRONUNCIATION_SELECT_VIEW, bool).commit();
	}

	/**
	 * Falls back to NORMAL for unknown text without writing it back, unlike most getters below.
	 */
	public ChineseCharacterMode getChineseCharacterMode() {
		String value = mSharedPrefs.getString(KEY_CHINESE_CHARACTER_MODE, ChineseCharacterMode.NORMAL.name());
		if(value.equals(ChineseCharacterMode.NORMAL.name())) {
			return ChineseCharacterMode.NORMAL;
		} else if (value.equals(ChineseCharacterMode.JAPANESE.name())) {
			return ChineseCharacterMode.JAPANESE;
		} else {
			return ChineseCharacterMode.NORMAL;
		}
	}

	public void setChineseCharacterMode(ChineseCharacterMode mode) {
		mEdit.putString(KEY_CHINESE_CHARACTER_MODE, mode.name()).commit();
	}

	/**
	 * Returns null when never set, so callers must handle an absent language.
	 */
	public String getLatestSavedLanguage() {
		return mSharedPrefs.getString(KEY_LATEST_SAVED_LANGUAGE, null);
	}

	public void setLatestSavedLanguage(String language) {
		mEdit.putString(KEY_LATEST_SAVED_LANGUAGE, language).commit();
	}

	/**
	 * Defaults to 20 when unset; the setter stores any int, including zero or negatives, without a
	 * range check.
	 */
	public int getLearningIntervalUnitCount() {
		return mSharedPrefs.getInt(KEY_LEARNING_INTERVAL_UNIT_COUNT, 20);
	}

	public void setLearningIntervalUnitCount(int count) {
		mEdit.putInt(KEY_LEARNING_INTERVAL_UNIT_COUNT, count).commit();
	}

	/**
	 * Compares the stored text against each LearningHistoryTermsRange name in turn. Unset text
	 * gives day, and so does anything other than day, week or month, with nothing written back.
	 */
	public LearningHistoryTermsRange getLearningReviewLatestRange() {
		String value = mSharedPrefs.getString(KEY_LEARNING_REVIEW_LATEST_RANGE, LearningHistoryTermsRange.day.name());
		String day = LearningHistoryTermsRange.day.name();
		String week = LearningHistoryTermsRange.week.name();
		String month = LearningHistoryTermsRange.month.name();
		if(value.equals(day)) {
			return LearningHistoryTermsRange.day;
		} else if (value.equals(week)) {
			return LearningHistoryTermsRange.week;
		} else if (value.equals(month)) {
			return LearningHistoryTermsRange.month;
		} else {
			return LearningHistoryTermsRange.day;
		}
	}

	public void setLearningReviewLatestRange(LearningHistoryTermsRange range) {
		mEdit.putString(KEY_LEARNING_REVIEW_LATEST_RANGE, range.name()).commit();
	}

	/**
	 * Uses the same name matching for LearningType; both unset and unknown text give SPELLINGQUIZ.
	 */
	public LearningType getLearningReviewLatestLearningType() {
		String value = mSharedPrefs.getString(KEY_LEARNING_REVIEW_LATEST_LEARNING_TYPE, LearningType.SPELLINGQUIZ.name());
		String flashcards = LearningType.FLASHCARDS.name();
		String multipleChoice = LearningType.MULTIPLECHOICE.name();
		String spellingQuiz = LearningType.SPELLINGQUIZ.name();
		if(value.equals(flashcards)) {
			return LearningType.FLASHCARDS;
		} else if (value.equals(multipleChoice)) {
			return LearningType.MULTIPLECHOICE;
		} else if (value.equals(spellingQuiz)) {
			return LearningType.SPELLINGQUIZ;
		} else {
			return LearningType.SPELLINGQUIZ;
		}
	}

	public void setLearningReviewLatestLearningType(LearningType type) {
		mEdit.putString(KEY_LEARNING_REVIEW_LATEST_LEARNING_TYPE, type.name()).commit();
	}

	public void setDeviceLanguage(String deviceLanguage) {
		mEdit.putString(KEY_DEVICE_LANGUAGE, deviceLanguage).commit();
	}

	public String getDeviceLanguage() {
		return mSharedPrefs.getString(KEY_DEVICE_LANGUAGE, null);
	}

	public void setFcmToken(String token) {
		mEdit.putString(KEY_FCM_TOKEN, token).commit();
	}

	/**
	 * Returns an empty string, not null, when no token was saved, unlike the language getters.
	 */
	public String getFcmToken() {
		return mSharedPrefs.getString(KEY_FCM_TOKEN, "");
	}

	public void setLastSavedGroup(String lastSavedGroup) {
		mEdit.putString(KEY_LAST_SAVED_GROUP, lastSavedGroup).commit();
	}

	/**
	 * Returns null when no group has been saved yet.
	 */
	public String getLastSavedGroup() {
		return mSharedPrefs.getString(KEY_LAST_SAVED_GROUP, null);
	}

	/**
	 * Each case only puts an int, and the single commit after the switch writes it: SLOW stores 1,
	 * NORMAL 2 and FAST 3.
	 */
	public void set_sleepmode_interval(SleepModeInterval sleepmodeinterval) {
		switch(sleepmodeinterval)
		{
			case SLOW:
				mEdit.putInt(KEY_SLEEPMODE_INTERVAL, 1);
				break;
			case NORMAL:
				mEdit.putInt(KEY_SLEEPMODE_INTERVAL, 2);
				break;
			case FAST:
				mEdit.putInt(KEY_SLEEPMODE_INTERVAL, 3);
				break;
		}
		mEdit.commit();
	}

	public SleepModeInterval get_sleepmode_interval() {
		// Defaults to 3, which is FAST, when unset.
		int interval = mSharedPrefs.getInt(KEY_SLEEPMODE_INTERVAL, 3);
		if(interval == 1) return SleepModeInterval.SLOW;
		else if(interval == 2) return SleepModeInterval.NORMAL;
		else if(interval == 3) return SleepModeInterval.FAST;
		else {
			// Any other stored int, for example 5, is overwritten with 3 and read as FAST, so the
			// next read takes a matching branch.
			mEdit.putInt(KEY_SLEEPMODE_INTERVAL, 3);
			mEdit.commit();
			return SleepModeInterval.FAST;
		}
	}


	/**
	 * Level colours and labels default to null, leaving callers to choose their own fallback.
	 */
	public String getTermLevelOneColor() {
		return mSharedPrefs.getString(KEY_TERM_LEVEL_ONE_COLOR, null);
	}

	public void setTermLevelOneColor(String color) {
		mEdit.putString(KEY_TERM_LEVEL_ONE_COLOR, color).commit();
	}

	public String getTermLevelTwoColor() {
		return mSharedPrefs.getString(KEY_TERM_LEVEL_TWO_COLOR, null);
	}

	public void setTermLevelTwoColor(String color) {
		mEdit.putString(KEY_TERM_LEVEL_TWO_COLOR, color).commit();
	}

	public String getTermLevelThreeColor() {
		return mSharedPrefs.getString(KEY_TERM_LEVEL_THREE_COLOR, null);
	}

	public void setTermLevelThreeColor(String color) {
		mEdit.putString(KEY_TERM_LEVEL_THREE_COLOR, color).commit();
	}


	public String getTermLevelOneString() {
		return mSharedPrefs.getString(KEY_TERM_LEVEL_ONE_STRING, null);
	}

	public void setTermLevelOneString(String string) {
		mEdit.putString(KEY_TERM_LEVEL_ONE_STRING, string);
		mEdit.commit();
	}

	public String getTermLevelTwoString() {
		return mSharedPrefs.getString(KEY_TERM_LEVEL_TWO_STRING, null);
	}

	public void setTermLevelTwoString(String string) {
		mEdit.putString(KEY_TERM_LEVEL_TWO_STRING, string);
		mEdit.commit();
	}

	public String getTermLevelThreeString() {
		return mSharedPrefs.getString(KEY_TERM_LEVEL_THREE_STRING, null);
	}

	public void setTermLevelThreeString(String string) {
		mEdit.putString(KEY_TERM_LEVEL_THREE_STRING, string);
		mEdit.commit();
	}

	/**
	 * Defaults to the language code "ko" when unset.
	 */
	public String getTermDetailLanguage() {
		return mSharedPrefs.getString(KEY_TERM_DETAIL_LANGUAGE, "ko");
	}

	public void setTermDetailLanguage(String language) {
		mEdit.putString(KEY_TERM_DETAIL_LANGUAGE, language);
		mEdit.commit();
	}

	public void setIsLearningAutoSpeech(boolean bool) {
		mEdit.putBoolean(KEY_GAME_VOICE_AUTO_PLAY, bool);
		mEdit.commit();
	}
	public boolean isLearningAutoSpeech() {
		// Defaults to true.
		return mSharedPrefs.getBoolean(KEY_GAME_VOICE_AUTO_PLAY, true);
	}

	public void setOpenTermListAfterLogin(boolean bool) {
		mEdit.putBoolean(KEY_OPEN_TERM_LIST_AFTER_LOGIN, bool);
		mEdit.commit();
	}

	public boolean getOpenTermListAfterLogin() {
		return mSharedPrefs.getBoolean(KEY_OPEN_TERM_LIST_AFTER_LOGIN, false);
	}

	public void setGameBlinkerPassSpeed(float time) {
		// Values below 0.1 are ignored and the previous speed stays: 0.05f changes nothing, while
		// 0.1f is stored.
		if(time >= 0.1) {
			mEdit.putFloat(KEY_GAME_BLINKER_PASS_SPEED, time).commit();
		}
	}

	public float getGameBlinkerPassSpeed() {
		// Defaults to 1.0 when unset; a stored zero or negative value is replaced with 1.0 and
		// written back before it is returned.
		float value = mSharedPrefs.getFloat(KEY_GAME_BLINKER_PASS_SPEED, 1.0f);
		if(value <= 0) {
			value = 1.0f;
			mEdit.putFloat(KEY_GAME_BLINKER_PASS_SPEED, value).commit();
			return value;
		} else {
			return value;
		}
	}

	/**
	 * Reads and repairs the value like getGameBlinkerPassSpeed, then returns it in milliseconds.
	 * The float is multiplied by 1000 and truncated toward zero, so 1.25f gives 1250 and 0.1234f
	 * gives 123.
	 */
	public long getGameBlinkerPassSpeedLong() {
		float value = mSharedPrefs.getFloat(KEY_GAME_BLINKER_PASS_SPEED, 1.0f);
		if(value <= 0) {
			value = 1.0f;
			mEdit.putFloat(KEY_GAME_BLINKER_PASS_SPEED, value).commit();
			return Long.parseLong(String.valueOf((int) (value * 1000)));
		} else {
			return Long.parseLong(String.valueOf((int) (value * 1000)));
		}
	}

	public void setGameRepeatCount(int repeat) {
		// Negative counts are ignored; zero, which is also the default, is accepted.
		if(repeat >= 0){
			mEdit.putInt(KEY_GAME_REPEAT, repeat);
			mEdit.commit();
		}
	}

	public int getGameRepeatCount() {
		return mSharedPrefs.getInt(KEY_GAME_REPEAT, 0);
	}

	/**
	 * Defaults to -1 when unset; this int is kept apart from the boolean under KEY_IS_ASYN.
	 */
	public int getRealIsAsyn() {
		return mSharedPrefs.getInt(KEY_REAL_IS_ASYN, -1);
	}

	public void setRealIsAsyn(int asyn) {
		mEdit.putInt(KEY_REAL_IS_ASYN, asyn);
		mEdit.commit();
	}

	/**
	 * Reads the boolean under the "is_asyn" key, defaulting to false.
	 */
	public boolean isOnlineAccount() {
		return mSharedPrefs.getBoolean(KEY_IS_ASYN, false);
	}

	public void setIsOnlineAccount(boolean asyn) {
		mEdit.putBoolean(KEY_IS_ASYN, asyn);
		mEdit.commit();
	}

	public void set_is_sync_later(boolean sync_later) {
		mEdit.putBoolean(KEY_SYNC_IS_LATER, sync_later);
		mEdit.commit();
	}

	/**
	 * Each case only puts a code, and the single commit after the switch writes it: AMERICA is
	 * "a", ENGLAND "b" and AUSTRALIA "aus".
	 */
	public void setVoiceEnPron(VoiceEnglishPronType type) {
		switch(type)
		{
			case AMERICA: 
				mEdit.putString(KEY_VOICE_EN_PRON, "a");
				break;
			case ENGLAND:
				mEdit.putString(KEY_VOICE_EN_PRON, "b");
				break;
			case AUSTRALIA:
				mEdit.putString(KEY_VOICE_EN_PRON, "aus");
				break;
		}
		mEdit.commit();
	}

	public VoiceEnglishPronType getVoiceEnPron() {
		// The default "a" gives AMERICA when unset, and any unrecognised code also returns
		// AMERICA.
		String value = mSharedPrefs.getString(KEY_VOICE_EN_PRON, "a");
		if(value.equals("a")) {
			return VoiceEnglishPronType.AMERICA;
		} else if(value.equals("b")) {
			return VoiceEnglishPronType.ENGLAND;
		} else if(value.equals("aus")) {
			return VoiceEnglishPronType.AUSTRALIA;
		} else {
			mEdit.putString(KEY_VOICE_EN_PRON, "a");
			return VoiceEnglishPronType.AMERICA;
		}
	}

	public void setVoiceGender(VoiceGender gender) {
		switch(gender)
		{
			case MALE:
				mEdit.putString(KEY_VOICE_GENDER, "male");
				break;
			case FEMALE:
				mEdit.putString(KEY_VOICE_GENDER, "female");
				break;
		}
		mEdit.commit();
	}

	/**
	 * Unknown text is rewritten to "female" and committed, so later reads hit a matching branch.
	 */
	public VoiceGender getVoiceGender() {
		String value = mSharedPrefs.getString(KEY_VOICE_GENDER, "female");
		if(value.equals("male")) {
			return VoiceGender.MALE;
		} else if(value.equals("female")) {
			return VoiceGender.FEMALE;
		} else {
			mEdit.putString(KEY_VOICE_GENDER, "female");
			mEdit.commit();
			return VoiceGender.FEMALE;
		}
	}

	/**
	 * Recognises "mean", "word", "pron" and "random". Unset or unknown text gives MEAN, and
	 * unknown text is overwritten with "mean".
	 */
	public GameType getGameWritingPresentType() {
		String value = mSharedPrefs.getString(KEY_GAME_WRITING_PRESENT_TYPE,"mean");
		switch (value)
		{
			case "mean":
				return GameType.MEAN;
			case "word":
				return GameType.WORD;
			case "pron":
				return GameType.PRON;
			case "random":
				return GameType.RANDOM;
			default:
				mEdit.putString(KEY_GAME_WRITING_PRESENT_TYPE, "mean").commit();
				return GameType.MEAN;
		}
	}

	public void setGameWritingPresentType(GameType writingPresentType) {
		switch(writingPresentType)
		{
			case MEAN:
				mEdit.putString(KEY_GAME_WRITING_PRESENT_TYPE,"mean").commit();
				break;
			case WORD:
				mEdit.putString(KEY_GAME_WRITING_PRESENT_TYPE,"word").commit();
				break;
			case PRON:
				mEdit.putString(KEY_GAME_WRITING_PRESENT_TYPE,"pron").commit();
				break;
			case RANDOM:
				mEdit.putString(KEY_GAME_WRITING_PRESENT_TYPE,"random").commit();
				break;
			default:
				break;
		}
	}

	/**
	 * Only "word" and "mean" are recognised; any other code, such as "pron", is rewritten to
	 * "word" and read as WORD.
	 */
	public GameType getGameBlinkerPresentType() {
		String value = mSharedPrefs.getString(KEY_GAME_BLIKER_PRESENT_TYPE,"word");
		if(value.equals("word")){
			return GameType.WORD;
		} else if(value.equals("mean")) {
			return GameType.MEAN;
		} else {
			mEdit.putString(KEY_GAME_BLIKER_PRESENT_TYPE, "word").commit();
			return GameType.WORD;
		}
	}

	/**
	 * PRON and RANDOM fall to the default branch and write nothing, so the previous blinker type
	 * stays.
	 */
	public void setGameBlinkerPresentType(GameType blinkerPresentType) {
		switch(blinkerPresentType)
		{
			case MEAN:
                mEdit.putString(KEY_GAME_BLIKER_PRESENT_TYPE,"mean").commit();
				break;
			case WORD:
                mEdit.putString(KEY_GAME_BLIKER_PRESENT_TYPE,"word").commit();
				break;
            default:
                break;
		}
	}

	public LearningAutoPlayReadDefinition getLearningAutoPlayReadDefinition() {
	    boolean value = mSharedPrefs.getBoolean(KEY_LEARNING_AUTO_PLAY_READ_DEFINITION, true);
	    if(value) {
	        return LearningAutoPlayReadDefinition.ON;
        } else {
            return LearningAutoPlayReadDefinition.OFF;
        }
    }

	public void setLearningAutoPlayReadDefinition(LearningAutoPlayReadDefinition learningAutoPlayReadDefinition) {
		switch(learningAutoPlayReadDefinition)
		{
            case ON:
                mEdit.putBoolean(KEY_LEARNING_AUTO_PLAY_READ_DEFINITION, true).commit();
				break;
            case OFF:
                mEdit.putBoolean(KEY_LEARNING_AUTO_PLAY_READ_DEFINITION, false).commit();
				break;
		}
	}

	public GameBlinkerReadMemo getGameBlinkerReadMemo() {
		boolean value = mSharedPrefs.getBoolean(KEY_GAME_BLINKER_READ_MEMO, false);
		if(value) {
			return GameBlinkerReadMemo.ON;
		} else {
			return GameBlinkerReadMemo.OFF;
		}
	}

	public void setGameBlinkerReadMemo(GameBlinkerReadMemo blinkerReadMemo) {
		switch(blinkerReadMemo)
		{
			case ON:
				mEdit.putBoolean(KEY_GAME_BLINKER_READ_MEMO, true).commit();
				break;
			case OFF:
				mEdit.putBoolean(KEY_GAME_BLINKER_READ_MEMO, false).commit();
				break;
		}
	}

	public GameBlinkerMode getGameBlinkerMode() {
		int value = mSharedPrefs.getInt(KEY_GAME_BLINKER_MODE,0);
		if(value == 0) {
			return GameBlinkerMode.READ;
		} else {
			return GameBlinkerMode.TIME;
		}
	}

	public void setGameBlinkerMode(GameBlinkerMode gameBlinkerMode) {
		switch (gameBlinkerMode)
		{
			case READ:
				mEdit.putInt(KEY_GAME_BLINKER_MODE, 0).commit();
				break;
			case TIME:
				mEdit.putInt(KEY_GAME_BLINKER_MODE, 1).commit();
				break;
		}
	}

	public MultipleChoiceWrongAnswerNote getMultipleChoiceWrongAnswerNote() {
		String value = mSharedPrefs.getString(KEY_MULTIPLE_CHOICE_WRONG_ANSWER_NOTE, "off");
		switch (value) {
			case "on":
				return MultipleChoiceWrongAnswerNote.ON;
			case "off":
				return MultipleChoiceWrongAnswerNote.OFF;
			default:
				mEdit.putString(KEY_MULTIPLE_CHOICE_WRONG_ANSWER_NOTE, "off");
				mEdit.commit();
				return MultipleChoiceWrongAnswerNote.OFF;
		}
	}

	/**
	 * Each case only puts the code, and the commit after the switch writes it.
	 */
	public void setMultipleChoiceWrongAnswerNote(MultipleChoiceWrongAnswerNote multipleChoiceWrongAnswerNote) {
		switch (multipleChoiceWrongAnswerNote) {
			case ON:
				mEdit.putString(KEY_MULTIPLE_CHOICE_WRONG_ANSWER_NOTE, "on");
				break;
			case OFF:
				mEdit.putString(KEY_MULTIPLE_CHOICE_WRONG_ANSWER_NOTE, "off");
				break;
		}
		mEdit.commit();
	}
	
	public SpellingQuizWrongAnswerNote getSpellingQuizWrongAnswerNote() {
		String value = mSharedPrefs.getString(KEY_SPELLING_QUIZ_WRONG_ANSWER_NOTE, "on");
		switch (value) {
			case "on":
				return SpellingQuizWrongAnswerNote.ON;
			case "off":
				return SpellingQuizWrongAnswerNote.OFF;
			default:
				mEdit.putString(KEY_SPELLING_QUIZ_WRONG_ANSWER_NOTE, "on");
				mEdit.commit();
				return SpellingQuizWrongAnswerNote.ON;
		}
	}

	public void setSpellingQuizWrongAnswerNote(SpellingQuizWrongAnswerNote spellingQuizWrongAnswerNote) {
		switch (spellingQuizWrongAnswerNote) {
			case ON:
				mEdit.putString(KEY_SPELLING_QUIZ_WRONG_ANSWER_NOTE, "on");
				break;
			case OFF:
				mEdit.putString(KEY_SPELLING_QUIZ_WRONG_ANSWER_NOTE, "off");
				break;
		}
		mEdit.commit();
	}

	/**
	 * Unset or unknown text gives WORD, and unknown text is rewritten to "word".
	 */
	public GameFontType getGameFontType() {
		String value = mSharedPrefs.getString(KEY_GAME_FONT_TYPE, "word");
		switch (value) {
			case "word":
				return GameFontType.WORD;
			case "sentence":
				return GameFontType.SENTENCE;
			case "minimal":
				return GameFontType.MINIMAL;
			default:
				mEdit.putString(KEY_GAME_FONT_TYPE, "word");
				mEdit.commit();
				return GameFontType.WORD;
		}
	}

	public void setGameFontType(GameFontType gameFontType) {
		switch (gameFontType) {
			case WORD:
				mEdit.putString(KEY_GAME_FONT_TYPE, "word").commit();
				break;
			case SENTENCE:
				mEdit.putString(KEY_GAME_FONT_TYPE, "sentence").commit();
				break;
			case MINIMAL:
				mEdit.putString(KEY_GAME_FONT_TYPE, "minimal").commit();
				break;
		}
	}

	/**
	 * Matches on the stored enum name. Unknown text gives DEFINITION without being rewritten, and
	 * the unset default is also DEFINITION.
	 */
	public GameMemoPosition getGameMemoPosition() {
		String defaultValue = GameMemoPosition.DEFINITION.name();
		String value = mSharedPrefs.getString(KEY_GAME_MEMO_POSITION, defaultValue);
		switch (value) {
			case "TERM":
				return GameMemoPosition.TERM;
			case "DEFINITION":
				return GameMemoPosition.DEFINITION;
			default:
				return GameMemoPosition.DEFINITION;
		}
	}

	public void setGameMemoPosition(GameMemoPosition gameMemoPosition) {
		mEdit.putString(KEY_GAME_MEMO_POSITION, gameMemoPosition.name()).commit();
	}

	public GamePronPosition getGamePronPosition() {
		String value = mSharedPrefs.getString(KEY_GAME_PRON_POSITION, "q");
		switch (value) {
			case "q":
				return GamePronPosition.QUESTION;
			case "a":
				return GamePronPosition.ANSWER;
			default:
				mEdit.putString(KEY_GAME_PRON_POSITION, "q");
				mEdit.commit();
				return GamePronPosition.QUESTION;
		}
	}

	public void setGamePronPosition(GamePronPosition gamePronPosition) {
		switch (gamePronPosition) {
			case QUESTION:
				mEdit.putString(KEY_GAME_PRON_POSITION, "q");
				break;
			case ANSWER:
				mEdit.putString(KEY_GAME_PRON_POSITION, "a");
				break;
		}
		mEdit.commit();
	}

	public MainPronPosition getMainPronPosition() {
		String value = mSharedPrefs.getString(MAIN_PRON_POSITION, "q");
		switch (value) {
			case "q":
				return MainPronPosition.QUESTION;
			case "a":
				return MainPronPosition.ANSWER;
			default:
				mEdit.putString(MAIN_PRON_POSITION, "q");
				mEdit.commit();
				return MainPronPosition.QUESTION;
		}
	}

	public void setMainPronPosition(MainPronPosition mainPronPosition) {
		switch (mainPronPosition) {
			case QUESTION:
				mEdit.putString(MAIN_PRON_POSITION, "q");
				break;
			case ANSWER:
				mEdit.putString(MAIN_PRON_POSITION, "a");
				break;
		}
		mEdit.commit();
	}

	public MainFontType getMainFontType() {
		String value = mSharedPrefs.getString(MAIN_FONT_TYPE_KEY, "sentence");
		if(value.equals("word")) {
			return MainFontType.WORD;
		} else if(value.equals("sentence")) {
			return MainFontType.SENTENCE;
		} else {
			mEdit.putString(MAIN_FONT_TYPE_KEY, "sentence");
			mEdit.commit();
			return MainFontType.SENTENCE;
		}
	}

	public void setMainFontType(MainFontType mainFontType) {
		switch (mainFontType) {
			case WORD:
				mEdit.putString(MAIN_FONT_TYPE_KEY, "word");
				break;
			case SENTENCE:
				mEdit.putString(MAIN_FONT_TYPE_KEY, "sentence");
				break;
		}
		mEdit.commit();
	}

	/**
	 * No stored value gives all three levels 0, 1 and 2. Malformed JSON makes Gson throw, and the
	 * catch returns the same default.
	 */
	public int[] getLearningTermLevelFilter() {
		String serializedLevelArray = mSharedPrefs.getString(LEARNING_TERM_LEVEL_FILTER_KEY, null);
		if(serializedLevelArray == null) { return new int[]{0, 1, 2}; }
		try {
			Gson gson = new Gson();
			return gson.fromJson(serializedLevelArray, int[].class);
		} catch (Exception e) {
			return new int[]{0, 1, 2};
		}
	}

	/**
	 * Serialises the array with Gson, so {0, 2} becomes "[0,2]". An empty array is stored as "[]"
	 * and read back empty rather than as the default, because this setter has no empty check,
	 * unlike setTermListLevelFilter.
	 */
	public void setLearningTermLevelFilter(int[] levels) {
		Gson gson = new Gson();
		String levelString = gson.toJson(levels);
		mEdit.putString(LEARNING_TERM_LEVEL_FILTER_KEY, levelString).commit();
	}

	/**
	 * Null or empty input is replaced with {0, 1, 2} before saving, so this setter never writes an
	 * empty array.
	 */
	public void setTermListLevelFilter(int[] levels) {
		if(levels == null || levels.length == 0) {
			levels = new int[]{0, 1, 2};
		}
		Gson gson = new Gson();
		String levelString = gson.toJson(levels);
		mEdit.putString(TERM_LIST_LEVEL_FILTER_KEY, levelString).commit();
	}

	public int[] getTermLevelListLevelFilter() {
		String serializedLevelArray = mSharedPrefs.getString(TERM_LIST_LEVEL_FILTER_KEY, null);
		// Empty text and the literal "null" are also treated as unset; "null" is the text Gson
		// produces for a null array.
		if(serializedLevelArray == null || serializedLevelArray.isEmpty() || serializedLevelArray.equals("null")){ return new int[]{0, 1, 2}; }
		try {
			Gson gson = new Gson();
			int[] levels = gson.fromJson(serializedLevelArray, int[].class);

			// A null parse result also falls back to the three-level default.
			if(levels != null) {
				return levels;
			} else {
				return new int[]{0, 1, 2};
			}

		} catch (Exception e) {
			return new int[]{0, 1, 2};
		}
	}

	/**
	 * Defaults to SlotServer.SLOT_DEFAULT_SIZE when unset; the setter stores any int without a
	 * range check.
	 */
	public int getSlot() {
		return mSharedPrefs.getInt(KEY_SLOT, SlotServer.SLOT_DEFAULT_SIZE);
	}

	public void setSlot(int slotSize) {
		mEdit.putInt(KEY_SLOT, slotSize);
		mEdit.commit();
	}

	public LearningOrder getLearningOrder() {
		// Reads the sleep mode order key; unknown text is reset to "random".
		String value = mSharedPrefs.getString(KEY_SLEEPMODE_ORDER, "random");
		switch (value) {
			case "random":
				return LearningOrder.RANDOM;
			case "inorder":
				return LearningOrder.INORDER;
			case "reverse":
				return LearningOrder.REVERSE;
			case "alphabet":
				return LearningOrder.ALPHABET;
			default:
				mEdit.putString(KEY_SLEEPMODE_ORDER, "random");
				mEdit.commit();
				return LearningOrder.RANDOM;
		}
	}

	public void setLearningOrder(LearningOrder learningOrder) {
		switch (learningOrder) {
			case RANDOM:
				mEdit.putString(KEY_SLEEPMODE_ORDER, "random");
				break;
			case INORDER:
				mEdit.putString(KEY_SLEEPMODE_ORDER, "inorder");
				break;
			case REVERSE:
				mEdit.putString(KEY_SLEEPMODE_ORDER, "reverse");
				break;
			case ALPHABET:
				mEdit.putString(KEY_SLEEPMODE_ORDER, "alphabet");
				break;
		}
		mEdit.commit();
	}

	public boolean isShowDuplicatedTermAlert() {
		return mSharedPrefs.getBoolean(KEY_SHOWING_DUPLICATED_TERM_ALERT, true);
	}

	public void setShowDuplicatedTermAlert(boolean bool) {
		mEdit.putBoolean(KEY_SHOWING_DUPLICATED_TERM_ALERT, bool).commit();
	}

	public boolean isShowTermAddPronunciation() {
		return mSharedPrefs.getBoolean(KEY_TERM_ADD_SHOWING_PRONUNCIATION, true);
	}

	public void setShowTermAddPronunciation(boolean bool) {
		mEdit.putBoolean(KEY_TERM_ADD_SHOWING_PRONUNCIATION, bool).commit();
	}

	public boolean isShowTermAddMemo() {
		return mSharedPrefs.getBoolean(KEY_TERM_ADD_SHOWING_MEMO, true);
	}

	public void setShowTermAddMemo(boolean bool) {
		mEdit.putBoolean(KEY_TERM_ADD_SHOWING_MEMO, bool);
		mEdit.commit();
	}

	/**
	 * Matches the stored enum names; unknown text is rewritten to lineBreak.
	 */
	public TermAddEnterKeyMode getTermAddEnterKeyMode() {
		String value = mSharedPrefs.getString(KEY_TERM_ADD_ENTER_KEY, TermAddEnterKeyMode.lineBreak.name());
		if(value.equals(TermAddEnterKeyMode.lineBreak.name())) {
			return TermAddEnterKeyMode.lineBreak;
		} else if(value.equals(TermAddEnterKeyMode.nextRow.name())){
			return TermAddEnterKeyMode.nextRow;
		} else {
			mEdit.putString(KEY_TERM_ADD_ENTER_KEY, TermAddEnterKeyMode.lineBreak.name());
			mEdit.commit();
			return TermAddEnterKeyMode.lineBreak;
		}
	}

	public void setTermAddEnterKeyMode(TermAddEnterKeyMode type) {
		mEdit.putString(KEY_TERM_ADD_ENTER_KEY, type.name());
		mEdit.commit();
	}

	/**
	 * Only light and dark are matched directly. Both the default "system" and unknown text reach
	 * the last branch, which writes "system" and returns it, so an unset key gets stored on first
	 * read.
	 */
	public Theme getTheme() {
		String value = mSharedPrefs.getString(KEY_THEME, Theme.system.name());
		if(value.equals(Theme.light.name())) {
			return Theme.light;
		} else if (value.equals(Theme.dark.name())) {
			return Theme.dark;
		} else {
			mEdit.putString(KEY_THEME, Theme.system.name());
			mEdit.commit();
			return Theme.system;
		}
	}

	public void setTheme(Theme type) {
		mEdit.putString(KEY_THEME, type.name());
		mEdit.commit();
	}
	
	/**
	 * Uses "term" and "defi" for WORD and MEAN, unlike the writing present type's "word" and
	 * "mean"; unknown text resets to "term".
	 */
	public com.example.Onevoca.Models.SharedPrefManager.GameType getGameType() {
		String value = mSharedPrefs.getString(KEY_GAME_TYPE,"term");
		switch(value)
		{
		case "term":
			return GameType.WORD;
		case "defi":
			return GameType.MEAN;
		case "pron":
			return GameType.PRON;
		case "random":
			return GameType.RANDOM;
		default:
			mEdit.putString(KEY_GAME_TYPE,"term");
			mEdit.commit();
			return GameType.WORD;
		}
	}
	/**
	 * Each case only puts the code, and the single commit after the switch writes it.
	 */
	public void setGameType(com.example.Onevoca.Models.SharedPrefManager.GameType option) {
		switch(option)
		{
		case WORD:
			mEdit.putString(KEY_GAME_TYPE,"term");
			break;
		case MEAN: 
			mEdit.putString(KEY_GAME_TYPE,"defi");
			break;
		case PRON:
			mEdit.putString(KEY_GAME_TYPE,"pron");			
			break;
		case RANDOM:
			mEdit.putString(KEY_GAME_TYPE,"random");
			break;
		}
		mEdit.commit();
	}

	/**
	 * Unset or unknown text gives TERM, and the "showAll" match is case-sensitive.
	 */
	public MainQuestionType getMainQuestionType() {
		String value = mSharedPrefs.getString(MAIN_QUESTION_TYPE_KEY, "term");
		switch (value) {
			case "term":
				return MainQuestionType.TERM;
			case "defi":
				return MainQuestionType.DEFINITION;
			case "showAll":
				return MainQuestionType.SHOWALL;
			default:
				mEdit.putString(MAIN_QUESTION_TYPE_KEY, "term");
				mEdit.commit();
				return MainQuestionType.TERM;
		}
	}

	public void setMainQuestionType(MainQuestionType mainQuestionType) {
		switch (mainQuestionType) {
			case TERM:
				mEdit.putString(MAIN_QUESTION_TYPE_KEY, "term");
				break;
			case DEFINITION:
				mEdit.putString(MAIN_QUESTION_TYPE_KEY, "defi");
				break;
			case SHOWALL:
				mEdit.putString(MAIN_QUESTION_TYPE_KEY, "showAll");
				break;
		}
		mEdit.commit();
	}


	public SearchRange getMainSearchRange() {
		String value = mSharedPrefs.getString(MAIN_SEARCH_RANGE_KEY, "all");
		if(value.equals("all")) {
			return SearchRange.ALL;
		} else if(value.equals("specific")) {
			return SearchRange.SPECIFIC;
		} else {
			mEdit.putString(MAIN_SEARCH_RANGE_KEY, "all").commit();
			return SearchRange.ALL;
		}
	}

	public void setMainSearchRange(SearchRange searchRange) {
		switch (searchRange) {
			case ALL:
				mEdit.putString(MAIN_SEARCH_RANGE_KEY, "all").commit();
				break;
			case SPECIFIC:
				mEdit.putString(MAIN_SEARCH_RANGE_KEY, "specific").commit();
				break;
		}
	}

	/**
	 * Defaults to "level", and unknown text is reset to it.
	 */
	public MainSortType getMainSort() {
		String value = mSharedPrefs.getString(MAIN_SORT_KEY, "level");
		switch(value) {
			case "az":
				return MainSortType.AZ;
			case "recent":
				return MainSortType.RECENT;
			case "old":
				return MainSortType.OLD;
			case "level":
				return MainSortType.LEVEL;
			default:
				mEdit.putString(MAIN_SORT_KEY, "level");
				mEdit.commit();
				return MainSortType.LEVEL;
		}
	}

	public void setMainSort(MainSortType type) {
		switch (type) {
			case AZ:
				mEdit.putString(MAIN_SORT_KEY, "az");
				break;
			case RECENT:
				mEdit.putString(MAIN_SORT_KEY, "recent");
				break;
			case OLD:
				mEdit.putString(MAIN_SORT_KEY, "old");
				break;
			case LEVEL:
				mEdit.putString(MAIN_SORT_KEY, "level");
				break;
		}
		mEdit.commit();
	}

	/**
	 * Builds the array in a fixed order of term, defi, memo and pron. If no flag is set it stores
	 * term and defi instead, so an all-false filter is never saved. With only isPron true, the
	 * stored text is ["pron"].
	 */
	public void setMainSearchFilter(MainSearchFilter type) {
		JSONArray mainSearchFilterArray = new JSONArray();
		if(type.isTerm){ mainSearchFilterArray.put("term"); }
		if(type.isDefi){ mainSearchFilterArray.put("defi"); }
		if(type.isMemo){ mainSearchFilterArray.put("memo"); }
		if(type.isPron){ mainSearchFilterArray.put("pron"); }
		if(mainSearchFilterArray.length() == 0) { mainSearchFilterArray.put("term"); mainSearchFilterArray.put("defi"); }
		mEdit.putString(KEY_MAIN_SEARCH_FILTER, mainSearchFilterArray.toString()).commit();
	}

	public MainSearchFilter getMainSearchFilter() {
		MainSearchFilter mainSearchFilter = new MainSearchFilter();
		String savedMainSearchFilter = mSharedPrefs.getString(KEY_MAIN_SEARCH_FILTER, null);
		// On a first read with nothing stored, the term-and-defi default is written to the file
		// and returned with those two flags set.
		if(savedMainSearchFilter == null) {
			mainSearchFilter.isTerm = true;
			mainSearchFilter.isDefi = true;

			JSONArray mainSearchFilterArray = new JSONArray();
			mainSearchFilterArray.put("term");
			mainSearchFilterArray.put("defi");


			mEdit.putString(KEY_MAIN_SEARCH_FILTER, mainSearchFilterArray.toString()).commit();
			return mainSearchFilter;
		}

		try {
			JSONArray originMainSearchFilterArray = new JSONArray(savedMainSearchFilter);
			// An empty array is treated like the unset case and repaired the same way.
			if(originMainSearchFilterArray.length() == 0) {
				mainSearchFilter.isTerm = true;
				mainSearchFilter.isDefi = true;

				JSONArray mainSearchFilterArray = new JSONArray();
				mainSearchFilterArray.put("term");
				mainSearchFilterArray.put("defi");


				mEdit.putString(KEY_MAIN_SEARCH_FILTER, mainSearchFilterArray.toString()).commit();
				return mainSearchFilter;
			} else {
				// Each entry sets its flag, unknown strings are skipped and repeats do no harm, so
				// ["memo","x","memo"] gives only isMemo true.
				for(int i=0; i<originMainSearchFilterArray.length(); i++) {
					String type = originMainSearchFilterArray.optString(i);
					if(type.equals("term")) { mainSearchFilter.isTerm = true; }
					else if(type.equals("defi")) { mainSearchFilter.isDefi = true; }
					else if(type.equals("memo")) { mainSearchFilter.isMemo = true; }
					else if(type.equals("pron")) { mainSearchFilter.isPron = true; }
				}
				return mainSearchFilter;
			}
		} catch (JSONException e) {
			// Unparseable text stays in the file, and an all-false filter is returned.
			System.out.println(e.getLocalizedMessage());
			return mainSearchFilter;
		}
	}

	/**
	 * Reads the group names stored as a JSON array. A missing key, an empty array or the text "all"
	 * that an empty selection stores yields the single entry "all". Other text that does not parse
	 * as JSON is logged, and the list comes back empty.
	 */
	public ArrayList<String> getSelectedGroup() {
		ArrayList<String> selectedGroups = new ArrayList<String>();
		String json_selected_groups = mSharedPrefs.getString(MAIN_SELECTED_GROUP_KEY, null);
		if(json_selected_groups != null && !json_selected_groups.equals("all")) {
			try {
				JSONArray jsonArray = new JSONArray(json_selected_groups);
				if(jsonArray.length() == 0) {
					selectedGroups.add("all");
				} else {
					for(int i=0; i<jsonArray.length(); i++) selectedGroups.add(jsonArray.optString(i));
				}
			} catch (JSONException e) {
				System.out.println(json_selected_groups);
				e.printStackTrace();
			}
		} else {
			selectedGroups.add("all");
		}
		return selectedGroups;
	}

	/**
	 * Same parsing as getSelectedGroup, under the game-group key. A missing key, an empty array or
	 * "all" gives ["all"]; other unparseable text gives an empty list.
	 */
	public ArrayList<String> getGameSelectedGroup() {
		ArrayList<String> selectedGroups = new ArrayList<String>();
		String json_selected_groups = mSharedPrefs.getString(KEY_GAME_GROUP, null);
		if(json_selected_groups != null && !json_selected_groups.equals("all")) {
			try {
				JSONArray jsonArray = new JSONArray(json_selected_groups);
				if(jsonArray.length() == 0) {
					selectedGroups.add("all");
				} else {
					for(int i=0; i<jsonArray.length(); i++) selectedGroups.add(jsonArray.optString(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			selectedGroups.add("all");
		}
		return selectedGroups;
	}

	/**
	 * Copies the list into a JSON array. An empty list is stored as the plain text "all", which
	 * getSelectedGroup reads back as the single entry "all". A list holding only "all" is stored
	 * as ["all"] and reads back the same.
	 */
	public void setMainSelectedGroup(ArrayList<String> selectedGroups) {
		JSONArray selectedGroupsJsonArray = new JSONArray();
		for(int i=0; i<selectedGroups.size(); i++) {
			String groupName = selectedGroups.get(i);
			selectedGroupsJsonArray.put(groupName);
		}
		if(selectedGroups.isEmpty()) {
			mEdit.putString(MAIN_SELECTED_GROUP_KEY, "all");
		} else {
			mEdit.putString(MAIN_SELECTED_GROUP_KEY, selectedGroupsJsonArray.toString());
		}
		mEdit.commit();
	}

	/**
	 * Mirrors setMainSelectedGroup under the game-group key, so getGameSelectedGroup reads an
	 * empty selection back as ["all"].
	 */
	public void setGameSelectedGroup(ArrayList<String> selectedGroups) {
		JSONArray selectedGroupsJsonArray = new JSONArray();
		for(int i=0; i<selectedGroups.size(); i++) {
			String groupName = selectedGroups.get(i);
			selectedGroupsJsonArray.put(groupName);
		}
		if(!selectedGroups.isEmpty()) {
			mEdit.putString(KEY_GAME_GROUP, selectedGroupsJsonArray.toString());
		} else {
			mEdit.putString(KEY_GAME_GROUP, "all");
		}
		mEdit.commit();
	}
}

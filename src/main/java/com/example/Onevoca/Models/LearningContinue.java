/*
 * Holds a saved learning session that can be resumed: the learning type, chosen groups and levels,
 * random seed, page size and the position reached. fromJson builds it from a Gson object, turning
 * the comma-separated group and level strings into lists; after that the object is only read
 * through getters, and it implements Serializable.
 */
package com.example.Onevoca.Models;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class LearningContinue implements Serializable {
    private int id;
    private int learningType;
    private ArrayList<String> learningGroup;
    private ArrayList<Integer> learningLevel;
    private int seed;
    private int itemSize;
    private int currentIndex;
    private int currentPage;
    private String createdAt;

    // 생성자
    public LearningContinue(int id, int learningType, ArrayList<String> learningGroup, ArrayList<Integer> learningLevel, int seed, int itemSize, int currentIndex, int currentPage, String createdAt) {
        this.id = id;
        this.learningType = learningType;
        this.learningGroup = learningGroup;
        this.learningLevel = learningLevel;
        this.seed = seed;
        this.itemSize = itemSize;
        this.currentIndex = currentIndex;
        this.currentPage = currentPage;
        this.createdAt = createdAt;
    }

    /**
     * Every key read here must be present: Gson's get returns null for an absent key and the
     * following getAs call then throws, so a partial object aborts parsing.
     */
    public static LearningContinue fromJson(JsonObject jsonObject) {
        int id = jsonObject.get("id").getAsInt();
        int learningType = jsonObject.get("learningType").getAsInt();

        String learningGroupString = jsonObject.get("learningGroup").getAsString();
        ArrayList<String> learningGroup = new ArrayList<>();

        // 빈 문자열인 경우, 빈 ArrayList를 사용
        if (!learningGroupString.isEmpty()) {
            // split drops trailing empty strings but keeps inner ones, so "a,,b" yields [a, , b]
            // while "a,b," yields [a, b].
            learningGroup.addAll(Arrays.asList(learningGroupString.split(",")));
        }

        String learningLevelString = jsonObject.get("learningLevel").getAsString();
        ArrayList<Integer> learningLevel = new ArrayList<>();

        // 빈 문자열인 경우, 빈 ArrayList를 사용하고, 아닌 경우에만 파싱
        if (!learningLevelString.isEmpty()) {
            String[] levelStrArray = learningLevelString.split(",");
            for (String s : levelStrArray) {
                try {
                    // Tokens are not trimmed, so "1,2" gives [1, 2] but "1, 2" gives [1], because
                    // " 2" fails to parse and the catch below drops it.
                    learningLevel.add(Integer.parseInt(s));
                } catch (NumberFormatException e) {
                    // 숫자 형식이 아닌 값은 무시
                }
            }
        }

        int seed = jsonObject.get("seed").getAsInt();
        int itemSize = jsonObject.get("itemSize").getAsInt();
        int currentIndex = jsonObject.get("currentIndex").getAsInt();
        int currentPage = jsonObject.get("currentPage").getAsInt();
        String createdAt = jsonObject.get("createdAt").getAsString();

        return new LearningContinue(id, learningType, learningGroup, learningLevel, seed, itemSize, currentIndex, currentPage, createdAt);
    }

    @Override
    public String toString() {
        return "LearningContinue{" +
                "id=" + id +
                ", learningType=" + learningType +
                ", learningGroup=" + learningGroup +
                ", learningLevel=" + learningLevel +
                ", seed=" + seed +
                ", itemSize=" + itemSize +
                ", currentIndex=" + currentIndex +
                ", currentPage=" + currentPage +
                ", createdAt='" + createdAt + '\'' +
                '}';
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getItemSize() {
        return itemSize;
    }

    public int getSeed() {
        return seed;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object.
     */
    public ArrayList<Integer> getLearningLevel() {
        return learningLevel;
    }

    public ArrayList<String> getLearningGroup() {
        return learningGroup;
    }

    public int getLearningType() {
        return learningType;
    }

    public int getId() {
        return id;
    }
}

/*
 * Mutable request body describing how far a learning session has progressed; callers fill it
 * through setters and toJsonObject turns it into a Gson object with one property per field. Group
 * and level are held as single strings here, unlike the lists in LearningContinue, and a sort key
 * is included that LearningContinue does not parse.
 */
package com.example.Onevoca.Models;

import com.google.gson.JsonObject;

public class LearningContinueRequest {
    private int learningType;
    private String learningGroup;
    private String learningLevel;
    private int seed;
    private String sort;
    private int itemSize;
    private int currentIndex;
    private int currentPage;

    public int getLearningType() {
        return learningType;
    }

    public void setLearningType(int learningType) {
        this.learningType = learningType;
    }

    public String getLearningGroup() {
        return learningGroup;
    }

    public void setLearningGroup(String learningGroup) {
        this.learningGroup = learningGroup;
    }

    public String getLearningLevel() {
        return learningLevel;
    }

    public void setLearningLevel(String learningLevel) {
        this.learningLevel = learningLevel;
    }

    public int getSeed() {
        return seed;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getItemSize() {
        return itemSize;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    // Convert to JsonObject for the request
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.addProperty("learningType", learningType);
        json.addProperty("learningGroup", learningGroup);
        json.addProperty("learningLevel", learningLevel);
        json.addProperty("seed", seed);
        json.addProperty("sort", sort);
        json.addProperty("itemSize", itemSize);
        json.addProperty("currentIndex", currentIndex);
        json.addProperty("currentPage", currentPage);
        return json;
    }
}

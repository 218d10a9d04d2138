/*
 * Read-only cache key for a sentence request: model name, requested word and requested language.
 * All three are set once in the constructor, and there are no setters.
 */
package com.example.Onevoca.Models;

public class SentenceCacheData {
    private String modelName;
    private String requestWord;
    private String requestLanguage;

    public SentenceCacheData(String modelName, String requestWord, String requestLanguage) {
        this.modelName = modelName;
        this.requestWord = requestWord;
        this.requestLanguage = requestLanguage;
    }

    public String getModelName() {
        return modelName;
    }

    public String getRequestWord() {
        return requestWord;
    }

    public String getRequestLanguage() {
        return requestLanguage;
    }
}

/*
 * Extends the request key with the returned example sentence and its translation, so one object
 * carries both what was asked and what came back. All five values are set only through the
 * constructor.
 */
package com.example.Onevoca.Models;

public class SentenceCacheDataForResponse extends SentenceCacheData {
    private String responseSentence;
    private String responseTranslation;

    public SentenceCacheDataForResponse(String modelName, String requestWord, String requestLanguage, String responseSentence, String responseTranslation) {
        super(modelName, requestWord, requestLanguage);
        this.responseSentence = responseSentence;
        this.responseTranslation = responseTranslation;
    }

    public String getResponseSentence() {
        return responseSentence;
    }

    public String getResponseTranslation() {
        return responseTranslation;
    }
}

/*
 * Holds one post a study-group user has learned: its id, subject, last creation time, term count
 * and accuracy. The constructor sets every value and there are no setters. It implements
 * Serializable, so an instance can pass through Java serialization as a whole.
 */
package com.example.Onevoca.Items;

import java.io.Serializable;

public class StudyGroupUserLearnedPost implements Serializable {
    String postId;
    String subject;
    String lastCreatedAt;
    int termCount;
    int accuracy;

    public String getPostId() {
        return postId;
    }

    public String getSubject() {
        return subject;
    }

    public String getLastCreatedAt() {
        return lastCreatedAt;
    }

    public int getTermCount() {
        return termCount;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public StudyGroupUserLearnedPost(String postId, String subject, String lastCreatedAt, int termCount, int accuracy) {
        this.postId = postId;
        this.subject = subject;
        this.lastCreatedAt = lastCreatedAt;
        this.termCount = termCount;
        this.accuracy = accuracy;
    }
}

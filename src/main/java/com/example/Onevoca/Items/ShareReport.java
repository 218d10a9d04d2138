package com.example.Onevoca.Items;

// 공유된 단어에 대한 정보 신고 (악의적인, 부적절한, 경각심을 가져야할)
public class ShareReport {
    /**
     * Reason given when reporting a shared post.
     */
    public enum ReportType {
        abusive, inappropriate, reckless
    }
    public ReportType reportType;
    public String reporterId;
    public String userId;
    public String postId;
}

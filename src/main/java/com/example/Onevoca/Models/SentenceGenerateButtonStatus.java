/*
 * Three states for a sentence-generation button: inactive, loading and active.
 */
package com.example.Onevoca.Models;

@SuppressWarnings("SpellCheckingInspection")
public enum SentenceGenerateButtonStatus {
    inactive, onLoading, active
}

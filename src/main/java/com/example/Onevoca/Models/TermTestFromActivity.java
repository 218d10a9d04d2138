/*
 * Tells which kind of term list, user-posted or popular, a test was started from.
 */
package com.example.Onevoca.Models;

public enum TermTestFromActivity {
    userPostTerm,
    popularTerm
}

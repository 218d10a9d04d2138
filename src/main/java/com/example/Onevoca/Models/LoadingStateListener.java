/*
 * Three callbacks an implementer receives for stages of a loading process.
 */
package com.example.Onevoca.Models;

public interface LoadingStateListener {
    public void onLoading();
    public void ready();
    public void finish();
}
